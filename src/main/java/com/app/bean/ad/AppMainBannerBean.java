/*
 * Read-only banner slide with three string fields, each exposed only through a getter.
 */
package com.app.bean.ad;

//首页轮播图
public class AppMainBannerBean {
    private String id;//新闻id
    private String title;//标题
    private String pic;//图片地址

    public String getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }
}
