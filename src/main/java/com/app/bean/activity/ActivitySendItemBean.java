/*
 * Read-only option of a publish-activity choice list, holding only its name.
 */
package com.app.bean.activity;

//发布活动-选项（项目类型、服务方式、保障、费用、服务对象）
public class ActivitySendItemBean {
    private String name;//选项名称

    public String getName() {
        return name;
    }
}
