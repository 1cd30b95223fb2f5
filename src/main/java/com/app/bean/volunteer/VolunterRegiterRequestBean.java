package com.app.bean.volunteer;

import com.app.bean.complaints.ComplaintSeelctImg;
import java.util.List;

//志愿者注册-请求
public class VolunterRegiterRequestBean {
    private String idcardcode;//证件号码
    private String username;//用户名
    private String password;//密码
    private String email;//邮箱
    private int gender;//1:男 2:女
    private String mobile;//手机号码
    private int zid;//归口单位id
    private String zname;//归口单位名称
    private int typex;
    private String realname;//真实姓名（Base64）
    private String birthcountry;//出生国家/地区（Base64）
    private String idcardcountry;//证件归属国家/地区（Base64）
    private int spoliticalstatus;//政治面貌id
    private int nationals;//民族id
    private int city;//地市id
    private int area;//区县id
    private String serviceweek;//服务时间
    private String serviceday;//服务时段
    private String serviceobject;//服务对象
    private String servicedistrict;//服务区域
    private String servicetype;//服务类别
    private String merit;//专业特长
    private List<ComplaintSeelctImg> photo;//照片

    public void setIdcardcode(String idcardcode) {
        this.idcardcode = idcardcode;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setZid(int zid) {
        this.zid = zid;
    }

    public void setZname(String zname) {
        this.zname = zname;
    }

    public void setTypex(int typex) {
        this.typex = typex;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setBirthcountry(String birthcountry) {
        this.birthcountry = birthcountry;
    }

    public void setIdcardcountry(String idcardcountry) {
        this.idcardcountry = idcardcountry;
    }

    public void setSpoliticalstatus(int spoliticalstatus) {
        this.spoliticalstatus = spoliticalstatus;
    }

    public void setNationals(int nationals) {
        this.nationals = nationals;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public void setServiceweek(String serviceweek) {
        this.serviceweek = serviceweek;
    }

    public void setServiceday(String serviceday) {
        this.serviceday = serviceday;
    }

    public void setServiceobject(String serviceobject) {
        this.serviceobject = serviceobject;
    }

    public void setServicedistrict(String servicedistrict) {
        this.servicedistrict = servicedistrict;
    }

    public void setServicetype(String servicetype) {
        this.servicetype = servicetype;
    }

    public void setMerit(String merit) {
        this.merit = merit;
    }

    public void setPhoto(List<ComplaintSeelctImg> photo) {
        this.photo = photo;
    }
}
