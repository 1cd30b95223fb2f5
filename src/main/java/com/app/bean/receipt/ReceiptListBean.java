/*
 * Read-only reception row; endtime is an unparsed deadline string, so any date comparison needs
 * parsing first.
 */
package com.app.bean.receipt;

//接待列表
public class ReceiptListBean {
    private String id;
    private String pname;//项目名称
    private String endtime;//报名截止时间
    private String address;//对接地点

    public String getId() {
        return id;
    }

    public String getPname() {
        return pname;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getAddress() {
        return address;
    }
}
