/*
 * Write-only order submission. Each of the eight fields has only a setter and is a string, so ids
 * and times go out as text in whatever format the caller builds. Fields never set stay null.
 */
package com.app.bean.dd;

//点单-提交
public class SubmittBean {
    private String address;//服务地址
    private String pid;//项目id
    private String starttime;//开始时间
    private String endtime;//结束时间
    /**
     * area and city carry ids rather than names, unlike realname, which is a person's name.
     */
    private String area;//区县id
    private String city;//地市id
    private String realname;//点单人
    private String uid;//用户id

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
