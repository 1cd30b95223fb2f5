package com.app.utils.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.app.utils.DebugUntil;
import com.melnefen.civilizaitonaar.libaray.utils.CVPhotoUtil;

import java.io.File;

/**
 * 拍照、相册选图、裁剪与压缩
 */
public class PhotoUtil {

    /**
     * 相机/裁剪用的临时文件，例如 getCameraTempFile("poto") → …/MelneFen/photo/poto.jpg
     */
    public static File getCameraTempFile(String name) {
        return CVPhotoUtil.getCameraTempFile(name);
    }

    /**
     * 裁剪选中的图片：居中的正方形（aspect:aspect）缩放到 outputX × outputY，保存到 outPath，
     * 然后以 requestCode 回调 activity 的 onActivityResult
     */
    public static void onPhotoFromPick(Activity activity, int requestCode, String srcPath, String outPath, int aspect, int outputX, int outputY) {
        CVPhotoUtil.onPhotoFromPick(activity, requestCode, srcPath, outPath, aspect, outputX, outputY);
    }

    /**
     * 裁剪拍好的照片（照片已在 outPath），结果写回 outPath
     */
    public static void onPhotoFromCamera(Activity activity, int requestCode, String outPath, int aspect, int outputX, int outputY) {
        CVPhotoUtil.onPhotoFromPick(activity, requestCode, outPath, outPath, aspect, outputX, outputY);
    }

    /**
     * 图片转 JPEG 字节（质量 90），用于 Base64 上传
     */
    public static byte[] Bitmap2Bytes(Bitmap bm) {
        return CVPhotoUtil.Bitmap2Bytes(bm);
    }

    /**
     * 文件的 Uri。From Android 7 a file:// address may not be handed to another app, so the file
     * provider "<package>.fileprovider" is used when the manifest declares it.
     */
    public static Uri getStringUri(File file, Context context) {
        if (Build.VERSION.SDK_INT >= 24) {
            try {
                return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            } catch (IllegalArgumentException e) {
                // No provider, or the file lies outside its paths.
            }
        }
        return Uri.fromFile(file);
    }

    /**
     * 选择照片来源：拍照（结果 takeCode，照片写入 tempFile）或从相册选择（结果 selectCode，返回所选图片的 Uri）
     */
    public static void getPhoto(final Activity activity, final int takeCode, final int selectCode, final File tempFile) {
        new AlertDialog.Builder(activity)
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent;
                        int requestCode;
                        if (which == 0) {
                            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, getStringUri(tempFile, activity));
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            requestCode = takeCode;
                        } else {
                            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            intent.setType("image/*");
                            requestCode = selectCode;
                        }
                        try {
                            activity.startActivityForResult(intent, requestCode);
                        } catch (ActivityNotFoundException e) {
                            DebugUntil.createInstance().toastStr(which == 0 ? "没有可用的相机" : "没有可用的相册");
                        }
                    }
                })
                .show();
    }
}
