/*
 * Pull-to-refresh and load-more list on a SuperRecyclerView. onRefresh resets to page 1 and
 * onLoadMore moves to the next page; both set isRefresh and call requestData. onSuccess hands the
 * parsed list to initData, which replaces or extends the adapter and sets the no-more and
 * load-more flags. Subclasses must assign mSuperBaseAdapter before onActivityCreate runs, or the
 * adapter is never attached.
 */
package com.melnefen.civilizaitonaar.libaray.activity.volunteer;

import android.os.Bundle;
import android.view.View;

import com.melnefen.anyi.volunteer.R;
import com.lzy.okgo.model.Response;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.List;

public abstract class RecyclerViewBaseRefreshActivity<T> extends BaseRefreshActivity<T> implements
        SuperRecyclerView.LoadingListener, SuperBaseAdapter.OnItemClickListener {
    protected SuperRecyclerView mRecyclerView;
    protected SuperBaseAdapter<T> mSuperBaseAdapter;

    protected void initData(List<T> list) {
        mRecyclerView.completeLoadMore();
        mRecyclerView.completeRefresh();


        // Only a refresh changes the view state: 0 for a non-empty list and 1 for an empty or null
        // one.
        if (isRefresh) {
            if (list != null && list.size() > 0) {
                isVisableView(0);
            } else {
                isVisableView(1);
            }
        }
        if (list != null) {
            if (list.size() > 0) {
                if (isRefresh) {
                    mSuperBaseAdapter.clearAll();
                }
                // Each non-empty page switches back to refresh mode, so onLoadMore must set the
                // flag to false again before the next page is requested.
                isRefresh = true;

            // A page shorter than pageSize is taken as the last, and the item count is read before
            // addData. A refresh returning 5 rows checks 0 after clearAll and turns load-more off,
            // while 5 rows arriving after 20 keep it on.
            if (list.size() < pageSize) {
                //数据已加载完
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
                //数据已加载完
                mRecyclerView.setNoMore(true);
                if (mSuperBaseAdapter.getItemCount() < 10) {
                    mRecyclerView.setLoadMoreEnabled(false);
                }
            }
        }


    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        mRecyclerView = (SuperRecyclerView) findView(R.id.view_holder);

        if (mSuperBaseAdapter != null)
            mRecyclerView.setAdapter(mSuperBaseAdapter);

        //使用sRecyclerView
        if (mRecyclerView != null) {
            mRecyclerView.setRefreshEnabled(true);
            mRecyclerView.setLoadMoreEnabled(true);
            mRecyclerView.setLoadingListener(this);
            mRecyclerView.setRefreshProgressStyle(22);
            mRecyclerView.setLoadingMoreProgressStyle(0);

            mRecyclerView.setArrowImageView(R.mipmap.ic_pulltorefresh_arrow);

            if (mSuperBaseAdapter != null) {
                mSuperBaseAdapter.setOnItemClickListener(this);
            }
        }
    }

    @Override
    public void onLoadMore() {
        isRefresh = false;
        pageIndex++;
        requestData();
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        pageIndex = 1;
        requestData();
    }

    @Override
    public void onItemClick(View itemView, int position) {

    }

    @Override
    public void onSuccess(Response<List<T>> response) {
        super.onSuccess(response);
        initData(response.body());
    }
}
