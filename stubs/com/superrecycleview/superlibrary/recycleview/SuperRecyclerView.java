/*
 * Stand-in for SuperRecyclerView (com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
 * not served by any registry): a RecyclerView with pull-to-refresh and load-more.
 *
 * The adapter set on it is wrapped with a refresh header as the first row and a load-more footer as
 * the last (both 0 high while closed). Pulling down while the list is at its top opens the header; released past its full
 * height it calls LoadingListener.onRefresh and stays open until completeRefresh. Reaching the end
 * of the list while scrolling calls onLoadMore when load-more is enabled, nothing is loading and
 * setNoMore(true) has not been called; completeLoadMore ends that state. The progress styles are
 * accepted and kept; the header shows the arrow image given to setArrowImageView.
 */
package com.superrecycleview.superlibrary.recycleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

/**
 * Keeps refresh and load-more state in flags shared by the touch handler, the scroll callbacks and
 * the complete and setNoMore calls. The header's layout-param height is its open state: while the
 * list is at its top, each move changes it by half the finger's travel, and the next event that is
 * not a move sets it to mRefreshHeight or 0. WrapAdapter shifts every inner position by one and
 * forwards the inner adapter's change notices with that shift, so row 0 and the last row stay the
 * header and footer. The grid lookup likewise passes position - 1 to SuperBaseAdapter.spanSizeOf.
 */
public class SuperRecyclerView extends RecyclerView {
    private static final int TYPE_REFRESH_HEADER = -1;
    private static final int TYPE_LOAD_MORE_FOOTER = -2;
    /** The header opens by half the finger's travel. */
    private static final float DRAG_RATE = 2f;

    private boolean mRefreshEnabled = true;
    private boolean mLoadMoreEnabled = true;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    private boolean mNoMore;
    private int mRefreshProgressStyle;
    private int mLoadingMoreProgressStyle;
    private int mArrowImageId;
    private LoadingListener mLoadingListener;
    private WrapAdapter mWrapAdapter;
    private float mLastY = -1;

    private LinearLayout mRefreshHeader;
    private ImageView mArrowView;
    private TextView mRefreshText;
    /** Height of the open header; pulling past it and releasing starts a refresh. */
    private int mRefreshHeight;
    private TextView mLoadMoreFooter;

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    public SuperRecyclerView(Context context) {
        this(context, null);
    }

    public SuperRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mRefreshHeight = (int) (60 * density);

        mRefreshHeader = new LinearLayout(context);
        mRefreshHeader.setGravity(Gravity.CENTER);
        mRefreshHeader.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        mArrowView = new ImageView(context);
        mRefreshText = new TextView(context);
        mRefreshText.setText("下拉刷新");
        mRefreshText.setPadding((int) (8 * density), 0, 0, 0);
        mRefreshHeader.addView(mArrowView);
        mRefreshHeader.addView(mRefreshText);

