/*
 * Holds the unread count as text, so compare it as a String.
 */
package com.melnefen.civilizaitonaar.libaray.bean.user;

//未读消息数
public class MessageCount {
    private String count;//"0":没有新消息

    public String getCount() {
        return count;
    }
}
