/*
 * Option of a registration picker; select is the only field meant to change as the user picks.
 */
package com.app.bean.volunteer;

//志愿者注册-选项（归口单位、政治面貌、民族、地市、区县……）
public class VolunteerRegisterParam {
    private String id;
    private String name;//名称（Base64）
    private String typex;
    private boolean select;//多选时是否选中

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTypex() {
        return typex;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * Takes an int but stores its decimal text, so setId(12) makes getId() return "12"; typex has
     * no setter.
     */
    public void setId(int id) {
        this.id = String.valueOf(id);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
