/*
 * Shows a two-column grid of users fetched for the stored UserVolunteerAid value, with
 * pull-to-refresh and load-more both turned off. onActivityCreate wires the adapter, layout
 * manager and listeners, then emptyLayoutClick switches to view state 3 and calls onRefresh. The
 * parsed list reaches onSuccess, and tapping a cell opens VolunteerUserInfoActivity for that
 * user's uid.
 */
package com.app.ui.activity.volunteer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.melnefen.civilizaitonaar.libaray.bean.volunteer.VolunteerGoodListBean;
import com.app.http.HttpResponeListener;
import com.app.http.HttpUrls;
import com.app.ui.activity.RecyclerViewBaseRefreshActivity;
import com.app.ui.adapter.volunteer.AppVolunteerGoodListAdapter;
import com.app.ui.view.MyItemDecoration;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.google.gson.reflect.TypeToken;
import com.melnefen.anyi.volunteer.R;
import com.lzy.okgo.OkGo;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import okhttp3.Response;
import okhttp3.Call;

/**
 * 优秀志愿者报名用户列表
 */
public class VolunteerGoodListActivity extends RecyclerViewBaseRefreshActivity<VolunteerGoodListBean> implements SuperBaseAdapter.SpanSizeLookup {
    @Override
    protected int getActivitylayout() {
        return R.layout.volunteer_my_layout;
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        mSuperBaseAdapter = new AppVolunteerGoodListAdapter(this);
        mSuperBaseAdapter.setSpanSizeLookup(this);
        mRecyclerView = findViewById(R.id.view_holder);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // With a span count of 2 and getSpanSize returning 1 for every position, each item fills
        // one column, so every full row holds two items.
        GridLayoutManager gridLayoutManager =
                new GridLayoutManager(this, 2);
        mRecyclerView.addItemDecoration(new MyItemDecoration(this, true));
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(mSuperBaseAdapter);
        mRecyclerView.setRefreshEnabled(false);
        mRecyclerView.setLoadMoreEnabled(false);
        mRecyclerView.setLoadingListener(this);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(0);
        mRecyclerView.setArrowImageView(R.mipmap.ic_pulltorefresh_arrow);
        mSuperBaseAdapter.setOnItemClickListener(this);
        emptyLayoutClick();
    }

    @Override
    protected String getTitleText() {
        return "优秀志愿者";
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent mIntent = new Intent();
        mIntent.putExtra("type", 1);
        // Passes type 1 and the uid of the item at the clicked position.
        mIntent.putExtra("id", mSuperBaseAdapter.getAllData(position).getUid());
        startMyActivity(mIntent, VolunteerUserInfoActivity.class);
    }

    @Override
    protected void emptyLayoutClick() {
        isVisableView(3);
        onRefresh();
    }

    @Override
    protected void requestData() {
        // The aid is appended straight onto GOODUSER with no separator, so an aid of 5 sends the
        // request to GOODUSER followed by "5".
        OkGo.get(HttpUrls.GOODUSER +
                SharedPreferencesUtil.getInstance().getUserVolunteerAid())
                .tag(this)
                .execute(new HttpResponeListener(new TypeToken<List<VolunteerGoodListBean>>() {
                }, this));
    }

    @Override
    public void onSuccess(List<VolunteerGoodListBean> volunteerGoodListBeans, Call call, Response response) {
        super.onSuccess(volunteerGoodListBeans, call, response);
        // Load-more is switched off again after the base handling has processed the list.
        mRecyclerView.setLoadMoreEnabled(false);
    }


    @Override
    public int getSpanSize(GridLayoutManager layoutManager, int position) {
        return 1;
    }
}
