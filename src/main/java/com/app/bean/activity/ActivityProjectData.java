/*
 * Holds five lists of ActivitySendItemBean, one for each option group: project_costtype,
 * project_safeguard, project_type, service_mode and service_object. Each list is read and replaced
 * as a whole through a plain getter and setter, with no copying or checks.
 */
package com.app.bean.activity;

import java.util.List;

public class ActivityProjectData {
    /**
     * All five lists start as null and none is created here, so a getter returns null until its
     * setter has run.
     */
    private List<ActivitySendItemBean> project_costtype;
    private List<ActivitySendItemBean> project_safeguard;
    private List<ActivitySendItemBean> project_type;
    private List<ActivitySendItemBean> service_mode;
    private List<ActivitySendItemBean> service_object;

    public List<ActivitySendItemBean> getProject_costtype() {
        return project_costtype;
    }

    public List<ActivitySendItemBean> getProject_safeguard() {
        return project_safeguard;
    }

    public List<ActivitySendItemBean> getProject_type() {
        return project_type;
    }

    public List<ActivitySendItemBean> getService_mode() {
        return service_mode;
    }

    public List<ActivitySendItemBean> getService_object() {
        return service_object;
    }

    public void setProject_costtype(List<ActivitySendItemBean> project_costtype) {
        this.project_costtype = project_costtype;
    }

    public void setProject_safeguard(List<ActivitySendItemBean> project_safeguard) {
        this.project_safeguard = project_safeguard;
    }

    public void setProject_type(List<ActivitySendItemBean> project_type) {
        this.project_type = project_type;
    }

    public void setService_mode(List<ActivitySendItemBean> service_mode) {
        this.service_mode = service_mode;
    }

    public void setService_object(List<ActivitySendItemBean> service_object) {
        this.service_object = service_object;
    }
}
