/*
 * Holds a username and password pair; with setters only, the values are read back only through
 * reflection.
 */
package com.melnefen.civilizaitonaar.libaray.bean.cy;

//我要参与-报名（志愿者账号）
public class CyPostBean {
    private String username;//用户名
    private String password;//密码

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
