/*
 * Holds a username and password for a login request. The fields are filled through the setters,
 * and the class has no getters to read them back.
 */
package com.melnefen.civilizaitonaar.libaray.bean.user;

//登录-请求
public class UserLoginBeanRequest {
    private String username;//用户名
    private String password;//密码

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
