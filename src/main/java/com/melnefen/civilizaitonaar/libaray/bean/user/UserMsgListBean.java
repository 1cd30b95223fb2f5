/*
 * Read-only holder for one message entry: a project name, an operator and a time, all strings,
 * with getters and no setters.
 */
package com.melnefen.civilizaitonaar.libaray.bean.user;

//我的消息
public class UserMsgListBean {
    private String pname;//项目名称
    private String operator;//操作人
    private String addtime;//时间

    public String getPname() {
        return pname;
    }

    public String getOperator() {
        return operator;
    }

    public String getAddtime() {
        return addtime;
    }
}
