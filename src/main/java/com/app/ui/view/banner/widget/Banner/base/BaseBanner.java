package com.app.ui.view.banner.widget.Banner.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图基类：a ViewPager over the items given to setSource, one view per item from
 * onCreateItemView. startScroll turns the pages every period seconds, from the last back to the
 * first; a finger on the banner holds the turning until it lifts. Page positions reported to
 * page-change listeners and to OnItemClickL are item indexes in the source list.
 *
 * @param <E> item type
 * @param <T> the concrete banner, returned by the setters for chaining
 */
public abstract class BaseBanner<E, T extends BaseBanner<E, T>> extends RelativeLayout {

    /**
     * 点击轮播图
     */
    public interface OnItemClickL {
        void onItemClick(int position);
    }

    protected List<E> mDatas = new ArrayList<>();
    private final ViewPager mViewPager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnItemClickL mOnItemClickL;
    /** Seconds between two pages. */
    private long mPeriod = 5;
    private boolean mAutoScrollEnable = true;
    private boolean mEnableTouch = true;
    private boolean mIsScrolling;

    private final Runnable mScrollTask = new Runnable() {
        @Override
        public void run() {
            if (!mIsScrolling || mDatas.size() < 2) {
                return;
            }
            int next = mViewPager.getCurrentItem() + 1;
            mViewPager.setCurrentItem(next >= mDatas.size() ? 0 : next, next < mDatas.size());
            mHandler.postDelayed(this, mPeriod * 1000);
        }
    };

    public BaseBanner(Context context) {
        this(context, null);
    }

    public BaseBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context) {
            @Override
            public boolean onInterceptTouchEvent(MotionEvent ev) {
                // With touch off the pager does not swipe; taps still reach the item views.
                return mEnableTouch && super.onInterceptTouchEvent(ev);
            }

            @Override
            public boolean onTouchEvent(MotionEvent ev) {
                return mEnableTouch && super.onTouchEvent(ev);
            }
        };
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.setAdapter(new BannerAdapter());
    }

    /**
     * 创建第 position 项的视图
     */
    public abstract View onCreateItemView(int position);

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    /**
     * 设置数据源（替换之前的数据，回到第一页）
     */
    public T setSource(List<E> list) {
        mDatas = list == null ? new ArrayList<E>() : list;
        mViewPager.getAdapter().notifyDataSetChanged();
        mViewPager.setCurrentItem(0, false);
        return self();
    }

    /**
     * 第 position 项的数据
     */
    public E getItemPosition(int position) {
        return mDatas.get(position);
    }

    public T setAutoScrollEnable(boolean autoScrollEnable) {
        mAutoScrollEnable = autoScrollEnable;
        return self();
    }

    public T setEnableTouch(boolean enableTouch) {
        mEnableTouch = enableTouch;
        return self();
    }

    /**
     * @param period 翻页间隔（秒）
     */
    public T setPeriod(long period) {
        mPeriod = period;
        return self();
    }

    public void setOnItemClickL(OnItemClickL onItemClickL) {
        mOnItemClickL = onItemClickL;
    }

    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mViewPager.addOnPageChangeListener(listener);
    }

    /**
     * 开始自动翻页（需要至少两项且允许自动翻页）
     */
    public void startScroll() {
        pauseScroll();
        if (mAutoScrollEnable && mDatas.size() > 1) {
            mIsScrolling = true;
            mHandler.postDelayed(mScrollTask, mPeriod * 1000);
        }
    }

    private void pauseScroll() {
        mIsScrolling = false;
        mHandler.removeCallbacks(mScrollTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mIsScrolling) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                mHandler.removeCallbacks(mScrollTask);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mHandler.removeCallbacks(mScrollTask);
                mHandler.postDelayed(mScrollTask, mPeriod * 1000);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mIsScrolling) {
            mHandler.removeCallbacks(mScrollTask);
            mHandler.postDelayed(mScrollTask, mPeriod * 1000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // No turning while the banner is off screen; it resumes when attached again.
        mHandler.removeCallbacks(mScrollTask);
        super.onDetachedFromWindow();
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mDatas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View itemView = onCreateItemView(position);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickL != null) {
                        mOnItemClickL.onItemClick(position);
                    }
                }
            });
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Rebuild every page after setSource.
            return POSITION_NONE;
        }
    }
}
