/*
 * Read-only view of one wish's details: title, requester and phone, city and district, address,
 * time span and description. The fields are filled reflectively, so any value the source lacks
 * comes back from its getter as null.
 */
package com.melnefen.civilizaitonaar.libaray.bean.seekhelp;

//微心愿详情
public class SeekHelpDetailBean {
    private String mtitle;//标题
    private String name;//求助人
    private String phone;//联系电话
    private String city;//地市
    private String area;//区县
    private String address;//详细地址
    /**
     * Times are kept as the Strings received; nothing here parses them.
     */
    private String starttime;//开始时间
    private String endtime;//结束时间
    private String mcontent;//求助描述

    public String getMtitle() {
        return mtitle;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getAddress() {
        return address;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getMcontent() {
        return mcontent;
    }
}
