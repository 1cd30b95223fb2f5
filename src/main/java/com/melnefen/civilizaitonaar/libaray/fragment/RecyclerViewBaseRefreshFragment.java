/*
 * Runs a SuperRecyclerView list with pull-to-refresh and load-more on top of the inherited paging
 * fields. onRefresh resets to page 1 and onLoadMore advances the page, and both then call
 * requestData. A response arrives in onSuccess, which hands the body to successData to replace or
 * append adapter rows and set the no-more state. A failure arrives in onError, which rolls the
 * page back. Subclasses must create mSuperBaseAdapter before calling super.initView, or the
 * adapter is never attached.
 */
package com.melnefen.civilizaitonaar.libaray.fragment;

import android.view.View;

import com.melnefen.anyi.volunteer.R;
import com.lzy.okgo.model.Response;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.List;

/**
 * 下拉数据刷新基类
 * 上拉加载基类
 * <p>
 * 基于RecyclerView改版
 */
public abstract class RecyclerViewBaseRefreshFragment<T> extends BaseRefreshFragment<T>
        implements SuperRecyclerView.LoadingListener, SuperBaseAdapter.OnItemClickListener {

    protected SuperRecyclerView mRecyclerView;
    protected SuperBaseAdapter<T> mSuperBaseAdapter;
    /**
     * Set true by every successData call; setFirst lets callers reset it.
     */
    protected boolean isFirst;
    protected int mType;

    @Override
    protected void initView() {
        mRecyclerView = findView(R.id.view_holder);
        if (mSuperBaseAdapter != null && mRecyclerView != null) {
            mRecyclerView.setAdapter(mSuperBaseAdapter);
            mSuperBaseAdapter.setOnItemClickListener(this);
        }
        if (mRecyclerView != null) {
            mRecyclerView.setRefreshEnabled(true);
            mRecyclerView.setLoadMoreEnabled(true);
            mRecyclerView.setLoadingListener(this);
            mRecyclerView.setRefreshProgressStyle(22);
            mRecyclerView.setLoadingMoreProgressStyle(0);
            mRecyclerView.setArrowImageView(R.mipmap.ic_pulltorefresh_arrow);
        }
    }

    @Override
    public void initRequest() {
        emptyLayoutClick();
    }

    /**
     * The error overlay appears only on a refresh with an empty adapter, so rows already shown
     * stay visible.
     */
    protected void error() {
        if (isRefresh) {
            if (mSuperBaseAdapter.getItemCount() == 0) {
                isVisableView(2);
            }
        }
        // Trace: a load-more from page 2 to 3 fails, pageIndex returns to 2, and the next
        // load-more asks for page 3 again; page 1 is never decremented.
        if (pageIndex != 1)
            pageIndex--;
        if (mRecyclerView != null) {
            // Both calls run, so whichever spinner is active stops.
            mRecyclerView.completeLoadMore();
            mRecyclerView.completeRefresh();
        }
    }

    @Override
    public void onError(Response<List<T>> response) {
        error();
        super.onError(response);
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onLoadMore() {
        isRefresh = false;
        pageIndex = pageIndex + 1;
        requestData();
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        pageIndex = 1;
        requestData();
    }

    @Override
    public void onSuccess(Response<List<T>> response) {
        successData(response.body());
        super.onSuccess(response);
    }

    public void setFirst(boolean isFirst) {
        this.isFirst = isFirst;
    }

    /**
     * A new key makes the next visible pass rerun initData as a refresh from page 1.
     */
    @Override
    public void setmSearchKey(String searchKey) {
        super.setmSearchKey(searchKey);
        isFirstLoad = true;
        isRefresh = true;
        pageIndex = 1;
    }

    public void setmType(int mType) {
        this.mType = mType;
    }

    protected void successData(List<T> list) {
        isFirst = true;
        // Without a list view nothing is updated, not even the spinners.
        if (mRecyclerView == null)
            return;
        mRecyclerView.completeLoadMore();
        mRecyclerView.completeRefresh();
        if (isRefresh) {
            if (list != null && list.size() > 0) {
                isVisableView(0);
            } else {
                isVisableView(1);
            }
        }
        if (list != null) {
            if (list.size() > 0) {
                if (isRefresh)
                    mSuperBaseAdapter.clearAll();
                // Reset after each non-empty page, so a requestData not started by onLoadMore
                // counts as a refresh.
                isRefresh = true;
                // A page shorter than pageSize is the last. Example: a refresh returns 7 rows with
                // size 20; clearAll leaves 0 rows, 0 < 10 turns load-more off, then the 7 rows are
                // added.
                if (list.size() < pageSize) {
                    mRecyclerView.setNoMore(true);
                    if (mSuperBaseAdapter.getItemCount() < 10) {
                        mRecyclerView.setLoadMoreEnabled(false);
                    }
                } else {
                    mRecyclerView.setNoMore(false);
                    mRecyclerView.setLoadMoreEnabled(true);
                }
                mSuperBaseAdapter.addData(list);
            } else {
                mRecyclerView.setNoMore(true);
                if (mSuperBaseAdapter.getItemCount() < 10) {
                    mRecyclerView.setLoadMoreEnabled(false);
                }
            }
        }
    }
}
