package com.melnefen.civilizaitonaar.libaray.utils;

import java.util.regex.Pattern;

/**
 * 字符串检查
 */
public class StringUtil {

    /**
     * Local part of letters, digits and . _ % + -, an "@", then a domain with at least one dot and a
     * top-level part of two or more letters, e.g. "zhang.san@example.com".
     */
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    /**
     * 是否为空：null、空串或只有空白
     */
    public static boolean isEmptyString(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * 邮箱格式是否正确
     */
    public static boolean isEmail(String email) {
        return !isEmptyString(email) && EMAIL.matcher(email.trim()).matches();
    }
}
