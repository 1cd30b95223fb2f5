/*
 * Holds one entry of a selectable list (city, area, type or code) and reads every kind through
 * getID and getName. Each of those returns the first set field in a fixed order. city nests
 * entries of this same type.
 */
package com.app.bean.complaints;

import com.melnefen.civilizaitonaar.libaray.utils.AppConfig;
import com.melnefen.civilizaitonaar.libaray.utils.StringUtil;

import java.io.Serializable;
import java.util.List;

public class ComplaintParameterBean implements Serializable {

    private String Name;
    private int ID;

    private String cid;
    private String cityname;
    private String aid;
    private String areaname;

    private String   code;
    private List<ComplaintParameterBean> city;
    private String name;

    private String ptypename;
    /**
     * -1 means unset; 0 counts as set and wins over code and ID.
     */
    private int ptypeid=-1;
    private int id=-1;

    public List<ComplaintParameterBean> getCity() {
        return city;
    }

    public String getCode() {
        return code;
    }



    /**
     * Order: aid, cid, ptypeid, id, code, ID. With aid "500119" and cid "5001" this returns
     * 500119. Non-numeric text makes Integer.valueOf throw NumberFormatException. setID only shows
     * when all earlier sources are empty.
     */
    public int getID() {
        if (!StringUtil.isEmptyString(aid)) {
            return Integer.valueOf(aid);
        }
        if (!StringUtil.isEmptyString(cid)) {
            return Integer.valueOf(cid);
        }
        if (ptypeid!=-1)
            return ptypeid;
        if(id!=-1)
            return id;
        if (!StringUtil.isEmptyString(code)) {
            return Integer.valueOf(code);
        }
        return ID;
    }

    /**
     * Order: areaname, cityname, ptypename, then lowercase name, each passed through
     * AppConfig.base64Totring. The final fallback, Name, is the field setName writes, and it
     * returns unchanged.
     */
    public String getName() {

        if (!StringUtil.isEmptyString(areaname))
            return AppConfig.base64Totring(areaname);

        if (!StringUtil.isEmptyString(cityname))
                return AppConfig.base64Totring(cityname);

        if (!StringUtil.isEmptyString(ptypename))
            return AppConfig.base64Totring(ptypename);

        if (!StringUtil.isEmptyString(name))
            return AppConfig.base64Totring(name);

        return Name;
    }

    public void setCity(List<ComplaintParameterBean> city) {
        this.city = city;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public void setName(String name) {
        Name = name;
    }

}
