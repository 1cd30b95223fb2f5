/*
 * Holds one entry of a picture collection: mid, mtitles, regtime and three picture path fields. In
 * the sample, m_pic, pic and pic_path all hold the same relative path starting with /uploadfiles,
 * with no host part.
 */
package com.app.bean.civilization;

public class MainDyncListBean {

    /**
     * m_pic : /uploadfiles/upfile/2014092915043617377.JPG
     * mid : 188
     * mtitles : 精神文明主题图集
     * pic : /uploadfiles/upfile/2014092915043617377.JPG
     * pic_path : /uploadfiles/upfile/2014092915043617377.JPG
     * regtime : 1450859516
     */

    private String m_pic;
    private String mid;
    private String mtitles;
    private String pic;
    /**
     * The three path fields are set independently and nothing here keeps them equal, so a caller
     * decides which one to read and handles null if that key was absent.
     */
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
