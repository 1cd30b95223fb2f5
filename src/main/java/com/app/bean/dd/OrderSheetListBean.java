/*
 * Read-only row of the order list: a project id and its display name.
 */
package com.app.bean.dd;

//点单列表
public class OrderSheetListBean {
    private String pid;//项目id
    private String pname;//项目名称

    public String getPname() {
        return pname;
    }

    public String getPid() {
        return pid;
    }
}
