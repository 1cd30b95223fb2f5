/*
 * Read-only detail record for one volunteer project: its id, name, type, start and end times,
 * contact, publisher, introduction and service content, all held as strings and read through
 * getters.
 */
package com.melnefen.civilizaitonaar.libaray.bean.volunteer;

//志愿项目详情
public class AppVolunteerDetailBean {
    /**
     * A String here, while AppVolunteerListItemBean holds p_id as an int, so an id passed from a
     * list item to a detail call has to be converted between the two types.
     */
    private String p_id;//项目id
    private String p_name;//项目名称
    private String p_type;//项目类型
    private String p_starttime;//开始时间
    private String p_endtime;//结束时间
    private String p_linkman;//联系人
    private String p_publish;//发布组织
    private String p_introduction;//项目简介
    private String p_content;//服务内容

    public String getP_id() {
        return p_id;
    }

    public String getP_name() {
        return p_name;
    }

    public String getP_type() {
        return p_type;
    }

    public String getP_starttime() {
        return p_starttime;
    }

    public String getP_endtime() {
        return p_endtime;
    }

    public String getP_linkman() {
        return p_linkman;
    }

    public String getP_publish() {
        return p_publish;
    }

    public String getP_introduction() {
        return p_introduction;
    }

    public String getP_content() {
        return p_content;
    }
}
