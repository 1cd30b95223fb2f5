package com.melnefen.civilizaitonaar.libaray.utils;

/**
 * 字符串检查
 */
public class StringUtil {

    /**
     * 是否为空：null、空串或只有空白
     */
    public static boolean isEmptyString(String str) {
        return str == null || str.trim().length() == 0;
    }
}
