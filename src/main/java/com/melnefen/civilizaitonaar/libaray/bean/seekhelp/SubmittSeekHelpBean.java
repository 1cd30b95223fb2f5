/*
 * Collects one new wish to submit: title and description, requester and phone, city and district
 * ids, address, time span and the submitting user's id. It has setters only, and fields that are
 * never set stay null.
 */
package com.melnefen.civilizaitonaar.libaray.bean.seekhelp;

//微心愿-提交
public class SubmittSeekHelpBean {
    private String address;//详细地址
    private String mtitle;//标题
    private String mcontent;//求助描述
    private String name;//求助人
    private String phone;//联系电话
    /**
     * city and area take ids as Strings, not names.
     */
    private String city;//地市id
    private String area;//区县id
    /**
     * vid is the only int field; left unset it is 0, not null.
     */
    private int vid;//用户id
    private String starttime;//开始时间
    private String endtime;//结束时间

    public void setAddress(String address) {
        this.address = address;
    }

    public void setMtitle(String mtitle) {
        this.mtitle = mtitle;
    }

    public void setMcontent(String mcontent) {
        this.mcontent = mcontent;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setVid(int vid) {
        this.vid = vid;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }
}
