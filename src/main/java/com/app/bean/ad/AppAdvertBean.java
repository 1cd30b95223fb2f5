/*
 * Holds the settings of one advert as a Serializable object, so it can be passed whole in
 * serialized form. The settings are the image link, the click parameters, the display time, the
 * skip-button flag, the title and the type. The fields keep capitalised names, and the accessors
 * read and write them with no checks.
 */
package com.app.bean.ad;

import java.io.Serializable;

public class AppAdvertBean implements Serializable {
    //广告链接
    private String Banner;
    //onBannerClickAction（type,param）点击链接时回调
    private String Param;
    //广告图片显示时间
    private int PlayTime;
    //是否显示右上角的跳过广告(true:显示，false:不显示)
    private boolean Release;
    private String Title;
    //onBannerClickAction（type,param）点击链接时回调
    private int Type;

    private int pad;

    /**
     * Getters return fields as stored, so an advert whose setters were never called reads back
     * null strings, 0 for PlayTime and Type, and false for Release.
     */
    public String getBanner() {
        return Banner;
    }

    public String getParam() {
        return Param;
    }

    public int getPlayTime() {
        return PlayTime;
    }

    public String getTitle() {
        return Title;
    }

    public int getType() {
        return Type;
    }

    public boolean isRelease() {
        return Release;
    }

    public void setBanner(String banner) {
        Banner = banner;
    }

    public void setParam(String param) {
        Param = param;
    }

    public void setPlayTime(int playTime) {
        PlayTime = playTime;
    }

    public void setRelease(boolean release) {
        Release = release;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setType(int type) {
        Type = type;
    }
}
