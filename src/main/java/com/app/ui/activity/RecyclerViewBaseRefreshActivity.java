/*
 * Shows a paged list that supports pull-to-refresh and load-more. A refresh sets pageIndex back to
 * 1 and raises isRefresh, while a load-more lowers isRefresh and increases pageIndex; both then
 * call requestData. The response reaches onSuccess, which hands the list to initData. initData
 * stops both loading indicators, clears old rows on a refresh, appends the new rows, and turns
 * paging off once a short page arrives. A subclass must assign mSuperBaseAdapter before
 * onActivityCreate runs, or the adapter is never attached.
 */
package com.app.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.melnefen.anyi.volunteer.R;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.List;

import okhttp3.Response;
import okhttp3.Call;

/**
 * 带有上拉加载的 Activity
 */

public abstract class RecyclerViewBaseRefreshActivity<T> extends BaseRefreshActivity<T> implements
		SuperRecyclerView.LoadingListener, SuperBaseAdapter.OnItemClickListener {
	protected SuperRecyclerView mRecyclerView;

	protected SuperBaseAdapter<T> mSuperBaseAdapter;

	/**
	 * Null data stops the indicators and nothing more, so the rows and the load-more state stay as
	 * they were.
	 */
	protected void initData(List<T> data) {
		mRecyclerView.completeLoadMore();
		mRecyclerView.completeRefresh();

		// Only a refresh picks the view state: 0 when rows arrived, 1 when the list is null or
		// empty.
		if (isRefresh) {
			if (data != null && data.size() > 0) {
				isVisableView(0);
			} else {
				isVisableView(1);
			}
		}

		if (data != null) {
			if (data.size() > 0) {
				if (isRefresh) {
					mSuperBaseAdapter.clearAll();
				}
				// onLoadMore lowers this flag again before each page, so a later call clears rows
				// only when it comes from a refresh.
				isRefresh = true;
				// A page shorter than pageSize means the last page. For example, with a pageSize
				// of 20, receiving 7 items marks no more data.
				if (data.size() < pageSize) {
					mRecyclerView.setNoMore(true);
					// The count is taken before addData, so after a refresh's clearAll it does not
					// include the page now arriving.
					if (mSuperBaseAdapter.getItemCount() < 10) {
						mRecyclerView.setLoadMoreEnabled(false);
					}
				} else {
					mRecyclerView.setNoMore(false);
					mRecyclerView.setLoadMoreEnabled(true);
				}
				mSuperBaseAdapter.addData(data);
			} else {
				mRecyclerView.setNoMore(true);
				if (mSuperBaseAdapter.getItemCount() < 10) {
					mRecyclerView.setLoadMoreEnabled(false);
				}
			}
		}
	}

	@Override
	protected void onActivityCreate(Bundle savedInstanceState) {
		mRecyclerView = findView(R.id.view_holder);
		if (mSuperBaseAdapter != null)
			mRecyclerView.setAdapter(mSuperBaseAdapter);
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
	public void onItemClick(View view, int position) {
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
	public void onSuccess(List<T> data, Call call, Response response) {
		super.onSuccess(data, call, response);
		initData(data);
	}

}
