/*
 * Holds one receipt's full detail: a join list of JoinBean entries plus 63 p_ fields, each with a
 * getter and setter that store and return the value unchanged. Every p_ field is a String, so
 * nothing is parsed, trimmed or validated here. An unset field reads null, which a caller must
 * handle before calling methods on it. The join element type is the nested JoinBean of
 * OrderSheetDetailBean, so a list built for that bean can be set here without conversion.
 */
package com.app.bean.receipt;

import com.app.bean.dd.OrderSheetDetailBean.JoinBean;
import java.util.List;

/**
 * 收款单详情
 */

public class ReceiptDetailBean {
    /**
     * join holds whatever list reference setJoin was given, and getJoin returns that same object.
     * Adding or removing entries through it therefore changes this bean too.
     */
    private List<JoinBean> join;
    /**
     * p_addip and p_addtime sit beside the other p_ fields as plain text. None of these fields is
     * filled automatically; each keeps null until its setter runs.
     */
    private String p_addip;
    private String p_address;
    private String p_addtime;
    private String p_area;
    /**
     * p_audit, p_auditnote and p_audittime are three separate fields. Setting one leaves the
     * others as they were.
     */
    private String p_audit;
    private String p_auditnote;
    private String p_audittime;
    private String p_bm_end;
    /**
     * p_bm_start and p_bm_end are independent text fields, and nothing here checks their order.
     * Comparing them as Strings orders by characters, which matches time order only if both share
     * one fixed-width format.
     */
    private String p_bm_start;
    private String p_city;
    /**
     * The type fields such as p_closetype, p_costtype, p_opentype and p_type are plain Strings
     * rather than enums, so any value is accepted. Callers must compare them with equals, not ==,
     * since two equal Strings need not be the same object.
     */
    private String p_closetype;
    private String p_content;
    /**
     * p_coordinate is one String. Splitting it into parts is left to the caller, and a null or
     * empty value passes through unchanged.
     */
    private String p_coordinate;
    /**
     * p_cost and p_totalcost are kept as text and are not linked. Adding them with + concatenates,
     * so "10" + "5" gives "105". Both must be parsed first, and Integer.parseInt throws
     * NumberFormatException on non-numeric text.
     */
    private String p_cost;
    private String p_costtype;
    private String p_endprojecttime;
    private String p_endprojecttype;
    /**
     * p_starttime, p_endtime, p_joinendtime and p_endprojecttime are separate raw Strings. None is
     * derived from another, and no ordering between them is enforced.
     */
    private String p_endtime;
    /**
     * p_freeze and p_freezereason are set separately; changing one never clears or updates the
     * other.
     */
    private String p_freeze;
    private String p_freezereason;
    private String p_hbpath;
    private String p_hbpic;
    /**
     * p_headerid and p_headername, like p_publisherid and p_publisherrealname, are separate
     * fields. Nothing here looks one up from the other.
     */
    private String p_headerid;
    private String p_headername;
    /**
     * p_hit and p_like are text, so comparing two of them with compareTo orders by characters: "9"
     * sorts after "10" because '9' comes after '1'. Parse them before comparing.
     */
    private String p_hit;
    private String p_id;
    /**
     * p_introduction and p_content are separate fields. Nothing here falls back from one to the
     * other when one is empty or null.
     */
    private String p_introduction;
    private String p_joinendtime;
    /**
     * p_joinpeople and p_maxpeople are not checked against each other, so a stored join count
     * above the maximum is kept as is.
     */
    private String p_joinpeople;
    private String p_joinrequire;
    private String p_like;
    private String p_linkemail;
    /**
     * p_linkman, p_linkphone, p_linkemail and p_telephone are stored without format checks, so an
     * empty string and null stay distinct.
     */
    private String p_linkman;
    private String p_linkphone;
    private String p_ly;
    private String p_maxpeople;
    private String p_name;
    private String p_opentype;
    private String p_person_time;
    private String p_photospe;
    private String p_pic;
    private String p_publisher;
    private String p_publisherid;
    private String p_publisherrealname;
    private String p_publishertype;
    private String p_qrcode;
    private String p_safeguard;
    private String p_serviceString;
    private String p_servicetime;
    private String p_servicetype;
    private String p_starttime;
    private String p_stationcond;
    private String p_stationdesc;
    private String p_stationname;
    /**
     * p_stationname, p_stationnum, p_stationcond and p_stationdesc are four separate Strings.
     * p_stationnum is text, so it needs parsing before any count or comparison.
     */
    private String p_stationnum;
    private String p_telephone;
    private String p_tj;
    private String p_totalcost;
    /**
     * p_city, p_area, p_town and p_address are kept apart. Nothing here joins them into one
     * address line.
     */
    private String p_town;
    private String p_ty;
    private String p_type;
    private String p_weibourl;
    private String p_zzid;

