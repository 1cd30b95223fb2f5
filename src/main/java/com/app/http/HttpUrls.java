/*
 * Holds the server endpoints as string constants. Entries end in one of three ways. Those ending
 * in "/" or "=" take an id or action name appended directly. Those with %s or %d placeholders are
 * String.format templates. The rest are used as they stand.
 */
package com.app.http;

public class HttpUrls {
    /**
     * Has no trailing slash, so every path joined to it starts with "/".
     */
    public static final String PRIMARY_URL = "https://portal.example";


    public static final String IMAGE_URL = "http://portal.example/vol/Public/pic/";
    /**
     * Not final, unlike most entries, so any code can reassign it, and every later reader sees the
     * new value. The same holds for each other non-final field here.
     */
    public static String GOODUSER = "http://portal.example/vol/index.php/Api/areaapi/yx_zyz/aid/";

    public static final String wmdt = PRIMARY_URL + "/vol/index.php/Api/myview/wmdt_scrool";  //文明动态
    public static final String login = PRIMARY_URL + "/vol/index.php/Api/Areaapi/login";  //登录
    public static final String newpd = PRIMARY_URL + "/vol/index.php/Api/Areaapi/new_active";  //新人培训  新的 活动列表接口
    /**
     * The id is appended right after "/pid/", for example pdDetail + "12" gives
     * ".../new_active_detail/pid/12".
     */
    public static final String pdDetail = PRIMARY_URL + "/vol/index.php/Api/Navi/new_active_detail/pid/";  //新人培训详情
    public static final String jdEntered = PRIMARY_URL + "/vol/index.php/Api/Navi/new_active_add";  //活动 接待报名
    public static final String newjd = PRIMARY_URL + "/vol/index.php/Api/Areaapi/new_acc_pro";  //组织接待

    public static final String seekHelpSubmitt = PRIMARY_URL + "/vol/index.php/Api/areaapi/sendwish";  //微心愿 提交
    public static final String seekHelpOld = PRIMARY_URL + "/vol/index.php/Api/areaapi/tiny_wish_old_list";  //微心愿 不走馈
    public static final String seekHelpNews = PRIMARY_URL + "/vol/index.php/Api/areaapi/tiny_wish_list";  //微心愿 走馈的
    public static final String seekHelpDetail = PRIMARY_URL + "/vol/index.php/Api/areaapi/wish_info/id/";  //微心愿 详情
    /**
     * Two %s slots filled in order: String.format(jdList, "7", "3") gives
     * ".../invite_list/uid/7/area/3".
     */
    public static final String jdList = PRIMARY_URL + "/vol/index.php/Api/areaapi/invite_list/uid/%s/area/%s";//接待记录


    /**
     * Three %s slots, in the order cid, aid, tid.
     */
    public static final String ddList = PRIMARY_URL + "/vol/index.php/Api/Navi/order_list/cid/%s/aid/%s/tid/%s";//点单列表
    /**
     * The same string as pdDetail; both point to new_active_detail.
     */
    public static final String ddDetail = PRIMARY_URL + "/vol/index.php/Api/Navi/new_active_detail/pid/";  //点单详情
    public static final String ddDetailPost = PRIMARY_URL + "/vol/index.php/Api/Navi/order_action";//点单提交

    /**
     * Ends in a query parameter, so the id is appended as a value: jdDetail + "5" gives
     * "...invite_detail?id=5".
     */
    public static final String jdDetail = PRIMARY_URL + "/vol/index.php/Api/Navi/invite_detail?id=";//接待详情
    /**
     * Three %s slots, in the order id, uid, zid.
     */
    public static final String jdDetailjd = PRIMARY_URL + "/vol/index.php/Api/Navi/add_invite/id/%s/uid/%s/zid/%s";//接待

    /**
     * Already carries a "?action=" query, so any further parameters must start with "&", as
     * getCurrentPage(1) produces.
     */
    public static final String xwmList = "https://articles.example/wmts/getlist.php?action=xwmlist";//学文明  学文明列表接口
    public static final String xwmDetail = "https://articles.example/wmts/getlist.php?action=viewts";//学文明  详情

    public static final String pd_comment_detail = "https://portal.example/vol/index.php/Api/Navi/new_evaluate_detail/pid/";//论坛详情
    public static final String newpingd = "https://portal.example/vol/index.php/Api/Areaapi/new_evaluate_list";//论坛


    /**
     * Differs from homewmdt only in the Areaapi path segment, where homewmdt uses myview.
     */
    public static final String homewmdt1 = "https://portal.example/vol/index.php/Api/Areaapi/wmdt";// 首页文明动态
    public static final String homewmdt = "https://portal.example/vol/index.php/Api/myview/wmdt";// 首页文明动态
    public static final String homewmdtDetail = "https://portal.example/vol/index.php/Api/myview/views/mid/";// 首页文明动态 详情

    public static final String supermarkit = "https://portal.example/vol/index.php/Api/myview/areamessage/aid/";// 超市

    public static final String lxList = "https://articles.example/wmts/getlist.php?action=plxlist";//学文明
    public static String myVOLUNTEER = "https://checkin.example/phone/pmylist_app.php";//我参加的


    public static final String anum = "https://portal.example/vol/index.php/Api/Navi/user_project_num/aid/";

    /**
     * The first slot is %d, so String.format needs an integer there; passing a String throws
     * IllegalFormatConversionException.
     */
    public static String volunteer_register_reg = "https://portal.example/vol/index.php/Api/areaapi/checkuser/flag/%d/str/%s";  //志愿者注册检查

    public static String VOLUNTEER = "https://checkin.example/phone/daka_app.php";//点击打卡
    public static String VOLUNTEER_uinfo = "https://checkin.example/phone/myinfo_app.php";//个人信息
    public static String VOLUNTEERDETAIL = "https://checkin.example/phone/pview_app.php";//活动详情

    public static String volunteer_register = "https://checkin.example/phone/subpro_app.php?action=reg";//注册


    public static final String citylist = "https://portal.example/vol/index.php/Api/Wxapp/cityarea_data";  //城市列表
    public static final String project_add = "https://portal.example/vol/index.php/Api/Wxapp/project_add";  //志愿者发布活动
    public static final String learn_list = "https://portal.example/vol/index.php/Api/myview/wyxx/flag/";// 学文云学习
    public static final String project_data = "https://portal.example/vol/index.php/Api/Wxapp/project_data";  //志愿者活动列表
    public static final String userActivity = "https://portal.example/vol/index.php/Api/Wxapp/user_project_records";  //志愿者活动参与记录
    public static final String userRanks = "https://portal.example/vol/index.php/Api/Wxapp/user_my_team";  //志愿者活动排行
    public static final String userHartActivity = "https://portal.example/vol/index.php/Api/Wxapp/user_wxy_records";  //志愿者微心愿记录


    public static String user_help = "https://portal.example/vol/index.php/Api/areaapi/mywish";  //我的微心愿


    /**
     * Ends in "action=", so callers append the action name to complete the query.
     */
    public static String TAKE="https://ballot.example/wmts/getlist.php?action=";



}
