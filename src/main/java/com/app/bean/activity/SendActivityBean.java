/*
 * Mutable holder for an activity to be published: its name, contact details, start and end times,
 * the p_bm_start and p_bm_end pair, type, cost, safeguard and service options, city, area and
 * address, content, station details and joining rules. It also carries a username, password and
 * user type. Every field has a plain getter and setter that stores and returns the value as given,
 * with no parsing, range check or null check.
 */
package com.app.bean.activity;

public class SendActivityBean {
    private String p_name;
    private String p_linkman;
    private String p_linkphone;
    private String p_linkemail;
    /**
     * Times are kept as strings; nothing here parses them or checks that a start comes before its
     * end.
     */
    private String p_endtime;
    private String p_starttime;
    private String p_bm_end;
    private String p_bm_start;
    private String p_type;
    private String p_costtype;
    /**
     * Cost amounts are strings, so any text is accepted and no arithmetic is done on them here.
     */
    private String p_totalcost;
    private String p_safeguard;
    private String p_cost;
    private String p_servicetype;
    private String p_serviceobject;
    /**
     * City and area are set separately, and nothing here checks that they agree with each other or
     * with p_address.
     */
    private String p_city;
    private String p_area;
    private String p_address;
    private String p_content;
    private String p_stationname;
    private String p_stationnum;
    /**
     * Kept as a string, so the value is never checked to be a number or to be positive.
     */
    private String p_maxpeople;
    private String p_stationcond;
    private String p_stationdesc;
    private String p_introduction;
    private String p_joinrequire;
    /**
     * Defaults to 0 until setP_opentype changes it, while every String field of the activity
     * starts as null.
     */
    private int p_opentype = 0;
    private String p_telephone;

    public String getP_area() {
        return p_area;
    }

    public void setP_area(String p_area) {
        this.p_area = p_area;
    }

    public String getP_maxpeople() {
        return p_maxpeople;
    }

    public void setP_maxpeople(String p_maxpeople) {
        this.p_maxpeople = p_maxpeople;
    }

    public String getP_telephone() {
        return p_telephone;
    }

    public void setP_telephone(String p_telephone) {
        this.p_telephone = p_telephone;
    }

    public String getP_name() {
        return p_name;
    }

    public String getP_linkman() {
        return p_linkman;
    }

    public String getP_linkphone() {
        return p_linkphone;
    }

    public String getP_linkemail() {
        return p_linkemail;
    }

    public String getP_endtime() {
        return p_endtime;
    }

    public String getP_starttime() {
        return p_starttime;
    }

    public String getP_bm_end() {
        return p_bm_end;
    }

    public String getP_bm_start() {
        return p_bm_start;
    }

    public String getP_type() {
        return p_type;
    }

    public String getP_costtype() {
        return p_costtype;
    }

    public String getP_totalcost() {
        return p_totalcost;
    }

    public String getP_safeguard() {
        return p_safeguard;
    }

    public String getP_cost() {
        return p_cost;
    }

    public String getP_servicetype() {
        return p_servicetype;
    }

    public String getP_serviceobject() {
        return p_serviceobject;
    }

    public String getP_city() {
        return p_city;
    }

    public String getP_address() {
        return p_address;
    }

    public String getP_content() {
        return p_content;
    }

    public String getP_stationname() {
        return p_stationname;
    }

    public String getP_stationnum() {
        return p_stationnum;
    }

    public String getP_stationcond() {
        return p_stationcond;
    }

    public String getP_stationdesc() {
        return p_stationdesc;
    }

    public String getP_introduction() {
        return p_introduction;
    }

    public String getP_joinrequire() {
        return p_joinrequire;
    }

    public int getP_opentype() {
        return p_opentype;
    }

    public void setP_name(String p_name) {
        this.p_name = p_name;
    }

    public void setP_linkman(String p_linkman) {
        this.p_linkman = p_linkman;
    }

    public void setP_linkphone(String p_linkphone) {
        this.p_linkphone = p_linkphone;
    }

    public void setP_linkemail(String p_linkemail) {
        this.p_linkemail = p_linkemail;
    }

    public void setP_endtime(String p_endtime) {
        this.p_endtime = p_endtime;
    }

    public void setP_starttime(String p_starttime) {
        this.p_starttime = p_starttime;
    }

    public void setP_bm_end(String p_bm_end) {
        this.p_bm_end = p_bm_end;
    }

    public void setP_bm_start(String p_bm_start) {
        this.p_bm_start = p_bm_start;
    }

    public void setP_type(String p_type) {
        this.p_type = p_type;
    }

    public void setP_costtype(String p_costtype) {
        this.p_costtype = p_costtype;
    }

    public void setP_totalcost(String p_totalcost) {
        this.p_totalcost = p_totalcost;
    }

    public void setP_safeguard(String p_safeguard) {
        this.p_safeguard = p_safeguard;
    }

    public void setP_cost(String p_cost) {
        this.p_cost = p_cost;
    }

    public void setP_servicetype(String p_servicetype) {
        this.p_servicetype = p_servicetype;
    }

    public void setP_serviceobject(String p_serviceobject) {
        this.p_serviceobject = p_serviceobject;
    }

    public void setP_city(String p_city) {
        this.p_city = p_city;
    }

    public void setP_address(String p_address) {
        this.p_address = p_address;
    }

    public void setP_content(String p_content) {
        this.p_content = p_content;
    }

    public void setP_stationname(String p_stationname) {
        this.p_stationname = p_stationname;
    }

    public void setP_stationnum(String p_stationnum) {
        this.p_stationnum = p_stationnum;
    }

    public void setP_stationcond(String p_stationcond) {
        this.p_stationcond = p_stationcond;
    }

    public void setP_stationdesc(String p_stationdesc) {
        this.p_stationdesc = p_stationdesc;
    }

    public void setP_introduction(String p_introduction) {
        this.p_introduction = p_introduction;
    }

    public void setP_joinrequire(String p_joinrequire) {
        this.p_joinrequire = p_joinrequire;
    }

    public void setP_opentype(int p_opentype) {
        this.p_opentype = p_opentype;
    }

    /**
     * The login fields sit in the same object as the activity fields, so one instance carries
     * both.
     */
    private String username;
    /**
     * Defaults to 2 until setUtype changes it, while username and password start as null.
     */
    private int utype = 2;
    private String password;

    public String getPassword() {
        return password;
    }

    public String getUsername() {
        return username;
    }

    public int getUtype() {
        return utype;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setUtype(int utype) {
        this.utype = utype;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