    public List<JoinBean> getJoin() {
        return join;
    }

    public String getP_addip() {
        return p_addip;
    }

    public String getP_address() {
        return p_address;
    }

    public String getP_addtime() {
        return p_addtime;
    }

    public String getP_area() {
        return p_area;
    }

    public String getP_audit() {
        return p_audit;
    }

    public String getP_auditnote() {
        return p_auditnote;
    }

    public String getP_audittime() {
        return p_audittime;
    }

    public String getP_bm_end() {
        return p_bm_end;
    }

    public String getP_bm_start() {
        return p_bm_start;
    }

    public String getP_city() {
        return p_city;
    }

    public String getP_closetype() {
        return p_closetype;
    }

    public String getP_content() {
        return p_content;
    }

    public String getP_coordinate() {
        return p_coordinate;
    }

    public String getP_cost() {
        return p_cost;
    }

    public String getP_costtype() {
        return p_costtype;
    }

    public String getP_endprojecttime() {
        return p_endprojecttime;
    }

    public String getP_endprojecttype() {
        return p_endprojecttype;
    }

    public String getP_endtime() {
        return p_endtime;
    }

    public String getP_freeze() {
        return p_freeze;
    }

    public String getP_freezereason() {
        return p_freezereason;
    }

    public String getP_hbpath() {
        return p_hbpath;
    }

    public String getP_hbpic() {
        return p_hbpic;
    }

    public String getP_headerid() {
        return p_headerid;
    }

    public String getP_headername() {
        return p_headername;
    }

    public String getP_hit() {
        return p_hit;
    }

    public String getP_id() {
        return p_id;
    }

    public String getP_introduction() {
        return p_introduction;
    }

    public String getP_joinendtime() {
        return p_joinendtime;
    }

    public String getP_joinpeople() {
        return p_joinpeople;
    }

    public String getP_joinrequire() {
        return p_joinrequire;
    }

    public String getP_like() {
        return p_like;
    }

    public String getP_linkemail() {
        return p_linkemail;
    }

    public String getP_linkman() {
        return p_linkman;
    }

    public String getP_linkphone() {
        return p_linkphone;
    }

    public String getP_ly() {
        return p_ly;
    }

    public String getP_maxpeople() {
        return p_maxpeople;
    }

    public String getP_name() {
        return p_name;
    }

    public String getP_opentype() {
        return p_opentype;
    }

    public String getP_person_time() {
        return p_person_time;
    }

    public String getP_photospe() {
        return p_photospe;
    }

    public String getP_pic() {
        return p_pic;
    }

    public String getP_publisher() {
        return p_publisher;
    }

    public String getP_publisherid() {
        return p_publisherid;
    }

    public String getP_publisherrealname() {
        return p_publisherrealname;
    }

    public String getP_publishertype() {
        return p_publishertype;
    }

    public String getP_qrcode() {
        return p_qrcode;
    }

    public String getP_safeguard() {
        return p_safeguard;
    }

    public String getP_serviceString() {
        return p_serviceString;
    }

