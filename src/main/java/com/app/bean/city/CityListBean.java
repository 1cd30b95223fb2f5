/*
 * Models one city record with its list of areas, in the shape of the sample below. cid and
 * cityname describe the city, and area holds one AreaBean per district. All codes are kept as
 * Strings, not numbers. getArea hands back the stored list itself, and area stays null until
 * setArea is called, so callers check for null before iterating.
 */
package com.app.bean.city;

import java.util.List;

public class CityListBean {


    /**
     * area : [{"aid":"500119","areaname":"南川区","cid":"5001"},{"aid":"500114","areaname":"黔江区","cid":"5001"},{"aid":"500110","areaname":"长寿区","cid":"5001"},{"aid":"500107","areaname":"南岸区","cid":"5001"},{"aid":"500105","areaname":"江北区","cid":"5001"},{"aid":"500116","areaname":"江津区","cid":"5001"},{"aid":"500115","areaname":"长寿区","cid":"5001"},{"aid":"500101","areaname":"万州区","cid":"5001"},{"aid":"500120","areaname":"璧山区","cid":"5001"},{"aid":"500222","areaname":"綦江区","cid":"5001"},{"aid":"500106","areaname":"沙坪坝区","cid":"5001"},{"aid":"500117","areaname":"合川区","cid":"5001"},{"aid":"500118","areaname":"永川区","cid":"5001"},{"aid":"500113","areaname":"巫山县","cid":"5001"},{"aid":"500112","areaname":"渝北区","cid":"5001"},{"aid":"500238","areaname":"武隆县","cid":"5001"},{"aid":"500109","areaname":"北碚区","cid":"5001"},{"aid":"500103","areaname":"渝中区","cid":"5001"},{"aid":"500111","areaname":"大渡口区","cid":"5001"},{"aid":"500104","areaname":"大渡口区","cid":"5001"},{"aid":"500240","areaname":"石柱县","cid":"5001"},{"aid":"500108","areaname":"南岸区","cid":"5001"},{"aid":"500102","areaname":"涪陵区","cid":"5001"},{"aid":"500234","areaname":"开县","cid":"5001"},{"aid":"500237","areaname":"巫山县","cid":"5001"},{"aid":"500242","areaname":"酉阳县","cid":"5001"},{"aid":"500233","areaname":"忠县","cid":"5001"},{"aid":"500236","areaname":"奉节县","cid":"5001"},{"aid":"500241","areaname":"秀山县","cid":"5001"},{"aid":"500228","areaname":"梁平县","cid":"5001"},{"aid":"500243","areaname":"彭水县","cid":"5001"},{"aid":"500235","areaname":"云阳县","cid":"5001"},{"aid":"500227","areaname":"城口县","cid":"5001"},{"aid":"500229","areaname":"丰都县","cid":"5001"},{"aid":"500230","areaname":"垫江县","cid":"5001"},{"aid":"500232","areaname":"酉阳县","cid":"5001"},{"aid":"500231","areaname":"武隆县","cid":"5001"},{"aid":"500225","areaname":"夫定县","cid":"5001"}]
     * cid : 5001
     * cityname : 重庆市
     */

    private String cid;
    private String cityname;
    /**
     * Each sample area also carries a cid equal to the parent's (5001), but AreaBean has no cid
     * field, so that key is not held per entry; the city is known only from this outer bean.
     */
    private List<AreaBean> area;

    public List<AreaBean> getArea() {
        return area;
    }

    public String getCid() {
        return cid;
    }

    public String getCityname() {
        return cityname;
    }

    public void setArea(List<AreaBean> area) {
        this.area = area;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    /**
     * Static, so an AreaBean can be created without an enclosing CityListBean instance.
     */
    public static class AreaBean {
        /**
         * aid : 500119
         * areaname : 南川区
         * cid : 5001
         */

        private String aid;
        /**
         * Names are not unique in the sample: 长寿区 appears under both aid 500110 and aid 500115, so
         * aid is the value that tells entries apart.
         */
        private String areaname;

        public String getAid() {
            return aid;
        }

        public String getAreaname() {
            return areaname;
        }

        public void setAid(String aid) {
            this.aid = aid;
        }

        public void setAreaname(String areaname) {
            this.areaname = areaname;
        }
    }
}
