/*
 * Mutable holder of fifteen strings and one image list, with a plain getter and setter for each.
 * Every field is null until set, and nothing is validated. score, like every other value here,
 * stays text, so no range or numeric check happens in this class.
 */
package com.melnefen.civilizaitonaar.libaray.bean.pd;

import com.app.bean.complaints.ComplaintSeelctImg;

import java.util.List;

public class PdCommentRequestBean {

    /**
     * area, city and town are three separate strings; nothing checks that they agree with each
     * other.
     */
    private String area;
    private String attitude;
    private String city;
    private String content;
    private String effect;
    private String manage;
    private String mess;
    private String p_id;
    private String pname;
    /**
     * Kept as a String; a caller that needs a number must parse it and handle null or non-numeric
     * text.
     */
    private String score;
    private String skill;
    private String town;
    private String vid;
    private String vname;
    private String vphone;
    /**
     * The element type comes from another package; this bean only holds the list and never
     * inspects its items.
     */
    private List<ComplaintSeelctImg> image;

    public String getArea() {
        return area;
    }

    public String getAttitude() {
        return attitude;
    }

    public String getCity() {
        return city;
    }

    public String getContent() {
        return content;
    }

    public String getEffect() {
        return effect;
    }

    /**
     * Returns the stored list itself, so adding or removing items through the result changes what
     * this bean holds.
     */
    public List<ComplaintSeelctImg> getImage() {
        return image;
    }

    public String getManage() {
        return manage;
    }

    public String getMess() {
        return mess;
    }

    public String getP_id() {
        return p_id;
    }

    public String getPname() {
        return pname;
    }

    public String getScore() {
        return score;
    }

    public String getSkill() {
        return skill;
    }

    public String getTown() {
        return town;
    }

    public String getVid() {
        return vid;
    }

    public String getVname() {
        return vname;
    }

    public String getVphone() {
        return vphone;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAttitude(String attitude) {
        this.attitude = attitude;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEffect(String effect) {
        this.effect = effect;
    }

    /**
     * Keeps the caller's list reference rather than copying it, so later edits the caller makes to
     * that list show up here; passing null leaves the field null.
     */
    public void setImage(List<ComplaintSeelctImg> image) {
        this.image = image;
    }

    public void setManage(String manage) {
        this.manage = manage;
    }

    public void setMess(String mess) {
        this.mess = mess;
    }

    public void setP_id(String p_id) {
        this.p_id = p_id;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setVname(String vname) {
        this.vname = vname;
    }

    public void setVphone(String vphone) {
        this.vphone = vphone;
    }
}
