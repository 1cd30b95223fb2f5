/*
 * Holds one list entry with mid, mtitles, pic and regtime, the learning entry's fields plus pic.
 * All four are Strings stored exactly as set, and any unset field reads null.
 */
package com.app.bean.main;

/**
 * 外媒点赞
 */

public class WmdtListBean {
    private String mid;
    private String mtitles;
    private String pic;
    private String regtime;

    public String getMid() {
        return mid;
    }

    public String getMtitles() {
        return mtitles;
    }

    public String getPic() {
        return pic;
    }

    public String getRegtime() {
        return regtime;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setMtitles(String mtitles) {
        this.mtitles = mtitles;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setRegtime(String regtime) {
        this.regtime = regtime;
    }
}
