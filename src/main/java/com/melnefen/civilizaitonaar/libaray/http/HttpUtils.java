/*
 * Holds the request addresses: login and GOODUSER are built on PRIMARY_URL, the rest are absolute
 * addresses on a second host.
 */
package com.melnefen.civilizaitonaar.libaray.http;

public class HttpUtils {

    /***主地址*/
    public static final String PRIMARY_URL = "https://portal-a.example";

    public static final String volunteer_login =  PRIMARY_URL + "/vol/index.php/Api/Areaapi/login"; //志愿者登陆
    /**
     * Only PRIMARY_URL and volunteer_login are final; this field and the ones below can be
     * reassigned at runtime.
     */
    public static String volunteer_register =  "https://service-b.example/phone/subpro_app.php?action=reg";//活动报名

    /**
     * Ends in "/aid/", so callers append an id.
     */
    public static String GOODUSER =  PRIMARY_URL + "/vol/index.php/Api/areaapi/yx_zyz/aid/";

    public static String SUB_WX =  "https://service-b.example/phone/sub_wx.php?action=join";//站点活动

    public static String VOLUNTEER =  "https://service-b.example/phone/daka_app.php";//志愿者签到

    public static String VOLUNTEERDETAIL =  "https://service-b.example/phone/pview_app.php";

    public static String VOLUNTEER_uinfo =  "https://service-b.example/phone/myinfo_app.php";//志愿者信息

    public static String myVOLUNTEER =  "https://service-b.example/phone/pmylist_app.php";//我的活动


}
