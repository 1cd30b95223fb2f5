/*
 * Mutable holder for one list entry made of thirty-two String fields, with a plain getter and
 * setter for each. All fields start null and are stored and returned without any conversion or
 * check. The fields are the same names and types as in PdDpDetailBean, yet the classes are
 * unrelated types, so code that turns an entry into a detail record must copy each field itself. A
 * field added to only one of them would silently be missing from that copy.
 */
package com.melnefen.civilizaitonaar.libaray.bean.pd;

public class PdListBean {

    /**
     * address, area, city and town are stored independently, and no consistency between them is
     * enforced here.
     */
    private String address;
    private String addtime;
    private String area;
    /**
     * audit, deltype and status accept any string, including null or empty text; this class
     * defines no allowed values, so readers must cope with unexpected content.
     */
    private String audit;
    private String beizhu;
    private String city;
    private String deltype;
    private String endtime;
    /**
     * id, pdid, pid, proid, vid and zid are unrelated fields as far as this class goes; setting
     * one never sets another.
     */
    private String id;
    private String jdname;
    /**
     * The phone fields (jdphone, linkphone, pdphone, phone) are kept verbatim, with no format or
     * length check.
     */
    private String jdphone;
    /**
     * jdtime, pdantime, pdtime, addtime, starttime and endtime stay as text; sorting entries by
     * time requires parsing them, and a null or malformed value must be handled by that code.
     */
    private String jdtime;
    private String linkman;
    private String linkphone;
    /**
     * mcontent and mtitle are stored as given, with no trimming, length limit or escaping.
     */
    private String mcontent;
    private String mtitle;
    private String name;
    private String pdantime;
    private String pdid;
    private String pdname;
    private String pdphone;
    private String pdtime;
    private String phone;
    private String pid;
    private String proid;
    private String starttime;
    private String status;
    private String town;
    private String unit;
    private String vid;
    private String vname;
    private String zid;

    /**
     * Getters return the stored String directly; since strings are immutable, callers cannot alter
     * this entry through a returned value.
     */
    public String getAddress() {
        return address;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getArea() {
        return area;
    }

    public String getAudit() {
        return audit;
    }

    public String getBeizhu() {
        return beizhu;
    }

    public String getCity() {
        return city;
    }

    public String getDeltype() {
        return deltype;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getId() {
        return id;
    }

    public String getJdname() {
        return jdname;
    }

    public String getJdphone() {
        return jdphone;
    }

    public String getJdtime() {
        return jdtime;
    }

    public String getLinkman() {
        return linkman;
    }

    public String getLinkphone() {
        return linkphone;
    }

    public String getMcontent() {
        return mcontent;
    }

    public String getMtitle() {
        return mtitle;
    }

    public String getName() {
        return name;
    }

    public String getPdantime() {
        return pdantime;
    }

    public String getPdid() {
        return pdid;
    }

    public String getPdname() {
        return pdname;
    }

    public String getPdphone() {
        return pdphone;
    }

    public String getPdtime() {
        return pdtime;
    }

    public String getPhone() {
        return phone;
    }

    public String getPid() {
        return pid;
    }

    public String getProid() {
        return proid;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getStatus() {
        return status;
    }

    public String getTown() {
        return town;
    }

    public String getUnit() {
        return unit;
    }

    public String getVid() {
        return vid;
    }

    public String getVname() {
        return vname;
    }

    public String getZid() {
        return zid;
    }

    /**
     * Setters assign without any check, so a null argument erases an earlier value, and repeated
     * calls keep only the last value.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAudit(String audit) {
        this.audit = audit;
    }

    public void setBeizhu(String beizhu) {
        this.beizhu = beizhu;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDeltype(String deltype) {
        this.deltype = deltype;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJdname(String jdname) {
        this.jdname = jdname;
    }

    public void setJdphone(String jdphone) {
        this.jdphone = jdphone;
    }

    public void setJdtime(String jdtime) {
        this.jdtime = jdtime;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public void setLinkphone(String linkphone) {
        this.linkphone = linkphone;
    }

    public void setMcontent(String mcontent) {
        this.mcontent = mcontent;
    }

    public void setMtitle(String mtitle) {
        this.mtitle = mtitle;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPdantime(String pdantime) {
        this.pdantime = pdantime;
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

    public void setPdtime(String pdtime) {
        this.pdtime = pdtime;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setProid(String proid) {
        this.proid = proid;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setVname(String vname) {
        this.vname = vname;
    }

    public void setZid(String zid) {
        this.zid = zid;
    }
}
