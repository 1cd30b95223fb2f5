/*
 * Holds one summary record as mutable fields with plain getters and setters; nothing is validated
 * or derived. All fields are Strings except p_status, an int, so an instance whose status was
 * never set reads 0, while any unset String reads null.
 */
package com.melnefen.civilizaitonaar.libaray.bean.cy;

public class CyListBean {

    private String p_id;
    private String p_name;
    private String p_starttime;
    private String p_endtime;
    private String p_type;
    private String p_pic;
    private String p_hbpic;
    private String p_hbpath;
    private String publishname;
    /**
     * etimes and stimes sit beside p_endtime and p_starttime, but the class never copies one pair
     * into the other, so each must be set on its own.
     */
    private String etimes;
    private String stimes;
    /**
     * The publisher's real name is a separate field from publishname; setting one leaves the other
     * unchanged.
     */
    private String  p_publisherrealname;

    public String getP_publisherrealname() {
        return p_publisherrealname;
    }

    public void setP_publisherrealname(String p_publisherrealname) {
        this.p_publisherrealname = p_publisherrealname;
    }

    /**
     * A primitive int, so it can never be null: a stored 0 cannot be told apart from a status that
     * was never set.
     */
    private int p_status;

    public String getP_id() {
        return p_id;
    }

    public void setP_id(String p_id) {
        this.p_id = p_id;
    }

    public String getP_name() {
        return p_name;
    }

    public void setP_name(String p_name) {
        this.p_name = p_name;
    }

    public String getP_starttime() {
        return p_starttime;
    }

    public void setP_starttime(String p_starttime) {
        this.p_starttime = p_starttime;
    }

    public String getP_endtime() {
        return p_endtime;
    }

    public void setP_endtime(String p_endtime) {
        this.p_endtime = p_endtime;
    }

    public String getP_type() {
        return p_type;
    }

    public void setP_type(String p_type) {
        this.p_type = p_type;
    }

    public String getP_pic() {
        return p_pic;
    }

    public void setP_pic(String p_pic) {
        this.p_pic = p_pic;
    }

    public String getP_hbpic() {
        return p_hbpic;
    }

    public void setP_hbpic(String p_hbpic) {
        this.p_hbpic = p_hbpic;
    }

    public String getP_hbpath() {
        return p_hbpath;
    }

    public void setP_hbpath(String p_hbpath) {
        this.p_hbpath = p_hbpath;
    }

    public String getPublishname() {
        return publishname;
    }

    public void setPublishname(String publishname) {
        this.publishname = publishname;
    }

    public String getEtimes() {
        return etimes;
    }

    public void setEtimes(String etimes) {
        this.etimes = etimes;
    }

    public String getStimes() {
        return stimes;
    }

    public void setStimes(String stimes) {
        this.stimes = stimes;
    }

    /**
     * Returns the primitive directly, so callers compare it with ==, unlike the String fields,
     * which need equals.
     */
    public int getP_status() {
        return p_status;
    }

    public void setP_status(int p_status) {
        this.p_status = p_status;
    }
}
