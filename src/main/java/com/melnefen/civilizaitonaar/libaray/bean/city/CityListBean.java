/*
 * Holds one city with its id, its name and a list of AreaBean entries, each an id and name pair;
 * every value is a String and each setter stores what it is given, unchecked.
 */
package com.melnefen.civilizaitonaar.libaray.bean.city;

import java.util.List;

public class CityListBean {

    private String cid;
    private String cityname;
    private List<AreaBean> area;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public List<AreaBean> getArea() {
        return area;
    }

    public void setArea(List<AreaBean> area) {
        this.area = area;
    }

    /**
     * Static nested, so an AreaBean can exist without a CityListBean; getArea returns the stored
     * list itself, which stays null until setArea runs.
     */
    public static class AreaBean {

        private String aid;
        private String areaname;

        public String getAid() {
            return aid;
        }

        public void setAid(String aid) {
            this.aid = aid;
        }

        public String getAreaname() {
            return areaname;
        }

        public void setAreaname(String areaname) {
            this.areaname = areaname;
        }
    }
}
