/*
 * Write-only sign-up request. It holds the activity id plus the user's area, city, real name, id
 * and username, all as strings and set only through setters. Any field not set stays null.
 */
package com.app.bean.receipt;

//接单-报名
public class ReceiptEnteredBean {
    private String pid;//活动id
    private String area;//区县
    private String city;//地市
    private String realname;//姓名
    private String uid;//用户id
    private String username;//用户名

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
