/*
 * Wrapper reply whose data is a list of UserActivityListBean rows.
 */
package com.app.bean.user;

import java.util.List;

//我的活动
public class UserActivityBean {
    private List<UserActivityListBean> data;

    public List<UserActivityListBean> getData() {
        return data;
    }
}
