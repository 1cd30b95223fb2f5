/*
 * Stand-in for Android-PickerView's time picker (com.bigkoo.pickerview.view.TimePickerView; not
 * served by any registry): a dialog with one NumberPicker per field chosen by setType (year, month,
 * day, hours, minutes, seconds, each followed by its label), starting at setDate (default: now)
 * and kept within setRangDate. "确定" closes it and hands the date to onTimeSelect; "取消" only
 * closes it. Fields that are not shown keep their value from the start date.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

/**
 * show copies the start date into mCalendar, clamps it into the range and builds the wheels. Each
 * wheel change goes through pick, which updates mCalendar, clamps it again and resets every
 * wheel's bounds and value from it. The year wheel spans the range's years, or 1900 to 2100 when
 * no range is set; the month wheel shows the Calendar month plus one. For example, moving 31
 * January's month to 2 first sets the day to 1, then switches to February, then sets the day to
 * min(31, 28 or 29).
 */
public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final TimePickerBuilder mOptions;
    private final NumberPicker[] mPickers = new NumberPicker[FIELDS.length];
    private Calendar mCalendar;
    private Dialog mDialog;

    public TimePickerView(TimePickerBuilder options) {
        mOptions = options;
    }

    public void show() {
        Context context = mOptions.context;
        mCalendar = (Calendar) (mOptions.date != null ? mOptions.date : Calendar.getInstance()).clone();
        clamp();

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = newButton(context, "取消");
        TextView confirm = newButton(context, "确定");
        bar.addView(cancel);
        bar.addView(new TextView(context), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(confirm);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mOptions.contentTextSize,
                context.getResources().getDisplayMetrics());
        for (int i = 0; i < FIELDS.length; i++) {
            if (i >= mOptions.type.length || !mOptions.type[i]) {
                continue;
            }
            final int field = FIELDS[i];
            NumberPicker picker = new NumberPicker(context);
            picker.setWrapSelectorWheel(false);
            picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            picker.setTextSize(textSize);
            picker.setOnValueChangedListener((p, oldValue, newValue) -> pick(field, newValue));
            mPickers[i] = picker;
            wheels.addView(picker);
            String label = mOptions.labels[i];
            if (label != null && !label.isEmpty()) {
                TextView labelView = new TextView(context);
                labelView.setText(label);
                wheels.addView(labelView);
            }
        }
        root.addView(wheels);
        updatePickers();

        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        cancel.setOnClickListener(v -> mDialog.dismiss());
        confirm.setOnClickListener(v -> {
            mDialog.dismiss();
            if (mOptions.listener != null) {
                mOptions.listener.onTimeSelect(mCalendar.getTime(), v);
            }
        });
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
        mDialog.show();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static TextView newButton(Context context, String text) {
        TextView button = new TextView(context);
        button.setText(text);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding / 2, padding, padding / 2);
        return button;
    }

    /** A wheel moved: months show 1..12; a new year or month keeps the day within that month. */
    private void pick(int field, int value) {
        if (field == Calendar.YEAR || field == Calendar.MONTH) {
            int day = mCalendar.get(Calendar.DAY_OF_MONTH);
            mCalendar.set(Calendar.DAY_OF_MONTH, 1);
            mCalendar.set(field, field == Calendar.MONTH ? value - 1 : value);
            mCalendar.set(Calendar.DAY_OF_MONTH, Math.min(day, mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            mCalendar.set(field, value);
        }
        clamp();
        updatePickers();
    }

    private void clamp() {
        if (mOptions.startDate != null && mCalendar.before(mOptions.startDate)) {
            mCalendar.setTimeInMillis(mOptions.startDate.getTimeInMillis());
        }
        if (mOptions.endDate != null && mCalendar.after(mOptions.endDate)) {
            mCalendar.setTimeInMillis(mOptions.endDate.getTimeInMillis());
        }
    }

    private void updatePickers() {
        for (int i = 0; i < FIELDS.length; i++) {
            NumberPicker picker = mPickers[i];
            if (picker == null) {
                continue;
            }
            int field = FIELDS[i];
            int min = 0;
            int max;
            if (field == Calendar.YEAR) {
                min = mOptions.startDate != null ? mOptions.startDate.get(Calendar.YEAR) : 1900;
                max = mOptions.endDate != null ? mOptions.endDate.get(Calendar.YEAR) : 2100;
            } else if (field == Calendar.MONTH) {
                min = 1;
                max = 12;
            } else if (field == Calendar.DAY_OF_MONTH) {
                min = 1;
                max = mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            } else {
                max = mCalendar.getActualMaximum(field);
            }
            picker.setMinValue(min);
            picker.setMaxValue(max);
            picker.setValue(field == Calendar.MONTH ? mCalendar.get(field) + 1 : mCalendar.get(field));
        }
    }
}
