/*
 * setList builds one TextView per string and keeps a parallel mSelected list, where entry i holds
 * the state of child i, and refresh restyles a child from its flag. onMeasure and onLayout walk
 * the children with the same left-to-right flow and mSpace gaps, so the rows they compute agree
 * whenever the width is bounded. Selections are read back as indices through
 * getAllItemSelectedIndex. Subclasses can change what a tap does by overriding onItemClick, using
 * the protected isItemSelected and setItemSelected.
 */
package com.melnefen.civilizaitonaar.libaray.view;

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
 * 多选标签：each text is a tag laid out left to right, wrapping to a new row when the width runs
 * out. Tapping a tag toggles it; any number may be selected.
 */
public class CvMultiLineChooseLayout extends ViewGroup {

    /**
     * Opaque ARGB red, used for both the border and the fill of a selected tag.
     */
    private static final int COLOR_SELECTED = 0xFFE53935;

    /**
     * Must stay the same size as the child list and in the same order, because refresh reads child
     * i and flag i together. Adding child views by any route other than setList would break that
     * pairing.
     */
    private final List<Boolean> mSelected = new ArrayList<>();
    /**
     * Used as both the horizontal gap between tags and the vertical gap between rows.
     */
    private final int mSpace;

    public CvMultiLineChooseLayout(Context context) {
        this(context, null);
    }

    public CvMultiLineChooseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpace = dp(8);
    }

    private int dp(int value) {
        // Rounds to the nearest pixel. For example, dp(8) at density 2.75 is 22 + 0.5 = 22.5,
        // which becomes 22.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 设置全部标签（清除之前的标签和选择）
     */
    public void setList(List<String> list) {
        // Views and flags are both cleared first, so a null list leaves the layout empty with no
        // stale selection.
        removeAllViews();
        mSelected.clear();
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            // Each listener captures its own final index, so a tap toggles the tag it was built
            // for.
            final int index = i;
            // The flag is added before refresh(i) runs, because refresh reads mSelected.get(i).
            mSelected.add(false);
            TextView textView = new TextView(getContext());
            textView.setText(list.get(i));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(dp(12), dp(6), dp(12), dp(6));
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(index);
                }
            });
            addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            // Called after addView, so getChildAt(i) already returns this TextView and it starts
            // in the unselected style.
            refresh(i);
        }
    }

    /**
     * 选中标签的下标，从小到大
     */
    public List<Integer> getAllItemSelectedIndex() {
        List<Integer> indexes = new ArrayList<>();
        for (int i = 0; i < mSelected.size(); i++) {
            if (mSelected.get(i)) {
                indexes.add(i);
            }
        }
        return indexes;
    }

    /**
     * 取消全部选择
     */
    public void cancelAllSelectedItems() {
        for (int i = 0; i < mSelected.size(); i++) {
            mSelected.set(i, false);
            refresh(i);
        }
    }

    /**
     * 点击标签：切换它的选择
     */
    protected void onItemClick(int index) {
        // An index outside 0 to size - 1 throws IndexOutOfBoundsException from mSelected.
        setItemSelected(index, !isItemSelected(index));
    }

    protected boolean isItemSelected(int index) {
        return mSelected.get(index);
    }

    protected void setItemSelected(int index, boolean selected) {
        mSelected.set(index, selected);
        refresh(index);
    }

    private void refresh(int index) {
        // The cast assumes every child is a TextView added by setList.
        TextView textView = (TextView) getChildAt(index);
        boolean selected = mSelected.get(index);
        // A new drawable is built on every call, so no two tags share a background object whose
        // colour change would show on both.
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp(4));
        background.setStroke(dp(1), selected ? COLOR_SELECTED : Color.LTGRAY);
        background.setColor(selected ? COLOR_SELECTED : Color.WHITE);
        textView.setBackground(background);
        textView.setTextColor(selected ? Color.WHITE : Color.DKGRAY);
        // Also sets the view's selected state, so selector-based styling and accessibility see the
        // same state as mSelected.
        textView.setSelected(selected);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // With an UNSPECIFIED width there is no limit, so no wrapping happens and all tags go on
        // one row.
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int x = 0, y = 0, rowHeight = 0, widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // Wraps only when x > 0, so a tag wider than the row still takes a row of its own
            // instead of leaving an empty one above it. For example, with maxWidth 300, tags 120
            // wide and mSpace 16, the first tag leaves x at 136 and the second fits at 256. The
            // third gives 392 + 120 > 300, so it starts a new row.
            if (bounded && x > 0 && x + w > maxWidth) {
                x = 0;
                y += rowHeight + mSpace;
                rowHeight = 0;
            }
            x += w + mSpace;
            // Subtracts the trailing gap, so a row's width stops at the right edge of its last
            // tag. In the example above, widest is 256.
            widest = Math.max(widest, x - mSpace);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // resolveSize returns the spec size for EXACTLY and min(content, spec size) for AT_MOST,
        // so the content width applies only when the parent leaves room for it.
        int width = resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(y + rowHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the width actually assigned, which can differ from the width measured when the
        // parent overrides it.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Same wrap rule as onMeasure, but always bounded by the width assigned, so the rows
            // match the measured height only when the measure spec was bounded.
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
