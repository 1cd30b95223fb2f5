/*
 * Stand-in for ToastUtils' style type (com.hjq.toast.IToastStyle; not served by any registry):
 * what ToastUtils asks of the style given to init.
 */
package com.hjq.toast;

public interface IToastStyle {
    /** Gravity of the toast on screen, e.g. Gravity.CENTER. */
    int getGravity();

    /** ARGB colour of the rounded background. */
    int getBackgroundColor();

    /** ARGB colour of the text. */
    int getTextColor();

    /** Text size in sp. */
    float getTextSize();
}