        mLoadMoreFooter = new TextView(context);
        mLoadMoreFooter.setGravity(Gravity.CENTER);
        mLoadMoreFooter.setPadding(0, (int) (12 * density), 0, (int) (12 * density));
        mLoadMoreFooter.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        updateFooter();
    }

    public void setRefreshEnabled(boolean enabled) {
        mRefreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
        updateFooter();
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void setRefreshProgressStyle(int style) {
        mRefreshProgressStyle = style;
    }

    public void setLoadingMoreProgressStyle(int style) {
        mLoadingMoreProgressStyle = style;
    }

    public void setArrowImageView(int resId) {
        mArrowImageId = resId;
        mArrowView.setImageResource(resId);
    }

    public void completeRefresh() {
        mRefreshing = false;
        setHeaderHeight(0);
        updateHeader();
    }

    public void completeLoadMore() {
        mLoadingMore = false;
        updateFooter();
    }

    public void setNoMore(boolean noMore) {
        mLoadingMore = false;
        mNoMore = noMore;
        updateFooter();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        mWrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(mWrapAdapter);
    }

    /** A GridLayoutManager gets spans that give the header, the footer and the adapter's headers whole rows. */
    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        if (layout instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layout;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (mWrapAdapter == null) {
                        return 1;
                    }
                    if (position == 0 || position == mWrapAdapter.getItemCount() - 1) {
                        return grid.getSpanCount();
                    }
                    if (mWrapAdapter.mInner instanceof SuperBaseAdapter) {
                        return ((SuperBaseAdapter<?>) mWrapAdapter.mInner).spanSizeOf(grid, position - 1);
                    }
                    return 1;
                }
            });
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mLastY == -1) {
            mLastY = e.getRawY();
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getRawY() - mLastY;
                mLastY = e.getRawY();
                if (canPull() && isAtTop() && (dy > 0 || headerHeight() > 0)) {
                    setHeaderHeight(headerHeight() + (int) (dy / DRAG_RATE));
                    updateHeader();
                    if (headerHeight() > 0) {
                        return false;
                    }
                }
                break;
            default:
                mLastY = -1;
                if (canPull() && headerHeight() > 0) {
                    if (headerHeight() >= mRefreshHeight) {
                        mRefreshing = true;
                        setHeaderHeight(mRefreshHeight);
                        updateHeader();
                        mLoadingListener.onRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            checkLoadMore();
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dy > 0) {
            checkLoadMore();
        }
    }

    private void checkLoadMore() {
        if (!mLoadMoreEnabled || mLoadingListener == null || mLoadingMore || mNoMore || mRefreshing
                || mWrapAdapter == null || mWrapAdapter.mInner.getItemCount() == 0 || !isAtEnd()) {
            return;
        }
        mLoadingMore = true;
        updateFooter();
        mLoadingListener.onLoadMore();
    }

    /** The refresh header (row 0) is laid out at the top edge. */
    private boolean isAtTop() {
        return mRefreshHeader.getParent() == this && mRefreshHeader.getTop() >= getPaddingTop();
    }

    /** The last row before the footer is on screen. */
    private boolean isAtEnd() {
        LayoutManager layout = getLayoutManager();
        if (layout instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layout).findLastVisibleItemPosition() >= mWrapAdapter.getItemCount() - 2;
        }
        return !canScrollVertically(1);
    }

    private boolean canPull() {
        return mRefreshEnabled && mLoadingListener != null && !mRefreshing && mWrapAdapter != null;
    }

    private int headerHeight() {
        return mRefreshHeader.getLayoutParams().height;
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams params = mRefreshHeader.getLayoutParams();
        params.height = Math.max(0, height);
        mRefreshHeader.setLayoutParams(params);
    }

    private void updateHeader() {
        if (mRefreshing) {
            mRefreshText.setText("正在刷新...");
            mArrowView.setVisibility(View.GONE);
        } else {
            boolean release = headerHeight() >= mRefreshHeight;
            mRefreshText.setText(release ? "释放立即刷新" : "下拉刷新");
            mArrowView.setVisibility(View.VISIBLE);
            mArrowView.setRotation(release ? 180 : 0);
        }
    }

    /** The footer shows while more is loading, and at the end once there is no more. */
    private void updateFooter() {
        boolean show = mLoadMoreEnabled && (mLoadingMore || mNoMore);
        mLoadMoreFooter.setText(mNoMore ? "没有更多了" : "正在加载...");
        ViewGroup.LayoutParams params = mLoadMoreFooter.getLayoutParams();
        params.height = show ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
        mLoadMoreFooter.setLayoutParams(params);
        mLoadMoreFooter.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    /** The caller's adapter between the refresh header (row 0) and the load-more footer (last row). */
    private class WrapAdapter extends Adapter<ViewHolder> {
        final Adapter mInner;

        @SuppressWarnings("unchecked")
        WrapAdapter(Adapter inner) {
            mInner = inner;
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    notifyItemRangeChanged(start + 1, count);
                }

                @Override
                public void onItemRangeChanged(int start, int count, Object payload) {
                    notifyItemRangeChanged(start + 1, count, payload);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(start + 1, count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(start + 1, count);
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mInner.getItemCount() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            if (position == getItemCount() - 1) {
                return TYPE_LOAD_MORE_FOOTER;
            }
            return mInner.getItemViewType(position - 1);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER || viewType == TYPE_LOAD_MORE_FOOTER) {
                View view = viewType == TYPE_REFRESH_HEADER ? mRefreshHeader : mLoadMoreFooter;
                return new ViewHolder(view) {
                };
            }
            return mInner.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (position == 0 || position == getItemCount() - 1) {
                return;
            }
            mInner.onBindViewHolder(holder, position - 1);
        }
    }
}
