/*
 * Holds one row of an article list: tid, title, author, dateline and the qtype and rtype codes,
 * each a String named after its sample key. The accessors only store and return values, so a key
 * that is missing leaves its field null.
 */
package com.app.bean.civilization;

public class CivilizationListBean {

    /**
     * author :
     * dateline : 1450859516
     * qtype : 5
     * rtype : 3
     * tid : 151
     * title : 一碗面的美丽与哀伤
     */

    private String author;
    /**
     * dateline is a digit string in the sample (1450859516) and is stored unparsed; convert it
     * before comparing or sorting rows by time.
     */
    private String dateline;
    private String qtype;
    private String rtype;
    private String tid;
    private String title;



    public String getAuthor() {
        return author;
    }

    public String getDateline() {
        return dateline;
    }

    public String getQtype() {
        return qtype;
    }

    public String getRtype() {
        return rtype;
    }

    public String getTid() {
        return tid;
    }

    public String getTitle() {
        return title;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public void setQtype(String qtype) {
        this.qtype = qtype;
    }

    public void setRtype(String rtype) {
        this.rtype = rtype;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
