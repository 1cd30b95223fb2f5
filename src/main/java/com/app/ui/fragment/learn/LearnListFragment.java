/*
 * Lists learning items of one category, chosen by mType, in the base refresh list with load-more
 * turned off, and opens a news detail screen for a tapped item.
 */
package com.app.ui.fragment.learn;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.bean.learn.LearnListBean;
import com.app.http.HttpResponeListener;
import com.app.ui.activity.detail.NewsDetailActivity;
import com.app.ui.adapter.learn.LearnListAdapter;
import com.app.ui.fragment.RecyclerViewBaseRefreshFragment;
import com.google.gson.reflect.TypeToken;
import com.melnefen.anyi.volunteer.R;
import com.lzy.okgo.OkGo;

import java.util.List;

/**
 * 类描述：学习列表
 */

public class LearnListFragment extends RecyclerViewBaseRefreshFragment<LearnListBean> {

    @Override
    protected int getLayoutId() {
        return R.layout.include_recycler_refresh_layout;
    }

    @Override
    protected void initData() {
        // The first load goes through the same path as a tap on the empty layout: set view state
        // 3, then request.
        emptyLayoutClick();
    }

    @Override
    protected void initView() {
        // Assigned before super.initView() so the shared adapter field is filled when the base
        // setup runs.
        mSuperBaseAdapter = new LearnListAdapter(getActivity());
        super.initView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setLoadMoreEnabled(false);
    }

    @Override
    protected void emptyLayoutClick() {
        isVisableView(3);
        requestData();
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent();
        intent.putExtra("type", 2);
        // The detail screen receives type 2 and the tapped bean's mid as tid.
        intent.putExtra("tid", mSuperBaseAdapter.getAllData(position).getMid());
        startMyActivity(intent, NewsDetailActivity.class);
        super.onItemClick(view, position);
    }

    @Override
    protected void requestData() {
        // The category number ends the request path, so mType 2 ends in /flag/2. The reply is
        // parsed as a list through the TypeToken, and tagging with this fragment lets OkGo cancel
        // requests by that tag.
        OkGo.<List<LearnListBean>>get("https://api.volunteer.example/vol/index.php/Api/myview/wyxx/flag/" + mType)
                .tag(this)
                .execute(new HttpResponeListener<List<LearnListBean>>(new TypeToken<List<LearnListBean>>() {
                }, this));
    }

}
