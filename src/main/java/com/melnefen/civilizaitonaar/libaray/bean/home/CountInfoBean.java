/*
 * Holds a pending count; a count never filled in reads as 0.
 */
package com.melnefen.civilizaitonaar.libaray.bean.home;

//待处理数量
public class CountInfoBean {
    private int count;

    public int getCount() {
        return count;
    }
}