    public String getP_servicetime() {
        return p_servicetime;
    }

    public String getP_servicetype() {
        return p_servicetype;
    }

    /**
     * Returns the raw text, so any formatting for display is the caller's job.
     */
    public String getP_starttime() {
        return p_starttime;
    }

    public String getP_stationcond() {
        return p_stationcond;
    }

    public String getP_stationdesc() {
        return p_stationdesc;
    }

    public String getP_stationname() {
        return p_stationname;
    }

    public String getP_stationnum() {
        return p_stationnum;
    }

    public String getP_telephone() {
        return p_telephone;
    }

    public String getP_tj() {
        return p_tj;
    }

    public String getP_totalcost() {
        return p_totalcost;
    }

    public String getP_town() {
        return p_town;
    }

    public String getP_ty() {
        return p_ty;
    }

    /**
     * Returns the stored text unchanged. A null here means setP_type was never called or was given
     * null.
     */
    public String getP_type() {
        return p_type;
    }

    public String getP_weibourl() {
        return p_weibourl;
    }

    public String getP_zzid() {
        return p_zzid;
    }

    /**
     * Stores the reference without copying. Passing null replaces the list, and a later getJoin
     * returns null.
     */
    public void setJoin(List<JoinBean> join) {
        this.join = join;
    }

    public void setP_addip(String p_addip) {
        this.p_addip = p_addip;
    }

    public void setP_address(String p_address) {
        this.p_address = p_address;
    }

    public void setP_addtime(String p_addtime) {
        this.p_addtime = p_addtime;
    }

    public void setP_area(String p_area) {
        this.p_area = p_area;
    }

    public void setP_audit(String p_audit) {
        this.p_audit = p_audit;
    }

    public void setP_auditnote(String p_auditnote) {
        this.p_auditnote = p_auditnote;
    }

    public void setP_audittime(String p_audittime) {
        this.p_audittime = p_audittime;
    }

    public void setP_bm_end(String p_bm_end) {
        this.p_bm_end = p_bm_end;
    }

    public void setP_bm_start(String p_bm_start) {
        this.p_bm_start = p_bm_start;
    }

    public void setP_city(String p_city) {
        this.p_city = p_city;
    }

    public void setP_closetype(String p_closetype) {
        this.p_closetype = p_closetype;
    }

    public void setP_content(String p_content) {
        this.p_content = p_content;
    }

    public void setP_coordinate(String p_coordinate) {
        this.p_coordinate = p_coordinate;
    }

    /**
     * Stores the text as given, with no trimming. " 10" keeps its leading space, which
     * Integer.parseInt rejects with NumberFormatException.
     */
    public void setP_cost(String p_cost) {
        this.p_cost = p_cost;
    }

    public void setP_costtype(String p_costtype) {
        this.p_costtype = p_costtype;
    }

    public void setP_endprojecttime(String p_endprojecttime) {
        this.p_endprojecttime = p_endprojecttime;
    }

    public void setP_endprojecttype(String p_endprojecttype) {
        this.p_endprojecttype = p_endprojecttype;
    }

    public void setP_endtime(String p_endtime) {
        this.p_endtime = p_endtime;
    }

    public void setP_freeze(String p_freeze) {
        this.p_freeze = p_freeze;
    }

    public void setP_freezereason(String p_freezereason) {
        this.p_freezereason = p_freezereason;
    }

    public void setP_hbpath(String p_hbpath) {
        this.p_hbpath = p_hbpath;
    }

    public void setP_hbpic(String p_hbpic) {
        this.p_hbpic = p_hbpic;
    }

    public void setP_headerid(String p_headerid) {
        this.p_headerid = p_headerid;
    }

    public void setP_headername(String p_headername) {
        this.p_headername = p_headername;
    }

    public void setP_hit(String p_hit) {
        this.p_hit = p_hit;
    }

    public void setP_id(String p_id) {
        this.p_id = p_id;
    }

    public void setP_introduction(String p_introduction) {
        this.p_introduction = p_introduction;
    }

