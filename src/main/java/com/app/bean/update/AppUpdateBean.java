/*
 * version is x.y.z text, so compare parts numerically: 1.10.0 is newer than 1.9.0.
 */
package com.app.bean.update;

//app版本更新
public class AppUpdateBean {
    private String version;//版本号 x.y.z
    private String link;//下载地址
    private String remark;//更新说明

    public String getVersion() {
        return version;
    }

    public String getLink() {
        return link;
    }

    public String getRemark() {
        return remark;
    }
}
