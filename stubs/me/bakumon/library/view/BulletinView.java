/*
 * Stand-in for BulletinView (me.bakumon.library.view.BulletinView; not served by any registry): a
 * FrameLayout that shows the adapter's views one at a time, moving on to the next every few
 * seconds while it is attached to a window, and reports a tap with the shown item's position.
 */
package me.bakumon.library.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import me.bakumon.library.adapter.BulletinAdapter;

public class BulletinView extends FrameLayout {
    private static final long INTERVAL_MS = 3000;
    private static final long ANIMATION_MS = 500;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            if (mAdapter != null && mAdapter.getCount() > 1) {
                showItem((mPosition + 1) % mAdapter.getCount(), true);
            }
            mHandler.postDelayed(this, INTERVAL_MS);
        }
    };
    private BulletinAdapter<?> mAdapter;
    private OnBulletinItemClickListener mListener;
    private int mPosition;

    public interface OnBulletinItemClickListener {
        void onBulletinItemClick(int position);
    }

    public BulletinView(Context context) {
        this(context, null);
    }

    public BulletinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (mListener != null && mAdapter != null && mAdapter.getCount() > 0) {
                mListener.onBulletinItemClick(mPosition);
            }
        });
    }

    public void setOnBulletinItemClickListener(OnBulletinItemClickListener listener) {
        mListener = listener;
    }

    /** Shows the adapter's first item. */
    public void setAdapter(BulletinAdapter<?> adapter) {
        mAdapter = adapter;
        removeAllViews();
        if (adapter != null && adapter.getCount() > 0) {
            showItem(0, false);
        }
    }

    private void showItem(int position, boolean animate) {
        mPosition = position;
        View view = mAdapter.getView(position);
        removeAllViews();
        addView(view);
        if (animate) {
            // slides in from below
            Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
            animation.setDuration(ANIMATION_MS);
            view.startAnimation(animation);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mHandler.postDelayed(mNext, INTERVAL_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mNext);
        super.onDetachedFromWindow();
    }
}