    public void setP_joinendtime(String p_joinendtime) {
        this.p_joinendtime = p_joinendtime;
    }

    public void setP_joinpeople(String p_joinpeople) {
        this.p_joinpeople = p_joinpeople;
    }

    /**
     * Keeps the text whole, with no escaping or trimming.
     */
    public void setP_joinrequire(String p_joinrequire) {
        this.p_joinrequire = p_joinrequire;
    }

    public void setP_like(String p_like) {
        this.p_like = p_like;
    }

    public void setP_linkemail(String p_linkemail) {
        this.p_linkemail = p_linkemail;
    }

    public void setP_linkman(String p_linkman) {
        this.p_linkman = p_linkman;
    }

    public void setP_linkphone(String p_linkphone) {
        this.p_linkphone = p_linkphone;
    }

    public void setP_ly(String p_ly) {
        this.p_ly = p_ly;
    }

    /**
     * Accepts any text, including non-numeric values or an empty string. Any range check must
     * happen before the call.
     */
    public void setP_maxpeople(String p_maxpeople) {
        this.p_maxpeople = p_maxpeople;
    }

    public void setP_name(String p_name) {
        this.p_name = p_name;
    }

    public void setP_opentype(String p_opentype) {
        this.p_opentype = p_opentype;
    }

    public void setP_person_time(String p_person_time) {
        this.p_person_time = p_person_time;
    }

    public void setP_photospe(String p_photospe) {
        this.p_photospe = p_photospe;
    }

    public void setP_pic(String p_pic) {
        this.p_pic = p_pic;
    }

    public void setP_publisher(String p_publisher) {
        this.p_publisher = p_publisher;
    }

    public void setP_publisherid(String p_publisherid) {
        this.p_publisherid = p_publisherid;
    }

    public void setP_publisherrealname(String p_publisherrealname) {
        this.p_publisherrealname = p_publisherrealname;
    }

    public void setP_publishertype(String p_publishertype) {
        this.p_publishertype = p_publishertype;
    }

    public void setP_qrcode(String p_qrcode) {
        this.p_qrcode = p_qrcode;
    }

    public void setP_safeguard(String p_safeguard) {
        this.p_safeguard = p_safeguard;
    }

    public void setP_serviceString(String p_serviceString) {
        this.p_serviceString = p_serviceString;
    }

    public void setP_servicetime(String p_servicetime) {
        this.p_servicetime = p_servicetime;
    }

    public void setP_servicetype(String p_servicetype) {
        this.p_servicetype = p_servicetype;
    }

    public void setP_starttime(String p_starttime) {
        this.p_starttime = p_starttime;
    }

    public void setP_stationcond(String p_stationcond) {
        this.p_stationcond = p_stationcond;
    }

    public void setP_stationdesc(String p_stationdesc) {
        this.p_stationdesc = p_stationdesc;
    }

    public void setP_stationname(String p_stationname) {
        this.p_stationname = p_stationname;
    }

    public void setP_stationnum(String p_stationnum) {
        this.p_stationnum = p_stationnum;
    }

    public void setP_telephone(String p_telephone) {
        this.p_telephone = p_telephone;
    }

    public void setP_tj(String p_tj) {
        this.p_tj = p_tj;
    }

    /**
     * Does not recompute from p_cost or any other field. A caller that changes one must also set
     * the other if the two should agree.
     */
    public void setP_totalcost(String p_totalcost) {
        this.p_totalcost = p_totalcost;
    }

    public void setP_town(String p_town) {
        this.p_town = p_town;
    }

    public void setP_ty(String p_ty) {
        this.p_ty = p_ty;
    }

    public void setP_type(String p_type) {
        this.p_type = p_type;
    }

    public void setP_weibourl(String p_weibourl) {
        this.p_weibourl = p_weibourl;
    }

    public void setP_zzid(String p_zzid) {
        this.p_zzid = p_zzid;
    }
}
