/*
 * Read-only points reply; integral is a string, so parse it before arithmetic.
 */
package com.app.bean.user;

//我的积分
public class UserCompanBean {
    private String integral;//积分

    public String getIntegral() {
        return integral;
    }
}
