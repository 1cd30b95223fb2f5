/*
 * Stand-in for Android-PickerView's time listener (com.bigkoo.pickerview.listener
 * .OnTimeSelectListener; not served by any registry).
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    /** The date picked; v is the confirm button. */
    void onTimeSelect(Date date, View v);
}
