package com.melnefen.civilizaitonaar.libaray.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import com.app.http.HttpUrls;
import com.app.ui.activity.detail.NewsDetailActivity;
import com.app.ui.activity.web.WebMainActivity;
import com.melnefen.civilizaitonaar.libaray.CivliLibarayApplication;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppConfig {

    //区域 id
    public static final int mArea_id = 9;


    /**
     * 解析网页图片
     *
     * @param html
     * @return
     */
    public static List<String> getWebViewImgUrl(String html) {
        // Collects each img src value in either quote style, e.g. <img class="a" src="x.png" />
        // gives "x.png". Because "." skips newlines, a tag split over lines is not matched. A null
        // html throws.
        List<String> imgUrls = new ArrayList<>();
        String regex = "<img.+?src=['\"](.+?)['\"].*?\\/?>";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(html);
        while (m.find()) {
            imgUrls.add(m.group(1));
        }
        return imgUrls;
    }

    /**
     * Changes the view's existing layout params in place. The view must already have layout
     * params.
     */
    public static void setViewHeightAndWidthDyanmic(View view, int src_width, int src_height, int dst_width) {
        int screen_width = AppConfig.getScreenWidth();//屏幕宽度
        float scale = (float) screen_width / dst_width; //尺寸拉伸比例
        view.getLayoutParams().width = dst_width;
        view.getLayoutParams().height = (int) ((src_height / scale));
    }
    /**
     * 适应webview图片
     *
     * @param html
     * @return
     */
    public static String webViewImgAuto(final String html) {
        // Wraps a body fragment in a full page. Images are forced to the container width with
        // proportional height, and text is enlarged to 2em against the 0.5 initial zoom.
        return "<html><head><meta name='viewport' content='width=device-width,initial-scale=0.5'><style type='text/css'>img{width:100% !important;height:auto !important}\nbody,div,td,th{font-size:2em;}span{font-size:1em !important}</style></head><body>" + html + "</body></html>";
    }


    /**
     * @param phoneNumber 说明：使用手机号码拨打联系方式
     */
    public static void callPhone(Context mContext, String phoneNumber) {
        // ACTION_DIAL only opens the dialer with the number filled in; it does not place the call,
        // so no call permission is needed. No new-task flag is set, so mContext is expected to be
        // an Activity.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        mContext.startActivity(intent);
    }


    /**
     * 获取程序屏幕高度
     */
    public static int getScreenHeight() {
        return CivliLibarayApplication.getAppContext().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 获取程序屏幕宽度
     */
    public static int getScreenWidth() {
        return CivliLibarayApplication.getAppContext().getResources().getDisplayMetrics().widthPixels;
    }


    /**
     * True when every permission asked for was granted; a request the user cancelled gives no
     * results and counts as refused.
     */
    public static boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) return false;
        }
        return grantResults.length > 0;
    }

    /**
     * @param url 图片地址
     * @return 获取文件名
     */
    public static String getFileName(String url) {
        // Returns "" when isEmptyString(url) is true; otherwise returns the last path segment
        // after trimming, e.g. " /a/b/c.jpg" gives "c.jpg".
        return StringUtil.isEmptyString(url) ? "" : new File(url.trim()).getName();

    }


    /**
     * 获得系统内置路径
     */
    public static String getCache() {
        String absolutePath = CivliLibarayApplication.getAppContext().getCacheDir().getAbsolutePath();
        CivliLibarayApplication.getAppContext().getCacheDir();
        // The trailing separator lets callers append a file name directly.
        return absolutePath + File.separator;
    }


    /**
     * 给富文本图片绑定监听click
     *
     * @param html
     * @return
     */
    public static String getStringToImg(String html) {
        // Rewrites each double-quoted img src to add a click handler. For example, <img
        // src="a.png" becomes <img src="a.png"
        // onClick="javascript:imgclick.onImageClick('a.png')". The WebView must expose a
        // JavaScript object named imgclick.
        if (StringUtil.isEmptyString(html)) return "";
        // 为图片绑定点击事件
        Pattern p = Pattern.compile("(<img[^>]+src=\")(\\S+)\"");
        Matcher m = p.matcher(html);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            String src = m.group(2);

            m.appendReplacement(sb, Matcher.quoteReplacement(
                    m.group(1) + src
                            + "\" onClick=\"javascript:imgclick.onImageClick('" + src
                            + "')\""));
        }

        // Copies the text after the last match; without it the end of the html would be lost.
        m.appendTail(sb);

        return sb.toString();
    }

    /**
     * Base64 解码为字符串，解码失败时返回原字符串
     *
     * @param encoded
     */
    public static String base64Totring(String encoded) {
        // Bytes become text in the platform default charset. Any exception returns the input
        // unchanged, so a failed decode looks like an unencoded string.
        byte[] decoded = null;
        try {
            decoded = JavaBase64.decode(encoded);
            return new String(decoded);
        } catch (Exception e) {
            return encoded;
        }


    }

    /**
     * MD5
     * 32bit
     *
     * @param inStr
     * @return
     */
    public static String md5Decode32(String inStr) {
        byte[] md5Bytes;
        try {
            // Hashes the UTF-8 bytes of inStr. A null inStr throws.
            md5Bytes = MessageDigest.getInstance("MD5").digest(inStr.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("NoSuchAlgorithmException", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("UnsupportedEncodingException", e);
        }
        // Gives 32 lower-case hex digits, two per byte. A byte below 16 gets a leading zero, e.g.
        // 0x0a becomes "0a", not "a".
        StringBuilder hexValue = new StringBuilder(md5Bytes.length * 2);
        for (int i = 0; i < md5Bytes.length; i++) {
            int val = (md5Bytes[i]) & 0xff;
            if (val < 16) {
                hexValue.append("0");
            }
            hexValue.append(Integer.toHexString(val));
        }
        return hexValue.toString();
    }

    /**
     * 获取当前时间
     * @return
     */
    public static String getNowTime(String pattern) {
        // 生成时间对象
        Date date = new Date(System.currentTimeMillis());
        // 生成时间输出格式
        SimpleDateFormat formatter = new SimpleDateFormat(
                pattern);

        // pattern is a SimpleDateFormat pattern, e.g. "yyyy-MM-dd HH:mm". An invalid pattern
        // throws IllegalArgumentException, and the default time zone applies. A new formatter per
        // call means no instance is shared between threads.
        return formatter.format(date);
    }

    /**
     * 图片地址：服务器只给文件名时补上图片目录
     *
     * @param url 网络地址、本地路径或图片文件名
     * @return 可直接交给 Glide 的地址
     */
    public static String ImageUrl(String url) {
        // Full addresses ("http://…", "file://…", "content://…") and local paths ("/storage/…")
        // pass unchanged; a bare file name such as "a.jpg" gets HttpUrls.IMAGE_URL in front.
        if (StringUtil.isEmptyString(url) || url.contains("://") || url.startsWith("/")) {
            return url;
        }
        return HttpUrls.IMAGE_URL + url;
    }

    /**
     * 广告点击跳转
     *
     * @param type     广告类型，交给文章详情的 "type"
     * @param param    网页地址或文章 id
     * @param activity 当前页面
     * @param flag     跳转后是否关闭当前页面
     */
    public static void startTypeActivity(int type, String param, Activity activity, boolean flag) {
        if (StringUtil.isEmptyString(param)) {
            return;
        }
        Intent intent = new Intent();
        if (param.startsWith("http://") || param.startsWith("https://")) {
            // A web address opens in the web screen.
            intent.setClass(activity, WebMainActivity.class);
            intent.putExtra("url", param);
        } else {
            // Anything else is an article id; the ad type picks the article source the same way
            // NewsDetailActivity reads its "type" extra (0, 1 or 2).
            intent.setClass(activity, NewsDetailActivity.class);
            intent.putExtra("type", type);
            intent.putExtra("tid", param);
        }
        activity.startActivity(intent);
        ActivityStartAndFinshAnimation.ActivityStartAnimation(activity);
        if (flag) {
            activity.finish();
        }
    }

    /**
     * 照片目录（相机临时文件、压缩后的图片）
     */
    private static final String PHOTO_DIR = "/MelneFen/photo/";

    /**
     * App-specific storage, so no storage permission is needed; the internal files dir is used
     * when no external storage is mounted.
     */
    private static File getStorageRoot() {
        Context context = CivliLibarayApplication.getAppContext();
        File root = context.getExternalFilesDir(null);
        return root != null ? root : context.getFilesDir();
    }

    /**
     * 获得图片缓存目录，以 "/" 结尾
     */
    public static String getFileCache() {
        return getStorageRoot().getAbsolutePath() + PHOTO_DIR;
    }

    /**
     * 删除目录及其中的文件
     *
     * @param dir 相对存储根目录的路径，例如 "/MelneFen/photo/"
     */
    public static void deleteDirectory(String dir) {
        deleteFile(new File(getStorageRoot(), dir));
    }

    private static void deleteFile(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        file.delete();
    }

    /**
     * 时间戳转时间
     *
     * @param time    毫秒
     * @param pattern SimpleDateFormat 格式，例如 "yyyy-MM-dd"
     */
    public static String getLongTime(long time, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    /**
     * 按原图比例设置控件宽高
     *
     * @param view      控件
     * @param height    原图高
     * @param width     原图宽
     * @param dst_width 显示宽度
     */
    public static void setViewLayoutViewHeight(View view, int height, int width, int dst_width) {
        // For example a 750x405 picture shown 1008px wide gets 1008 * 405 / 750 = 544px height.
        if (view == null || width == 0) {
            return;
        }
        view.getLayoutParams().width = dst_width;
        view.getLayoutParams().height = (int) ((long) dst_width * height / width);
        view.requestLayout();
    }

    /**
     * 安装下载好的 apk
     */
    public static void Instanll(File apk) {
        Context context = CivliLibarayApplication.getAppContext();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * 获取本地版本名，例如 "1.0.2"
     */
    public static String getVersionName() {
        Context context = CivliLibarayApplication.getAppContext();
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
