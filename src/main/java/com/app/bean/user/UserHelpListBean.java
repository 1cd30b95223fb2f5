/*
 * Read-only help-request row: a title and its date, both kept as text.
 */
package com.app.bean.user;

//我的求助
public class UserHelpListBean {
    private String mtitle;//标题
    private String addtime;//日期

    public String getMtitle() {
        return mtitle;
    }

    public String getAddtime() {
        return addtime;
    }
}
