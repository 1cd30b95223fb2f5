package com.melnefen.civilizaitonaar.libaray.utils;

import android.util.Base64;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Base64 编解码（标准字母表，带 "=" 补位，不换行）
 */
public class JavaBase64 {

    /**
     * 文本按 UTF-8 编码后转 Base64，例如 "中国" → "5Lit5Zu9"
     */
    public static String encode1(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /**
     * 字节数组 [offset, offset + len) 转 Base64
     */
    public static String encode(byte[] data, int offset, int len) {
        return Base64.encodeToString(data, offset, len, Base64.NO_WRAP);
    }

    /**
     * Base64 解码；空白（例如服务器换行）会被忽略
     *
     * @throws IOException 不是合法的 Base64
     */
    public static byte[] decode(String base64) throws IOException {
        if (base64 == null) {
            throw new IOException("no Base64 text");
        }
        try {
            return Base64.decode(base64, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            throw new IOException(e.getMessage(), e);
        }
    }
}
