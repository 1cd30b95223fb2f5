/*
 * Holds one article's detail record in the shape of the sample below: titles, author, source, body
 * and timestamps, plus a list of answers. Numeric-looking values such as addtime, regtime, replies
 * and rtype stay Strings here, so counting or comparing them needs parsing first. The getters
 * return stored values with no conversion.
 */
package com.app.bean.civilization;

import java.util.List;

public class CivilizationDetailBean {

    /**
     * addtime : 1488267918
     * answer : []
     * author :
     * contents :
     * mtitles : 常用汇报电话
     * regtime : 1488267895
     * replies : 0
     * rtype : 3
     * source :
     * text : HTML 正文
     * title : 常用汇报电话
     */

    private String addtime;
    private String author;
    private String contents;
    private String mtitles;
    private String regtime;
    private String replies;
    private String rtype;
    private String source;
    /**
     * In the sample, text carries the HTML body while contents is empty; the markup is stored
     * exactly as received, with no escaping or stripping in this class.
     */
    private String text;
    private String title;
    /**
     * Typed List<?>, so elements read back only as Object and nothing but null can be added; the
     * sample holds an empty array.
     */
    private List<?> answer;

    public String getAddtime() {
        return addtime;
    }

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
