/*
 * Pull-to-refresh list fragment that registers itself as the SuperRecyclerView loading listener.
 * It turns pull and scroll events into page-index changes and requestData calls, then feeds
 * replies into the adapter. isRefresh decides whether a reply replaces the list and sets the
 * status view, or is appended. A subclass must assign mSuperBaseAdapter before onCreateView for
 * initView to attach it.
 */
package com.app.ui.fragment;

import android.view.View;

import com.melnefen.anyi.volunteer.R;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * list列表fragment基类
 */

public abstract class RecyclerViewBaseRefreshFragment<T> extends BaseRefreshFragment<T> implements SuperRecyclerView.LoadingListener, SuperBaseAdapter.OnItemClickListener {

    protected SuperRecyclerView mRecyclerView;

    protected SuperBaseAdapter<T> mSuperBaseAdapter;

    protected int mType;

    protected  boolean  isFirst;

    @Override
    protected void initView() {
        // The same view_holder id is the content view that isVisableView shows and hides.
        mRecyclerView = findView(R.id.view_holder);
        if(mSuperBaseAdapter !=null && mRecyclerView !=null){
            mRecyclerView.setAdapter(mSuperBaseAdapter);
            mSuperBaseAdapter.setOnItemClickListener(this);
        }
        if(mRecyclerView !=null){
            mRecyclerView.setRefreshEnabled(true);
            mRecyclerView.setLoadMoreEnabled(true);
            mRecyclerView.setLoadingListener(this);
            mRecyclerView.setRefreshProgressStyle(22);//设置下拉刷新的样式
            mRecyclerView.setLoadingMoreProgressStyle(0);//设置加载更多的样式
            mRecyclerView.setArrowImageView(R.mipmap.ic_pulltorefresh_arrow);//设置下拉刷新箭头
        }
    }

    @Override
    public void initRequest() {
        emptyLayoutClick();
    }

    protected void error(){
        // The network-error status appears only when a refresh fails with an empty list. This line
        // needs mSuperBaseAdapter to be non-null.
        if(isRefresh && mSuperBaseAdapter.getItemCount()==0){
            isVisableView(2);
        }
        // Rolls back the page so the next load-more asks for the same page again. For example, a
        // failure on page 3 leaves 2 and the next onLoadMore requests 3, while page 1 stays at 1.
        pageIndex = pageIndex == 1 ? 1 :pageIndex-1;
        if(mRecyclerView !=null){
            mRecyclerView.completeLoadMore();
            mRecyclerView.completeRefresh();
        }
    }

    protected void successData(List<T> data){
        isFirst = true;
        if(mRecyclerView ==null){
            return;
        }
        mRecyclerView.completeLoadMore();
        mRecyclerView.completeRefresh();
        if(isRefresh){
            if(data !=null && data.size()>0){
                isVisableView(0);
            }else{
                isVisableView(1);
            }
        }
        if(data ==null){
          return;
        }
        if(data.size()>0) {
            if(isRefresh){
                // Only a refresh replaces the list. isRefresh is then reset, so a reply that is
                // not preceded by onLoadMore is treated as a refresh.
                mSuperBaseAdapter.clearAll();
            }
            isRefresh = true;
            // A short page, for example 12 rows when pageSize is 20, marks the end of the list.
            // The item count is read before addData, so after a refresh's clearAll it is 0 and
            // load-more is turned off.
            if (data.size() < pageSize) {
                mRecyclerView.setNoMore(true);
                if(mSuperBaseAdapter.getItemCount()<10){
                    mRecyclerView.setLoadMoreEnabled(false);
                }
            } else {
                mRecyclerView.setNoMore(false);
                mRecyclerView.setLoadMoreEnabled(true);
            }
            mSuperBaseAdapter.addData(data);
        }else{
            mRecyclerView.setNoMore(true);
            if(mSuperBaseAdapter.getItemCount()<10){
                mRecyclerView.setLoadMoreEnabled(false);
            }
        }
    }


    @Override
    public void onCacheSuccess(List<T> data, Call request) {
        // A cached page is shown only on a refresh, through the same list handling as network
        // data. On a load-more it would set isRefresh, and the page's network reply would then
        // clear the list, so that reply alone adds the page.
        if(isRefresh){
            successData(data);
        }
        super.onCacheSuccess(data, request);
    }

    @Override
    public void onSuccess(List<T> data, Call request, Response response) {

        successData(data);

        super.onSuccess(data, request, response);
    }

    @Override
    public void onError(Call request, Response response, Exception e) {
        error();
        super.onError(request, response, e);
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        this.pageIndex = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        // With isRefresh false, requestData shows the progress dialog instead of the loading
        // status, and the reply is appended.
        isRefresh = false;
        this.pageIndex = pageIndex + 1;
        requestData();
    }


    public void setmType(int mType) {
        this.mType = mType;
    }

    @Override
    public void setmSearchKey(String mSearchKey) {
        super.setmSearchKey(mSearchKey);
        // A new search key restarts paging from page 1 and makes the next lazy load run initData
        // again.
        isFirstLoad = true;
        isRefresh = true;
        this.pageIndex = 1;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

}
