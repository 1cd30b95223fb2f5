package com.app.utils;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * 文件扩展名（不含"."），例如 "/a/b/c.JPG" → "JPG"；没有扩展名时返回 ""
     */
    public static String getFileFormat(String fileName) {
        if (fileName == null) {
            return "";
        }
        String name = new File(fileName.trim()).getName();
        int point = name.lastIndexOf('.');
        return point < 0 ? "" : name.substring(point + 1);
    }

    /**
     * 文件大小（字节）；文件不存在时为 0
     */
    public static long getFileSize(String fileName) {
        return fileName == null ? 0 : new File(fileName).length();
    }
}
