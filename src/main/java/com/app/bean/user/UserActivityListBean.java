/*
 * Read-only row of the user's activities. The p_ field names stand as they are, and the start and
 * end times stay unparsed strings.
 */
package com.app.bean.user;

//我的活动-列表
public class UserActivityListBean {
    private String p_name;//活动名称
    private String p_publisherrealname;//发布组织
    private String p_starttime;//开始时间
    private String p_endtime;//结束时间

    public String getP_name() {
        return p_name;
    }

    public String getP_publisherrealname() {
        return p_publisherrealname;
    }

    public String getP_starttime() {
        return p_starttime;
    }

    public String getP_endtime() {
        return p_endtime;
    }
}
