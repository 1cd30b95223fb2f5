/*
 * Provides debug logging behind the static mFlagLogDebug switch, plus toast helpers reached
 * through a lazily created single instance from createInstance.
 */
package com.app.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.hjq.toast.ToastUtils;

public class DebugUntil {
    // 静态资源变量
    private static final String Tag = "RG";

    // 实例静态变量
    public static DebugUntil mDebugUntil;

    // 调试模式标识
    public static boolean mFlagLogDebug = false;

    private Toast mToast;

    private DebugUntil() {
    }

    public static void SystemPrintOut(String title, String mess) {
        if (mFlagLogDebug && mDebugUntil == null) {
            System.out.print(title + "------>>>>>>" + mess);
        }

    }

    /**
     * Creates the instance on the first call and returns that same one on every later call.
     */
    public static DebugUntil createInstance() {
        if (DebugUntil.mDebugUntil == null) {
            DebugUntil.mDebugUntil = new DebugUntil();
        }
        return DebugUntil.mDebugUntil;
    }

    public static void logDebug(String message) {
        if (mFlagLogDebug)
            Log.e(Tag, message);
    }

    /**
     * Toast输入字符串
     *
     * @param text    转化为Toast的字符串
     * @param context 上下文环境
     */
    public void toastStr(String text, Context context) {
        // One Toast is kept and its text replaced, so quick repeated calls update the visible
        // message instead of queuing new toasts; the context from the first call is the one kept.
        if (this.mToast == null) {
            this.mToast = Toast.makeText(context, text, 1000);
            this.mToast.show();
        } else {
            this.mToast.setText(text);
            this.mToast.show();
        }
    }

    public void toastStr(String text) {
        ToastUtils.show(text);
    }
}
