package com.melnefen.civilizaitonaar.libaray.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;

/**
 * 头像图片：裁剪、压缩
 * <p>
 * The picked photo is cropped here, in the app: a centred square (the crop frame is
 * aspect:aspect) scaled to outputX x outputY and saved as JPEG at outPath. The caller then gets
 * onActivityResult(requestCode, RESULT_OK, data) with data's Uri set to outPath, the same call
 * a crop screen would make, so no outside crop app is needed.
 */
public class CVPhotoUtil {

    /**
     * 相机/裁剪用的临时文件，例如 getCameraTempFile("poto") → …/MelneFen/photo/poto.jpg
     */
    public static File getCameraTempFile(String name) {
        File dir = new File(AppConfig.getFileCache());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, name + ".jpg");
    }

    /**
     * 裁剪相册图片（Activity 接收结果）
     */
    public static void onPhotoFromPick(final Activity activity, final int requestCode, String srcPath, String outPath, int aspect, int outputX, int outputY) {
        final Intent data = crop(srcPath, outPath, outputX, outputY);
        if (data == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) {
                    return;
                }
                try {
                    // onActivityResult is protected, so it is reached through reflection; the
                    // call dispatches to the activity's own override.
                    Method method = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                    method.setAccessible(true);
                    method.invoke(activity, requestCode, Activity.RESULT_OK, data);
                } catch (ReflectiveOperationException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 裁剪相册图片（Fragment 接收结果）
     */
    public static void onPhotoFromPickFragment(final Fragment fragment, final int requestCode, String srcPath, String outPath, int aspect, int outputX, int outputY) {
        final Intent data = crop(srcPath, outPath, outputX, outputY);
        if (data == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (fragment.isAdded()) {
                    fragment.onActivityResult(requestCode, Activity.RESULT_OK, data);
                }
            }
        });
    }

    /**
     * 图片转 JPEG 字节（质量 90），用于 Base64 上传
     */
    public static byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 90, baos);
        return baos.toByteArray();
    }

    /**
     * Crops srcPath into outPath; returns the result Intent, or null when the source is not a
     * readable picture or the output cannot be written.
     */
    private static Intent crop(String srcPath, String outPath, int outputX, int outputY) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        // Decode at the largest power-of-two reduction that still covers the output size.
        int side = Math.min(bounds.outWidth, bounds.outHeight);
        int target = Math.max(outputX, outputY);
        int sample = 1;
        while (side / (sample * 2) >= target) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap source = BitmapFactory.decodeFile(srcPath, options);
        if (source == null) {
            return null;
        }
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
        Bitmap output = Bitmap.createScaledBitmap(square, outputX, outputY, true);
        File outFile = new File(outPath);
        File parent = outFile.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(outFile)) {
            output.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            return null;
        }
        Intent data = new Intent();
        data.setData(Uri.fromFile(outFile));
        return data;
    }
}
