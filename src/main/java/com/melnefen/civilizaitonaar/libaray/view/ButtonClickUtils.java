package com.melnefen.civilizaitonaar.libaray.view;

import android.os.SystemClock;

/**
 * 防止按钮连续点击
 */
public class ButtonClickUtils {

    /**
     * 两次有效点击的最短间隔（毫秒）
     */
    private static final long MIN_CLICK_DELAY_TIME = 1000;

    private static long lastClickTime;

    /**
     * @return true when this click may go ahead: the first click, or one at least 1 s after the
     * last accepted click. A clock reading not after the last accepted click (a restarted clock)
     * also counts as a new first click.
     */
    public static boolean isFastClick() {
        long curClickTime = SystemClock.elapsedRealtime();
        long passed = curClickTime - lastClickTime;
        if (lastClickTime == 0 || passed <= 0 || passed >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = curClickTime;
            return true;
        }
        return false;
    }
}
