/*
 * Collects one dispatch submission: the order id, the person in charge and their contact, the time
 * span and address, and the user type. It has setters only, and Strings that are never set stay
 * null.
 */
package com.melnefen.civilizaitonaar.libaray.bean.pds;

//派单-提交
public class PdsRequestBean {
    private String address;//服务地址
    private String endtime;//结束时间
    private String id;//单id
    private String pdid;//派单人id
    private String pdname;//负责人
    private String pdphone;//联系电话
    private String starttime;//开始时间
    /**
     * An int, so a user type that is never set reads as 0.
     */
    private int user_type;//用户类型

    public void setAddress(String address) {
        this.address = address;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPdid(String pdid) {
        this.pdid = pdid;
    }

    public void setPdname(String pdname) {
        this.pdname = pdname;
    }

    public void setPdphone(String pdphone) {
        this.pdphone = pdphone;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }
}
