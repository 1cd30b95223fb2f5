package com.app.bean.volunteer;

//我的志愿项目
public class AppVolunteerListItemBean {
    private int p_id;//项目id
    private String p_name;//项目名称（Base64）
    private String p_starttime;//开始时间
    private String p_introduction;//项目简介（Base64）

    public int getP_id() {
        return p_id;
    }

    public String getP_name() {
        return p_name;
    }

    public String getP_starttime() {
        return p_starttime;
    }

    public String getP_introduction() {
        return p_introduction;
    }
}
