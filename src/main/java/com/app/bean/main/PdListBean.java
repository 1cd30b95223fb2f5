/*
 * Holds one home-page list entry: an id, a name, pictures, publisher names and start and end
 * times, all stored as set with no checks or conversions. Every field is a String except p_status,
 * which is an int and so reads 0 when never set. Two pairs look alike, p_starttime/p_endtime and
 * stimes/etimes. They are separate fields, and nothing here derives one from the other or keeps
 * them in step.
 */
package com.app.bean.main;

/**
 * 首页
 */

public class PdListBean {
    /**
     * count is text, so adding it to another String concatenates: "3" + "4" gives "34". It must be
     * parsed before any arithmetic, and parsing fails on null or non-numeric text.
     */
    private String count;
    private String etimes;
    private String p_endtime;
    private String p_hbpath;
    private String p_hbpic;
    private String p_id;
    private String p_name;
    private String p_pic;
    private String p_publisherrealname;
    /**
     * Nothing here checks that p_starttime falls before p_endtime. Both are raw text, and any
     * comparison or formatting is up to the caller.
     */
    private String p_starttime;
    /**
     * Because p_status is a primitive int, a missing status and a status of 0 cannot be told apart
     * once stored.
     */
    private int p_status;
    private String p_type;
    private String publishname;
    private String stimes;

    public String getCount() {
        return count;
    }

    public String getEtimes() {
        return etimes;
    }

    public String getP_endtime() {
        return p_endtime;
    }

    public String getP_hbpath() {
        return p_hbpath;
    }

    public String getP_hbpic() {
        return p_hbpic;
    }

    public String getP_id() {
        return p_id;
    }

    public String getP_name() {
        return p_name;
    }

    public String getP_pic() {
        return p_pic;
    }

    public String getP_publisherrealname() {
        return p_publisherrealname;
    }

    public String getP_starttime() {
        return p_starttime;
    }

    public int getP_status() {
        return p_status;
    }

    public String getP_type() {
        return p_type;
    }

    public String getPublishname() {
        return publishname;
    }

    public String getStimes() {
        return stimes;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setEtimes(String etimes) {
        this.etimes = etimes;
    }

    public void setP_endtime(String p_endtime) {
        this.p_endtime = p_endtime;
    }

    public void setP_hbpath(String p_hbpath) {
        this.p_hbpath = p_hbpath;
    }

    public void setP_hbpic(String p_hbpic) {
        this.p_hbpic = p_hbpic;
    }

    public void setP_id(String p_id) {
        this.p_id = p_id;
    }

    public void setP_name(String p_name) {
        this.p_name = p_name;
    }

    public void setP_pic(String p_pic) {
        this.p_pic = p_pic;
    }

    public void setP_publisherrealname(String p_publisherrealname) {
        this.p_publisherrealname = p_publisherrealname;
    }

    public void setP_starttime(String p_starttime) {
        this.p_starttime = p_starttime;
    }

    public void setP_status(int p_status) {
        this.p_status = p_status;
    }

    public void setP_type(String p_type) {
        this.p_type = p_type;
    }

    public void setPublishname(String publishname) {
        this.publishname = publishname;
    }

    public void setStimes(String stimes) {
        this.stimes = stimes;
    }
}
