package com.melnefen.civilizaitonaar.libaray.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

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
        String regex = "<img.+?src=['\"](.+?)['\"].+?\\/?>";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(html);
        while (m.find()) {
            imgUrls.add(m.group(1));
        }
        return imgUrls;
    }

    /**
     * Changes the view's existing layout params in place. The view must already have layout
     * params, and dst_width must not be 0 (integer division).
     */
    public static void setViewHeightAndWidthDyanmic(View view, int src_width, int src_height, int dst_width) {
        int screen_width = AppConfig.getScreenWidth();//屏幕宽度
        float scale = screen_width / dst_width; //尺寸拉伸比例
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
        final String Html = "<html><head><meta name='viewport' content='width=device-width,initial-scale=0.5'><style type='text/css'>img{width:100% !important;height:auto !important}\nbody,div,td,th{font-size:2em;}span{font-size:1em !important}</style></head><body>" + html + "</body></html>";
        return Html;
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

            m.appendReplacement(sb,
                    m.group(1) + src
                            + "\" onClick=\"javascript:imgclick.onImageClick('" + src
                            + "')\"");
        }

        // Copies the text after the last match; without it the end of the html would be lost.
        m.appendTail(sb);

        return sb.toString();
    }

    /**
     * Base64 解码为字符串，解码失败时返回原字符串
     *
     * @param output
     */
    public static String base64Totring(String output) {
        // Bytes become text in the platform default charset. Any exception returns the input
        // unchanged, so a failed decode looks like an unencoded string.
        byte[] input = null;
        try {
            input = JavaBase64.decode(output);
            String b64encoded = new String(input);
            return b64encoded;
        } catch (Exception e) {
            return output;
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
    public static String getNowTime(String update_time) {
        // 生成时间对象
        Date date = new Date(System.currentTimeMillis());
        // 生成时间输出格式
        SimpleDateFormat formatter = new SimpleDateFormat(
                update_time);

        // update_time is a SimpleDateFormat pattern, e.g. "yyyy-MM-dd HH:mm". An invalid pattern
        // throws IllegalArgumentException, and the default time zone applies. A new formatter per
        // call means no instance is shared between threads.
        return formatter.format(date);
    }


}
