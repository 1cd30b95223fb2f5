/*
 * Holds two counts, projectnum and totalnum, as Strings. Callers must parse them before any
 * arithmetic, and nothing here checks that they are numeric.
 */
package com.app.bean.main;

/**
 * "projectnum":项目总数
 * app首页广播消息
 */

public class AcitivtyNumBean {
    private String projectnum;
    private String totalnum;

    public String getProjectnum() {
        return projectnum;
    }

    public String getTotalnum() {
        return totalnum;
    }

    public void setProjectnum(String projectnum) {
        this.projectnum = projectnum;
    }

    public void setTotalnum(String totalnum) {
        this.totalnum = totalnum;
    }
}
