/*
 * Wrapper reply whose data is one team record, not a list.
 */
package com.app.bean.user;

//我的团队
public class UserRanksBean {
    private UserRanksListBean data;

    public UserRanksListBean getData() {
        return data;
    }
}
