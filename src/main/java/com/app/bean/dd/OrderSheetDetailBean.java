/*
 * Holds the detail record of one project listing in the shape of the sample below, plus a join
 * list of JoinBean entries, each with u_id, realname and photo. All fields except p_endprojecttime
 * and join are Strings, including counts, codes and times, so callers parse them themselves.
 * Getters and setters move references in and out with no parsing, defaults or checks, and any
 * field whose setter was never called reads back null.
 */
package com.app.bean.dd;

import java.util.List;

public class OrderSheetDetailBean {

    /**
     * p_id : 230
     * p_qrcode : p201704221634425e63f807
     * p_name : 2017年建行惠民项目
     * p_type : 101
     * p_closetype : 283
     * p_starttime : 1492876800
     * p_endtime : 1493395200
     * p_address : 北京
     * p_area : 11010351
     * p_content : 2017年建行惠民项目，正在进行中，我们需要您帮助我们统计
     * p_hbpic : /uploadfiles/upfile/20170422123044242.jpg
     * p_maxpeople : 10
     * p_cost : hfdsf
     * p_joinpeople : 0
     * p_joinend : 1492877800
     * p_audit : 1
     * p_auditnote :
     * p_ty :
     * p_addtime : 1492825409
     * p_audittime : 1492838630
     * p_publisher :
     * p_publishertype : 3
     * p_introduction :
     * p_weibourl :
     * p_tj : 0
     * p_zzid :
     * p_ly :
     * p_pic : /uploadfiles/upfile/202017230.gif
     * p_hbpath : D:/web/weixin/uploadfiles/upfile/20170422123044242.jpg
     * p_like : 0
     * p_hit : 0
     * p_addip : 127.0.0.1
     * p_freeze : 0
     * p_total_number : 0
     * p_serviceobject :
     * p_servicetype :
     * p_costtype : 0
     * p_safeguard : 0
     * p_publisherrealname :
     * p_endprojecttype :
     * p_joinrequire : 如果人数够的话，就安排仪式
     * p_opentype :
     * p_start_people_time : 0
     * p_end_people_time : 0
     * p_coordinate :
     * p_servicetime :
     * p_stationnum : 67
     * p_stationname : 鸿恩禅寺
     * p_stationdesc : [2]物品服务
     * <p>
     * 2、防疫消毒
     * 3、意外事故处理
     * 4、交通问题
     * 5、安全监督
     * 6、安检巡检
     * 7、人群密度大等问题
     * 8、其它突发事件'
     * p_person_time : 0
     * p_town : 65042
     * p_totalcost : 10000
     * p_city : 11010350
     * p_endprojecttime : null
     * p_linkman :
     * p_telephone :
     * p_linkphone :
     * p_linkemail :
     * p_hbcode : pb201704221634425e63f807
     * p_joinendtime : 2017-04-22 16:50:00
     * p_bm_start : 1492877400
     * p_bm_end : 1493395800
     * join : [{"u_id":"208","realname":"","photo":""}]
     */

