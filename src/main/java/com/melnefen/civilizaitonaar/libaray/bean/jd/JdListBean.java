/*
 * Mutable holder for five text fields of one list item, each null until its setter runs and
 * returned unchanged by its getter.
 */
package com.melnefen.civilizaitonaar.libaray.bean.jd;

public class JdListBean {
    /**
     * addtime and pdtime are kept as raw strings with no format check, so ordering or comparing
     * them needs parsing elsewhere.
     */
    private String addtime;
    private String id;
    private String mtitle;
    private String pdtime;
    private String unit;

    public String getAddtime() {
        return addtime;
    }

    public String getId() {
        return id;
    }

    public String getMtitle() {
        return mtitle;
    }

    public String getPdtime() {
        return pdtime;
    }

    public String getUnit() {
        return unit;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMtitle(String mtitle) {
        this.mtitle = mtitle;
    }

    public void setPdtime(String pdtime) {
        this.pdtime = pdtime;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
