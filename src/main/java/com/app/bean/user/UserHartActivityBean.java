/*
 * Wrapper reply whose data is a list of UserHartActivityListBean rows.
 */
package com.app.bean.user;

import java.util.List;

//我的心愿活动
public class UserHartActivityBean {
    private List<UserHartActivityListBean> data;

    public List<UserHartActivityListBean> getData() {
        return data;
    }
}
