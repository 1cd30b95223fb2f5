/*
 * Shows a two-column grid of outstanding volunteers fetched for the area id stored at login, and
 * opens a volunteer's profile on tap. onActivityCreate sets up the grid, then calls
 * emptyLayoutClick, which goes through onRefresh to requestData. The response comes back through
 * onSuccess into initData. initData uses the shared isRefresh and pageSize fields to decide
 * whether to clear the adapter, which view state to show, and how to set the list's no-more and
 * load-more flags. onRefresh and onLoadMore set isRefresh and pageIndex before each request.
 */
package com.melnefen.civilizaitonaar.libaray.activity.volunteer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.gson.reflect.TypeToken;
import com.melnefen.anyi.volunteer.R;
import com.melnefen.civilizaitonaar.libaray.activity.CivliBaseActivity;
import com.melnefen.civilizaitonaar.libaray.adapter.volunteer.AppVolunteerGoodListAdapter;
import com.melnefen.civilizaitonaar.libaray.bean.volunteer.VolunteerGoodListBean;
import com.melnefen.civilizaitonaar.libaray.http.HttpUtils;
import com.melnefen.civilizaitonaar.libaray.http.OkHttpResponeListener;
import com.melnefen.civilizaitonaar.libaray.utils.sharepreferences.SharedPreferencesUtil;
import com.melnefen.civilizaitonaar.libaray.view.CvMyItemDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.List;

public class VolunteerGoodListActivity extends CivliBaseActivity<List<VolunteerGoodListBean>> implements SuperBaseAdapter.SpanSizeLookup, SuperRecyclerView.LoadingListener, SuperBaseAdapter.OnItemClickListener {
    /**
     * Page counter: onRefresh resets it to 1 and onLoadMore increments it.
     */
    protected int pageIndex = 1;
    /**
     * Page length used by initData: a batch shorter than this is taken as the last page.
     */
    protected int pageSize = 20;
    /**
     * True when the next response should replace the list rather than append to it. onLoadMore
     * sets it to false, and onRefresh and each non-empty batch set it back to true.
     */
    protected boolean isRefresh = true;
    private SuperRecyclerView mRecyclerView;
    private AppVolunteerGoodListAdapter mSuperBaseAdapter;

    @Override
    protected void emptyLayoutClick() {
        onRefresh();
    }

    @Override
    protected int getActivitylayout() {
        return R.layout.cv_volunteer_my_layout;
    }

    /**
     * Both loading indicators are stopped first so neither spins whatever the outcome. The view
     * state is only switched on a refresh: state 0 when rows arrived, state 1 for an empty or null
     * list.
     */
    protected void initData(List<VolunteerGoodListBean> list) {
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
                if (isRefresh) {
                    // Only a refresh drops the old rows. A load-more batch is appended after them.
                    mSuperBaseAdapter.clearAll();
                }
                isRefresh = true;
                // Example: with pageSize 20, a batch of 12 marks no-more. On a refresh the adapter
                // was just cleared, so its count is checked before addData and is under 10, which
                // also turns load-more off.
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

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        // The adapter is built first because the span lookup and click listener are attached to it
        // before it is handed to the RecyclerView.
        mSuperBaseAdapter = new AppVolunteerGoodListAdapter(this);
        mSuperBaseAdapter.setSpanSizeLookup(this);
        mRecyclerView = (SuperRecyclerView) findViewById(R.id.view_holder);
        // Turn off item change animations
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Two columns; getSpanSize gives each item one column, so items sit two per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        mRecyclerView.addItemDecoration(new CvMyItemDecoration(this, true));
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(mSuperBaseAdapter);
        // Pull-to-refresh starts off and load-more starts disabled; only initData turns load-more
        // on, when a full page arrives.
        mRecyclerView.setRefreshEnabled(false);
        mRecyclerView.setLoadMoreEnabled(false);
        mRecyclerView.setLoadingListener(this);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(0);
        mRecyclerView.setArrowImageView(R.mipmap.ic_pulltorefresh_arrow);
        mSuperBaseAdapter.setOnItemClickListener(this);
        // Triggers the first load through the same path as tapping the empty layout.
        emptyLayoutClick();
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent mIntent = new Intent();
        // Type 1 makes VolunteerUserInfoActivity look up the uid passed as "id" instead of the
        // logged-in user's token.
        mIntent.putExtra("type", 1);
        mIntent.putExtra("id", mSuperBaseAdapter.getAllData(position).getUid());
        startMyActivity(mIntent, VolunteerUserInfoActivity.class);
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
    public void onSuccess(Response<List<VolunteerGoodListBean>> response) {
        // initData runs before the base handler. Load-more is then switched off again, so a full
        // page enabling it in initData does not last past this call.
        initData(response.body());
        super.onSuccess(response);
        mRecyclerView.setLoadMoreEnabled(false);
    }

    @Override
    protected void requestData() {
        // The URL is the GOODUSER base followed directly by the stored volunteer area id. The
        // TypeToken lets the listener parse the body as a list, and its callbacks come back to
        // this activity.
        OkGo.<List<VolunteerGoodListBean>>get(HttpUtils.GOODUSER + SharedPreferencesUtil.getInstance().getVolunteerUserAid()).tag(this)
                .execute(new OkHttpResponeListener<List<VolunteerGoodListBean>>(new TypeToken<List<VolunteerGoodListBean>>(){}, this));
    }

    @Override
    public int getSpanSize(GridLayoutManager layoutManager, int position) {
        return 1;
    }

    @Override
    protected String getTitleText() {
        return "优秀志愿者";
    }
}
