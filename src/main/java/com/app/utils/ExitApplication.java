/*
 * Finishes the activity only on a second press within 2500 ms; for example, presses at 10000 and
 * 11200 ms differ by 1200, so the second exits.
 */
package com.app.utils;

import android.app.Activity;
import android.content.Context;

/**
 * 应用程序退出控制
 */
public class ExitApplication {
    public static long beforeTime = 0;

    public static void exit(Context context) {
        long currentTime = System.currentTimeMillis();
        if ((currentTime - beforeTime) < 2500) {
            ((Activity) context).finish();
        } else {
            beforeTime = currentTime;
            DebugUntil.createInstance().toastStr("再按一次退出程序");
        }
    }
}
