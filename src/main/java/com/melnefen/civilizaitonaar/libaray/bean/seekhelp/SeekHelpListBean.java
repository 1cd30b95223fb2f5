/*
 * One wish row in a list, read-only; id is a String and addtime is the unparsed date text.
 */
package com.melnefen.civilizaitonaar.libaray.bean.seekhelp;

//微心愿列表
public class SeekHelpListBean {
    private String id;
    private String mtitle;//标题
    private String name;//求助人
    private String addtime;//日期

    public String getId() {
        return id;
    }

    public String getMtitle() {
        return mtitle;
    }

    public String getName() {
        return name;
    }

    public String getAddtime() {
        return addtime;
    }
}
