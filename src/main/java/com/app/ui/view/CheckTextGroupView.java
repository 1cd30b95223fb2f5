package com.app.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 单选文字组：each text is a tag laid out left to right, wrapping to a new row when the width
 * runs out. Tapping a tag checks it and unchecks the others.
 */
public class CheckTextGroupView extends ViewGroup {

    private static final int COLOR_CHECKED = 0xFFE53935;

    /**
     * One text and whether it is checked.
     */
    public static class CheckText {
        private final String text;
        private boolean checked;

        CheckText(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }

        public boolean isChecked() {
            return checked;
        }
    }

    private final List<CheckText> mCheckTexts = new ArrayList<>();
    private final int mSpace;

    public CheckTextGroupView(Context context) {
        this(context, null);
    }

    public CheckTextGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpace = dp(8);
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 设置全部文字（清除之前的文字和选择）
     */
    public void updateTexts(List<String> texts) {
        removeAllViews();
        mCheckTexts.clear();
        if (texts == null) {
            return;
        }
        for (int i = 0; i < texts.size(); i++) {
            final int index = i;
            mCheckTexts.add(new CheckText(texts.get(i)));
            TextView textView = new TextView(getContext());
            textView.setText(texts.get(i));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(dp(12), dp(6), dp(12), dp(6));
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    check(index);
                }
            });
            addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            refresh(i);
        }
    }

    private void check(int index) {
        for (int i = 0; i < mCheckTexts.size(); i++) {
            mCheckTexts.get(i).checked = i == index;
            refresh(i);
        }
    }

    /**
     * 全部文字（按显示顺序）
     */
    public List<CheckText> getCheckTexts() {
        return mCheckTexts;
    }

    /**
     * 选中的文字（单选，所以最多一个）
     */
    public List<CheckText> getCheckeds() {
        List<CheckText> checkeds = new ArrayList<>();
        for (CheckText checkText : mCheckTexts) {
            if (checkText.checked) {
                checkeds.add(checkText);
            }
        }
        return checkeds;
    }

    /**
     * 清除选择
     */
    public void cleanRadioChecked() {
        for (int i = 0; i < mCheckTexts.size(); i++) {
            mCheckTexts.get(i).checked = false;
            refresh(i);
        }
    }

    private void refresh(int index) {
        TextView textView = (TextView) getChildAt(index);
        boolean checked = mCheckTexts.get(index).checked;
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp(4));
        background.setStroke(dp(1), checked ? COLOR_CHECKED : Color.LTGRAY);
        background.setColor(checked ? COLOR_CHECKED : Color.WHITE);
        textView.setBackground(background);
        textView.setTextColor(checked ? Color.WHITE : Color.DKGRAY);
        textView.setSelected(checked);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int x = 0, y = 0, rowHeight = 0, widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            if (bounded && x > 0 && x + w > maxWidth) {
                x = 0;
                y += rowHeight + mSpace;
                rowHeight = 0;
            }
            x += w + mSpace;
            widest = Math.max(widest, x - mSpace);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        int width = resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(y + rowHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += rowHeight + mSpace;
                rowHeight = 0;
            }
            child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
            x += w + mSpace;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
