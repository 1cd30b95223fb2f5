/*
 * Mutable holder for nine text values of one record, with plain accessors. Every field is null
 * until set and is returned exactly as stored, with no parsing or validation.
 */
package com.melnefen.civilizaitonaar.libaray.bean.pd;

public class PdDetailBean {
    /**
     * addtime, starttime and endtime are three independent strings; nothing checks their format or
     * that start comes before end.
     */
    private String addtime;
    private String content;
    private String endtime;
    private String pname;
    /**
     * score is text, not a number, so any comparison or average needs parsing elsewhere, and that
     * code must handle null and non-numeric values.
     */
    private String score;
    private String starttime;
    private String uname;
    private String unit;
    private String uphone;

    public String getAddtime() {
        return addtime;
    }

    public String getContent() {
        return content;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getPname() {
        return pname;
    }

    public String getScore() {
        return score;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getUname() {
        return uname;
    }

    public String getUnit() {
        return unit;
    }

    public String getUphone() {
        return uphone;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUphone(String uphone) {
        this.uphone = uphone;
    }
}
