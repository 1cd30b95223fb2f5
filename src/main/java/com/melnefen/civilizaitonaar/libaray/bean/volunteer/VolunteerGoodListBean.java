/*
 * Read-only entry in the list of outstanding volunteers, holding an id, a name and an avatar as
 * strings read through getters.
 */
package com.melnefen.civilizaitonaar.libaray.bean.volunteer;

//优秀志愿者
public class VolunteerGoodListBean {
    private String uid;//志愿者id
    private String realname;//姓名
    private String photo;//头像

    public String getUid() {
        return uid;
    }

    public String getRealname() {
        return realname;
    }

    public String getPhoto() {
        return photo;
    }
}
