package com.app.bean.complaints;

import java.util.List;

/**
 * Field names match the keys listed above, so keep them spelled exactly as listed.
 */
public class ComplaintReqestBean {
/**
 * title 是 String 标题
 content 是 String 内容
 questionType 是 Int 主分类
 industryid 否 Int 行业分类
 leaderid 是 Int 接收领导
 xqid 是 Int 小区id
 zb 否 String 经纬度 例如: 1.760562|106.15329 1代表经度值
 name 否 String 联系人
 address 否 String 联系地址
 tel 是 String 电话（固话或手机）
 qq 是 String Q Q号
 email 否 String 邮箱
 nickname 否 String 网名
 images 否 String 缩略图文件名以“|”号分割 1.jpg|2.jpg （该字段已过期，请使用上传类工具上传文件）
 videourl 否 String 视频文件名 （该字段已过期，请使用上传类工具上传文件）
 areaid 是 Int 区县id
 departmentid 是 Int 接收部门id
 app 是 Int 来源
 */
    private String title;//标题
    private String content;//内容
    /**
     * questionType, leaderid, xqid, areaid, departmentid and app are listed as required but are
     * ints. An unset one stays 0 and cannot be told apart from an explicit 0.
     */
    private int questionType;//主分类
    private int industryid;//行业分类
    private int leaderid;//接收领导id
    private int xqid;//小区id
    /**
     * A single String with two decimals joined by |, as in 1.760562|106.15329. There is no
     * separate field for each coordinate.
     */
    private String zb;//经纬度
    private String name;//联系人
    private String address;//联系地址
    /**
     * tel and qq are listed as required but stay null until set.
     */
    private String tel; //电话
    private String qq; //qq
    private String email; //邮箱
    private String nickname; //网名
    /**
     * The list above describes images as a |-joined string of file names. Here it is a list of
     * ComplaintSeelctImg entries, each with an ext and an image path.
     */
    private List<ComplaintSeelctImg> images;
    private String videourl; //视频 （该字段已过期，请使用上传类工具上传）
    private int areaid; //区县
    private int departmentid; //接收部门id
    private int app; //来源


    public String getAddress() {
        return address;
    }

    public int getApp() {
        return app;
    }

    public int getAreaid() {
        return areaid;
    }

    public String getContent() {
        return content;
    }

    public int getDepartmentid() {
        return departmentid;
    }

    public String getEmail() {
        return email;
    }

    public List<ComplaintSeelctImg> getImages() {
        return images;
    }

    public int getIndustryid() {
        return industryid;
    }

    public int getLeaderid() {
        return leaderid;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getQq() {
        return qq;
    }

    public int getQuestionType() {
        return questionType;
    }

    public String getTel() {
        return tel;
    }

    public String getTitle() {
        return title;
    }

    public String getVideourl() {
        return videourl;
    }

    public int getXqid() {
        return xqid;
    }

    public String getZb() {
        return zb;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setApp(int app) {
        this.app = app;
    }

    public void setAreaid(int areaid) {
        this.areaid = areaid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDepartmentid(int departmentid) {
        this.departmentid = departmentid;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setImages(List<ComplaintSeelctImg> images) {
        this.images = images;
    }

    public void setIndustryid(int industryid) {
        this.industryid = industryid;
    }

    public void setLeaderid(int leaderid) {
        this.leaderid = leaderid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    public void setXqid(int xqid) {
        this.xqid = xqid;
    }

    public void setZb(String zb) {
        this.zb = zb;
    }
}
