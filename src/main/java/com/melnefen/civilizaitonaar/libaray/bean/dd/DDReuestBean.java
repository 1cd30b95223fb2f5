/*
 * Collects the fields of one order submission: who takes part, which activity, when, where, and
 * which unit publishes it. Every field is private with a setter and no getter, so the values are
 * read only reflectively, under the field names exactly as written, underscores included. Fields
 * never set stay null, or 0 for the two ints.
 */
package com.melnefen.civilizaitonaar.libaray.bean.dd;

//点单-提交
public class DDReuestBean {
    /**
     * id and pid are ints, unlike the String ids elsewhere in this class; each stays 0 if left
     * unset.
     */
    private int id;//参加人权限id
    private String admin_realname;//参加人姓名
    private String name;//参加人真实的姓名
    private String phone;//参加人电话
    private int pid;//活动ID
    /**
     * starttime and endtime are plain Strings; nothing here checks their format or that the end
     * comes after the start.
     */
    private String starttime;//来访时间
    private String endtime;//离开时间
    private String mtitle;//活动主题
    private String mcontent;//活动说明
    /**
     * city, area and town are set independently, so any of them may be left null.
     */
    private String city;//活动所属地
    private String area;//活动所属地
    private String town;//活动所属地
    private String address;//服务地址
    private String p_publisherid;//公司ID
    private String unit;//公司名称
    private String linkman;//联系人
    private String linkphone;//联系人电话
    private String beizhu;//备注

    public void setId(int id) {
        this.id = id;
    }

    public void setAdmin_realname(String admin_realname) {
        this.admin_realname = admin_realname;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setMtitle(String mtitle) {
        this.mtitle = mtitle;
    }

    public void setMcontent(String mcontent) {
        this.mcontent = mcontent;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setP_publisherid(String p_publisherid) {
        this.p_publisherid = p_publisherid;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public void setLinkphone(String linkphone) {
        this.linkphone = linkphone;
    }

    public void setBeizhu(String beizhu) {
        this.beizhu = beizhu;
    }
}
