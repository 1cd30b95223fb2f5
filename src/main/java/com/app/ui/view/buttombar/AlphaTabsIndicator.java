package com.app.ui.view.buttombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * 底部导航条：its child views are the tabs, in order. Tapping tab i marks it selected (the
 * selected state reaches the tab's own children, for selector icons and text colours), shows page
 * i of the ViewPager given with setViewPager and reports i to the listener. Page changes made
 * elsewhere on the pager move the selection too and are reported as well.
 */
public class AlphaTabsIndicator extends LinearLayout {

    private ViewPager mViewPager;
    private OnTabChangedListner mListener;
    private int mCurrentItem;

    public AlphaTabsIndicator(Context context) {
        super(context);
    }

    public AlphaTabsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initTabs();
    }

    private void initTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            final int index = i;
            View tab = getChildAt(i);
            tab.setClickable(true);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(index);
                }
            });
        }
        updateTabs(mCurrentItem);
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position != mCurrentItem) {
                    mCurrentItem = position;
                    updateTabs(position);
                    notifyTab(position);
                }
            }
        });
        initTabs();
        mCurrentItem = mViewPager.getCurrentItem();
        updateTabs(mCurrentItem);
    }

    public void setOnTabChangedListner(OnTabChangedListner listener) {
        mListener = listener;
    }

    private void onTabClick(int index) {
        // mCurrentItem is set first, so the pager's onPageSelected for this change reports
        // nothing and the tab is reported once, below.
        mCurrentItem = index;
        updateTabs(index);
        if (mViewPager != null) {
            mViewPager.setCurrentItem(index, false);
        }
        notifyTab(index);
    }

    private void updateTabs(int selected) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == selected);
        }
    }

    private void notifyTab(int index) {
        if (mListener != null) {
            mListener.onTabSelected(index);
        }
    }
}
