/*
 * One row of the order list, read-only: its fields are filled reflectively, and pid stays a
 * String.
 */
package com.melnefen.civilizaitonaar.libaray.bean.dd;

//点单列表
public class OrderSheetListBean {
    private String pid;//项目id
    private String pname;//项目名称
    private String unit;//发布单位

    public String getPname() {
        return pname;
    }

    public String getUnit() {
        return unit;
    }

    public String getPid() {
        return pid;
    }
}
