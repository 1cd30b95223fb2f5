/*
 * Holds one learning list entry as three Strings, mid, mtitles and regtime, with plain getters and
 * setters. regtime is kept as raw text and never parsed here, so any date handling falls to the
 * caller.
 */
package com.app.bean.learn;

/**
 * 在线学习
 */

public class LearnListBean {
    private String mid;
    private String mtitles;
    private String regtime;

    public String getMid() {
        return mid;
    }

    public String getMtitles() {
        return mtitles;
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

    public void setRegtime(String regtime) {
        this.regtime = regtime;
    }
}
