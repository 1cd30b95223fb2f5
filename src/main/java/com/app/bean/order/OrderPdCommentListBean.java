/*
 * Holds one entry of the project comment list as eighteen String fields with plain getters and
 * setters. Nothing is trimmed, validated or converted. Values such as addtime, handletime and
 * isstatus stay raw text, so any parsing, ordering or comparison falls to the caller, and any
 * field never set reads null.
 */
package com.app.bean.order;

/**
 * 获取项目评论列表
 */

public class OrderPdCommentListBean {
    /**
     * IDcard begins with two capitals, and its accessors are getIDcard and setIDcard. Under the
     * JavaBeans naming rule, a name whose first two letters are capitals is not decapitalized, so
     * the property name stays IDcard and matches the field exactly.
     */
    private String IDcard;
    private String addtime;
    /**
     * area/city and p_area/p_city are separate pairs. Nothing here copies one pair into the other
     * or checks that they match.
     */
    private String area;
    private String city;
    private String complainant;
    private String content;
    private String handletime;
    /**
     * id and p_id are separate Strings. The entry keeps both, and neither is filled from the
     * other.
     */
    private String id;
    /**
     * isstatus is a String rather than a boolean, so its accessor is getIsstatus instead of an
     * is-style getter. Any test of its value must use equals, not ==.
     */
    private String isstatus;
    private String objects;
    private String p_area;
    private String p_city;
    private String p_id;
    private String p_name;
    private String phone;
    private String suggestion;
    private String teamname;
    private String uid;

    public String getAddtime() {
        return addtime;
    }

    public String getArea() {
        return area;
    }

    public String getCity() {
        return city;
    }

    public String getComplainant() {
        return complainant;
    }

    public String getContent() {
        return content;
    }

    public String getHandletime() {
        return handletime;
    }

    public String getIDcard() {
        return IDcard;
    }

    public String getId() {
        return id;
    }

    public String getIsstatus() {
        return isstatus;
    }

    public String getObjects() {
        return objects;
    }

    public String getP_area() {
        return p_area;
    }

    public String getP_city() {
        return p_city;
    }

    public String getP_id() {
        return p_id;
    }

    public String getP_name() {
        return p_name;
    }

    public String getPhone() {
        return phone;
    }

    public String getSuggestion() {
        return suggestion;
    }

    public String getTeamname() {
        return teamname;
    }

    public String getUid() {
        return uid;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setComplainant(String complainant) {
        this.complainant = complainant;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHandletime(String handletime) {
        this.handletime = handletime;
    }

    public void setIDcard(String IDcard) {
        this.IDcard = IDcard;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsstatus(String isstatus) {
        this.isstatus = isstatus;
    }

    public void setObjects(String objects) {
        this.objects = objects;
    }

    public void setP_area(String p_area) {
        this.p_area = p_area;
    }

    public void setP_city(String p_city) {
        this.p_city = p_city;
    }

    public void setP_id(String p_id) {
        this.p_id = p_id;
    }

    public void setP_name(String p_name) {
        this.p_name = p_name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSuggestion(String suggestion) {
        this.suggestion = suggestion;
    }

    public void setTeamname(String teamname) {
        this.teamname = teamname;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
