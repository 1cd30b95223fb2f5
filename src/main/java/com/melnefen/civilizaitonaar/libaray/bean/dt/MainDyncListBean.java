/*
 * Mutable holder for six text values of one list entry, each null until set, with paired accessors
 * that store and return the values unchanged.
 */
package com.melnefen.civilizaitonaar.libaray.bean.dt;

public class MainDyncListBean {

    /**
     * m_pic, pic and pic_path are three separate fields, and setting one never fills the others,
     * so a reader that wants a fallback must check each one itself.
     */
    private String m_pic;
    private String mid;
    private String mtitles;
    private String pic;
    private String pic_path;
    private String regtime;

    public String getM_pic() {
        return m_pic;
    }

    public String getMid() {
        return mid;
    }

    public String getMtitles() {
        return mtitles;
    }

    public String getPic() {
        return pic;
    }

    public String getPic_path() {
        return pic_path;
    }

    public String getRegtime() {
        return regtime;
    }

    public void setM_pic(String m_pic) {
        this.m_pic = m_pic;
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

    public void setPic_path(String pic_path) {
        this.pic_path = pic_path;
    }

    public void setRegtime(String regtime) {
        this.regtime = regtime;
    }
}
