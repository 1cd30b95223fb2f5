/*
 * Mutable holder for eleven values of one detail record, with a plain getter and setter per field
 * and no logic between them. Every field starts as null and stays null until its setter runs.
 * Nothing is validated, trimmed or converted, so times, counts and text all pass through as the
 * exact strings given.
 */
package com.melnefen.civilizaitonaar.libaray.bean.dt;

import java.util.List;

public class CivilizationDetailBean {
    private String addtime;
    /**
     * The wildcard element type means code reading this list can take elements only as Object, and
     * nothing checks what the list actually holds.
     */
    private List<?> answer;
    private String author;
    private String contents;
    private String mtitles;
    private String regtime;
    /**
     * Held as a String, so any count here is never parsed; a caller that needs a number must
     * convert it and handle null or non-numeric text itself.
     */
    private String replies;
    private String rtype;
    private String source;
    private String text;
    private String title;

    public String getAddtime() {
        return addtime;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the result show up in
     * this bean.
     */
    public List<?> getAnswer() {
        return answer;
    }

    public String getAuthor() {
        return author;
    }

    public String getContents() {
        return contents;
    }

    public String getMtitles() {
        return mtitles;
    }

    public String getRegtime() {
        return regtime;
    }

    public String getReplies() {
        return replies;
    }

    public String getRtype() {
        return rtype;
    }

    public String getSource() {
        return source;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setAnswer(List<?> answer) {
        this.answer = answer;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public void setMtitles(String mtitles) {
        this.mtitles = mtitles;
    }

    public void setRegtime(String regtime) {
        this.regtime = regtime;
    }

    public void setReplies(String replies) {
        this.replies = replies;
    }

    public void setRtype(String rtype) {
        this.rtype = rtype;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
