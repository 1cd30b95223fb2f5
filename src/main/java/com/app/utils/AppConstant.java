/*
 * Holds shared numeric codes and a save path, and also serves as a small message object: an
 * instance carries an int type plus two untyped payloads. The setters return this, so a message
 * can be built in one chain, for example new
 * AppConstant().setType(EVENT_BBS_POST_DELETE).setObj(item).
 */
package com.app.utils;

public class AppConstant {
    public static final String FILE_SAVEPATH = "/MelneFen/photo/";
    public static final int SELECT_PHONE = 1001;
    public static final int TAKE_PHONE = 1002;
    public static final int ZOON_PHONE = 1003;
    public static final int SELECT_VIDEO = 1004;
    public static final int DOWN_VERSION = 1005;
    public static final int USER_LOGIN = 1006;
    public static final int EVENT_BBS_POST_DELETE = 9009;
    public static final int EVENT_COMPLAINTS_DELETE_PIC = 9014;
    public static final int EVENT_COMPLAINTS_DELETE_VIDEO = 9015;
    public static final int EVENT_WZREPLY_DELETE_PIC = 9016;
    public static final int EVENT_ACTIVITY_DELETE_VIDEO = 9017;
    /**
     * Set through setType, which has no matching getter, so readers use the public field directly.
     */
    public int type;
    public Object obj;
    public Object obj1;


    public AppConstant setType(int type) {
        this.type = type;
        return this;
    }

    public Object getObj() {
        return obj;
    }

    public Object getObj1() {
        return obj1;
    }

    public AppConstant setObj(Object obj) {
        this.obj = obj;
        return this;
    }

    public AppConstant setObj1(Object obj1) {
        this.obj1 = obj1;
        return this;
    }
}
