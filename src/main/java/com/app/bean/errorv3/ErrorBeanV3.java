package com.app.bean.errorv3;

import java.util.List;

//新版错误信息
public class ErrorBeanV3 {
    private String message;
    /**
     * Public because the library screens read it directly as a field (bean.status).
     */
    public int status;
    /**
     * Text of the older replies: "error" (order, invite, wish and registration replies; Base64 in
     * some) and "msg" (gift exchange and activity publishing).
     */
    private String error;
    private String msg;
    /**
     * Null until setValidator is called, so check it before iterating; an empty list is kept as
     * given.
     */
    private List<ErrorItemBean> validator;

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public String getError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this bean.
     */
    public List<ErrorItemBean> getValidator() {
        return validator;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setValidator(List<ErrorItemBean> validator) {
        this.validator = validator;
    }
}
