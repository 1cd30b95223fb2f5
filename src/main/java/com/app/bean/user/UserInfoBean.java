package com.app.bean.user;

//志愿者登录返回
public class UserInfoBean {
    private int status;//1:登入成功 2:无此用户 3:密码错误
    private String user_id;//用户id
    private String realname;//姓名（Base64）
    private String a_id;//区县id
    private String c_id;//地市id
    private String z_id;//组织id

    public int getStatus() {
        return status;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getRealname() {
        return realname;
    }

    public String getA_id() {
        return a_id;
    }

    public String getC_id() {
        return c_id;
    }

    public String getZ_id() {
        return z_id;
    }
}
