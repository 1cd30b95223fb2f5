/*
 * Write-only request holding one article id; no getter exists.
 */
package com.app.bean.civilization;

//文明详情-请求
public class CivilizationDetailPostBean {
    private String tid;//文章id

    public void setTid(String tid) {
        this.tid = tid;
    }
}
