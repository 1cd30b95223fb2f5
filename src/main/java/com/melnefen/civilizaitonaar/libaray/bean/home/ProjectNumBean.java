/*
 * Holds two values as strings with plain accessors; both start null and are returned exactly as
 * set, with no numeric parsing.
 */
package com.melnefen.civilizaitonaar.libaray.bean.home;

public class ProjectNumBean {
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
