/*
 * Login reply: a status code plus the user's data. With getters only, the values are filled
 * reflectively.
 */
package com.melnefen.civilizaitonaar.libaray.bean.user;

//平台登录返回
public class UserBean {
    /**
     * A status that is never filled in reads as 0, which is none of the three codes.
     */
    private int status;//1:登入成功 2:无此用户 3:密码错误
    /**
     * Null unless filled in; check it before calling its getters.
     */
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Static, so it can be built without a UserBean instance.
     */
    public static class DataBean {
        private int id;
        private String area;//区县id
        private String city;//地市id
        /**
         * If unset it reads as 0, which matches none of the listed types.
         */
        private int user_type;//1:中心管理员 2:宣传员 3:志愿组织
        private String linkman;//联系人
        private String phone;//联系电话
        private String admin_realname;//管理员姓名
        private String avatar_url;//头像

        public int getId() {
            return id;
        }

        public String getArea() {
            return area;
        }

        public String getCity() {
            return city;
        }

        public int getUser_type() {
            return user_type;
        }

        public String getLinkman() {
            return linkman;
        }

        public String getPhone() {
            return phone;
        }

        public String getAdmin_realname() {
            return admin_realname;
        }

        public String getAvatar_url() {
            return avatar_url;
        }
    }
}
