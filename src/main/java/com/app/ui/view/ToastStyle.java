/*
 * Fixed toast style: every getter returns a constant and the context argument is ignored.
 */
package com.app.ui.view;

import android.content.Context;
import android.view.Gravity;

import com.hjq.toast.IToastStyle;

/**
 * 吐司样式：屏幕中间，半透明黑底白字，14sp
 */
public class ToastStyle implements IToastStyle {

    public ToastStyle(Context context) {
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getBackgroundColor() {
        // ARGB value: alpha 0xCC is 204 of 255, about 80% opaque black behind the white text.
        return 0xCC000000;
    }

    @Override
    public int getTextColor() {
        return 0xFFFFFFFF;
    }

    @Override
    public float getTextSize() {
        return 14;
    }
}
