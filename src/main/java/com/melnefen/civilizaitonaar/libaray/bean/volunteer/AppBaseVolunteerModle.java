/*
 * Common result of volunteer calls: a status and a message, read through getters. status is a
 * String, so a success check compares text such as "1" rather than a number.
 */
package com.melnefen.civilizaitonaar.libaray.bean.volunteer;

//志愿者接口通用返回（报名）
public class AppBaseVolunteerModle {
    private String status;//"1":成功
    private String error;//提示信息

    public String getStatus() {
        return status;
    }

    public String getError() {
        return error;
    }
}
