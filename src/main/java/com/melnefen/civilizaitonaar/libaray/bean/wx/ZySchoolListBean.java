/*
 * Plain data holder for one list entry with four string fields, each read and written only through
 * its getter and setter; fields stay null until set.
 */
package com.melnefen.civilizaitonaar.libaray.bean.wx;

public class ZySchoolListBean {

	private String contents;
	private String mid;
	private String mtitles;
	private String regtime;

	public String getContents() {
		return contents;
	}

	public String getMid() {
		return mid;
	}

	public String getMtitles() {
		return mtitles;
	}

	public String getRegtime() {
		return regtime;
	}

	public void setContents(String contents) {
		this.contents = contents;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

	public void setMtitles(String mtitles) {
		this.mtitles = mtitles;
	}

	public void setRegtime(String regtime) {
		this.regtime = regtime;
	}

}
