/*
 * Read-only validation item of an error reply, carrying one message.
 */
package com.app.bean.errorv3;

//新版错误信息-验证项
public class ErrorItemBean {
    private String msg;//错误提示

    public String getMsg() {
        return msg;
    }
}
