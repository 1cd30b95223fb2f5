/*
 * Holds request codes plus a small mutable message: a type flag and two untyped values.
 */
package com.melnefen.civilizaitonaar.libaray.utils;

public class AppConstant {

    /***请求码*/
    public static final int SELECT_PHONE = 1001;
    /***请求码*/
    public static final int TAKE_PHONE = 1002;
    /***请求码*/
    public static final int ZOON_PHONE = 1003;
    /*** 标志*/
    public int type;
    /*** 值*/
    public Object obj;
    /*** 值*/
    public Object obj1;

    public Object getObj() {
        return obj;
    }

    public Object getObj1() {
        return obj1;
    }

    public static final int USER_LOGIN = 1006;

    /**
     * Setters return this for chaining, e.g. new
     * AppConstant().setType(AppConstant.USER_LOGIN).setObj(user); obj values must be cast when
     * read.
     */
    public AppConstant setObj(Object obj) {
        this.obj = obj;
        return this;
    }


    public AppConstant setObj1(Object obj1) {
        this.obj1 = obj1;
        return this;
    }

    public AppConstant setType(int type) {
        this.type = type;
        return this;
    }

}
