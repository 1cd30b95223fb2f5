/*
 * Read-only team record. The project and member counts arrive as strings, so parse them before any
 * arithmetic; photo holds the avatar address.
 */
package com.app.bean.user;

//我的团队-信息
public class UserRanksListBean {
    private String photo;//团队头像
    private String teamname;//团队名称
    private String publish_project_num;//发布项目数
    private String teamtotal;//团队人数

    public String getPhoto() {
        return photo;
    }

    public String getTeamname() {
        return teamname;
    }

    public String getPublish_project_num() {
        return publish_project_num;
    }

    public String getTeamtotal() {
        return teamtotal;
    }
}
