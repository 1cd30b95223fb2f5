package com.app.bean.volunteer;

import java.io.Serializable;

//扫码签到/签退返回
public class AppVolunteerScanSuccessBean implements Serializable {
    private int status;//0:失败
    private String error;//错误信息
    private String msg;//提示信息
    private String project_name;//项目名称（Base64）
    private String time_start;//开始服务时间
    private String time_end;//结束服务时间
    private String servicetime;//本次服务时长

    public int getStatus() {
        return status;
    }

    public String getError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }

    public String getProject_name() {
        return project_name;
    }

    public String getTime_start() {
        return time_start;
    }

    public String getTime_end() {
        return time_end;
    }

    public String getServicetime() {
        return servicetime;
    }
}
