/*
 * Read-only reply; status stays text, and error needs Base64 decoding before display.
 */
package com.app.bean;

//志愿者接口通用返回（注册、随手拍提交）
public class AppBaseVolunteerModle {
    private String status;//"1":成功
    private String error;//提示信息（Base64）

    public String getStatus() {
        return status;
    }

    public String getError() {
        return error;
    }
}
