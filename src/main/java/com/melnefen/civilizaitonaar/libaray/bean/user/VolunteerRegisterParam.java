/*
 * Read-only option entry for volunteer registration, holding an id, a name and a typex value as
 * strings that are read through getters.
 */
package com.melnefen.civilizaitonaar.libaray.bean.user;

//志愿者注册-选项
public class VolunteerRegisterParam {
    private String id;
    private String name;//名称（Base64）
    private String typex;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTypex() {
        return typex;
    }
}
