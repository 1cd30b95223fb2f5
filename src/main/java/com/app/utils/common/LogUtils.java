package com.app.utils.common;

import android.util.Log;

import com.app.utils.DebugUntil;

/**
 * 日志：只在调试模式（DebugUntil.mFlagLogDebug）下输出
 */
public class LogUtils {

    private static final String TAG = "LogUtils";

    public static void i(String msg) {
        if (DebugUntil.mFlagLogDebug) {
            Log.i(TAG, msg);
        }
    }
}
