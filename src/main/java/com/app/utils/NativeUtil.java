package com.app.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩：把位图按给定质量写成 JPEG 文件
 */
public class NativeUtil {

    /**
     * @param bit      要压缩的图片
     * @param quality  JPEG 质量 0-100
     * @param fileName 输出文件路径（目录会自动创建）
     * @param optimize The platform JPEG encoder has no Huffman-table switch, so this flag changes
     *                 nothing; it is kept for the callers.
     */
    public static void compressBitmap(Bitmap bit, int quality, String fileName, boolean optimize) throws IOException {
        File file = new File(fileName);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        FileOutputStream out = new FileOutputStream(file);
        try {
            if (!bit.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
                throw new IOException("JPEG encoding failed: " + fileName);
            }
        } finally {
            out.close();
        }
    }

    /**
     * 评价图片压缩（同 compressBitmap）
     */
    public static void BBscompressBitmap(Bitmap bit, int quality, String fileName, boolean optimize) throws IOException {
        compressBitmap(bit, quality, fileName, optimize);
    }
}