    private String p_id;
    /**
     * Five sample keys have no field in this class, so their values are not held here: p_joinend,
     * p_total_number, p_start_people_time, p_end_people_time and p_hbcode.
     */
    private String p_qrcode;
    private String p_name;
    private String p_type;
    private String p_closetype;
    /**
     * p_starttime, p_endtime, p_addtime, p_audittime, p_bm_start and p_bm_end are ten-digit
     * strings in the sample. Comparing them as strings matches numeric order only while their
     * lengths are equal: "1492876800" < "1493395200" holds both ways, but a nine-digit value would
     * sort wrongly. Parse them to long before comparing.
     */
    private String p_starttime;
    private String p_endtime;
    private String p_address;
    private String p_area;
    private String p_content;
    /**
     * p_hbpic and p_pic hold relative paths under /uploadfiles with no host. In the sample,
     * p_hbpath is an absolute file path ending in the same relative path as p_hbpic. The class
     * keeps the two separately and nothing ties them together.
     */
    private String p_hbpic;
    /**
     * p_maxpeople ("10") is a digit string; Integer.parseInt on an empty value throws
     * NumberFormatException, so check for empty text before converting.
     */
    private String p_maxpeople;
    /**
     * p_cost holds non-digit text in the sample, while p_totalcost holds 10000; only the latter
     * can be parsed as a number without error.
     */
    private String p_cost;
    /**
     * Nothing keeps p_joinpeople in step with join. In the sample it is "0" while join holds one
     * entry, so count from the list or read the field, but don't assume they agree.
     */
    private String p_joinpeople;
    /**
     * p_audit, p_tj, p_freeze, p_costtype and p_safeguard are single-digit strings ("1" or "0") in
     * the sample. Test them with equals on the string, since there is no boolean form here.
     */
    private String p_audit;
    private String p_auditnote;
    private String p_ty;
    /**
     * p_addtime (1492825409) precedes p_audittime (1492838630) in the sample, but this class does
     * not enforce that order.
     */
    private String p_addtime;
    private String p_audittime;
    private String p_publisher;
    private String p_publishertype;
    private String p_introduction;
    private String p_weibourl;
    private String p_tj;
    private String p_zzid;
    private String p_ly;
    private String p_pic;
    private String p_hbpath;
    private String p_like;
    private String p_hit;
    private String p_addip;
    private String p_freeze;
    private String p_serviceobject;
    private String p_servicetype;
    private String p_costtype;
    private String p_safeguard;
    /**
     * p_publisherid has no key in the sample and stays null unless set. p_publisherrealname,
     * declared after join, does match a sample key.
     */
    private String p_publisherid;
    private String p_endprojecttype;
    private String p_joinrequire;
    private String p_opentype;
    private String p_coordinate;
    private String p_servicetime;
    /**
     * p_stationnum ("67") and p_stationname are stored as a separate pair; nothing here looks one
     * up from the other.
     */
    private String p_stationnum;
    private String p_stationname;
    /**
     * The sample value for p_stationdesc runs over several lines with numbered items; it is kept
     * as one String, line breaks included.
     */
    private String p_stationdesc;
    private String p_person_time;
    private String p_town;
    /**
     * p_area, p_city and p_town are digit codes in the sample, kept as Strings so any leading
     * zeros survive; nothing here relates them to each other.
     */
    private String p_totalcost;
    private String p_city;
    /**
     * The sample value is null and the field is typed Object. The getter returns whatever the
     * setter received, and setP_endprojecttime accepts any object, so a caller checks the runtime
     * type before casting.
     */
    private Object p_endprojecttime;
    private String p_linkman;
    private String p_telephone;
    private String p_linkphone;
    private String p_linkemail;
    /**
     * p_joinendtime is formatted date-time text rather than a digit string, so it cannot be
     * compared directly with p_bm_end or the other time fields; each needs converting to one form
     * first.
     */
    private String p_joinendtime;
    /**
     * In the sample, p_bm_start (1492877400) is below p_bm_end (1493395800), a gap of 518400;
     * nothing here checks that start is not after end.
     */
    private String p_bm_start;
    private String p_bm_end;
    /**
     * join stays null until setJoin is called, so guard getJoin() before iterating.
     */
    private List<JoinBean> join;

    private String p_publisherrealname;

    /**
     * Returns the stored list itself, so adding or removing through it changes this bean's data.
     */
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

    public Object getP_endprojecttime() {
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

    public String getP_hbpath() {
        return p_hbpath;
    }

    public String getP_hbpic() {
        return p_hbpic;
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

    public String getP_serviceobject() {
        return p_serviceobject;
    }

    public String getP_servicetime() {
        return p_servicetime;
    }

    public String getP_servicetype() {
        return p_servicetype;
    }

    public String getP_starttime() {
        return p_starttime;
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
     * Keeps the caller's list reference rather than a copy, so later changes to that list show
     * through getJoin.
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

    public void setP_cost(String p_cost) {
        this.p_cost = p_cost;
    }

    public void setP_costtype(String p_costtype) {
        this.p_costtype = p_costtype;
    }

    public void setP_endprojecttime(Object p_endprojecttime) {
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

    public void setP_hbpath(String p_hbpath) {
        this.p_hbpath = p_hbpath;
    }

    public void setP_hbpic(String p_hbpic) {
        this.p_hbpic = p_hbpic;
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

    public void setP_serviceobject(String p_serviceobject) {
        this.p_serviceobject = p_serviceobject;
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

    /**
     * Static, so entries are created without an enclosing OrderSheetDetailBean. u_id comes as a
     * digit string ("208"), and realname and photo may be empty.
     */
    public static class JoinBean {
        /**
         * u_id : 208
         * realname :
         * photo :
         */

        private String u_id;
        /**
         * The sample gives realname as an empty string. A null check alone does not catch that
         * case, so test for empty text too before displaying it.
         */
        private String realname;
        /**
         * Address of the participant's picture; may be empty, as in the sample.
         */
        private String photo;

        public String getPhoto() {
            return photo;
        }

        public String getRealname() {
            return realname;
        }

        /**
         * u_id is returned as text; compare two ids with equals, since == on Strings compares
         * references.
         */
        public String getU_id() {
            return u_id;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public void setU_id(String u_id) {
            this.u_id = u_id;
        }
    }
}
