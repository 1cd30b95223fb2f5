/*
 * Mutable holder of six strings and two ints with plain accessors; the strings start null, while
 * the ints always have a value.
 */
package com.melnefen.civilizaitonaar.libaray.bean.jd;

public class JdRqueatBean {
    private String endtime;
    /**
     * Initialized to 2, so a bean whose setFlag is never called still carries 2 rather than the
     * int default of 0.
     */
    private int flag=2;
    private String id;
    private String jdid;
    private String jdname;
    private String jdphone;
    /**
     * starttime and endtime are independent strings; nothing checks that either is set or that one
     * comes before the other.
     */
    private String starttime;
    /**
     * Has no initializer, so it reads 0 until setUser_type runs; unlike flag, it has no non-zero
     * default.
     */
    private int user_type;

    public String getEndtime() {
        return endtime;
    }


    public int getFlag() {
        return flag;
    }

    public String getId() {
        return id;
    }

    public String getJdid() {
        return jdid;
    }

    public String getJdname() {
        return jdname;
    }

    public String getJdphone() {
        return jdphone;
    }

    public String getStarttime() {
        return starttime;
    }

    public int getUser_type() {
        return user_type;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }


    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJdid(String jdid) {
        this.jdid = jdid;
    }

    public void setJdname(String jdname) {
        this.jdname = jdname;
    }

    public void setJdphone(String jdphone) {
        this.jdphone = jdphone;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }
}
