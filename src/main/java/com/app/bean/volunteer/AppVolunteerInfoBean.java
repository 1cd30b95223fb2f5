package com.app.bean.volunteer;

/**
 * 志愿者个人信息，除photo外都是Base64
 */
public class AppVolunteerInfoBean {
    private String realname;//姓名
    private String servicetime;//志愿时长
    private String photo;//头像（不编码）
    private String gender;//性别
    private String city;//所属区域
    private String servicedistrict;//服务区域
    private String zname;//所在组织
    private String servicetype;//服务类别

    public String getRealname() {
        return realname;
    }

    public String getServicetime() {
        return servicetime;
    }

    public String getPhoto() {
        return photo;
    }

    public String getGender() {
        return gender;
    }

    public String getCity() {
        return city;
    }

    public String getServicedistrict() {
        return servicedistrict;
    }

    public String getZname() {
        return zname;
    }

    public String getServicetype() {
        return servicetype;
    }
}
