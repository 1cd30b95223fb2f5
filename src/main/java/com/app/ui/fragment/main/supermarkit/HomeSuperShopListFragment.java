/*
 * Shows a vertical list of CompanListBean items from a fixed gift endpoint, and a tap opens
 * SuperMarkitDetailActivity with the tapped item's id. Loading starts in initData through
 * emptyLayoutClick, and requestData parses the response as a List<CompanListBean> that
 * HttpResponeListener hands back to this fragment.
 */
package com.app.ui.fragment.main.supermarkit;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.bean.jf.CompanListBean;
import com.app.http.HttpResponeListener;
import com.app.ui.activity.superMarkit.SuperMarkitDetailActivity;
import com.app.ui.adapter.supermark.HomeSuperShopListAdapter;
import com.app.ui.fragment.RecyclerViewBaseRefreshFragment;
import com.google.gson.reflect.TypeToken;
import com.melnefen.anyi.volunteer.R;
import com.lzy.okgo.OkGo;

import java.util.List;

public class HomeSuperShopListFragment extends RecyclerViewBaseRefreshFragment<CompanListBean> {

    @Override
    protected int getLayoutId() {
        return R.layout.include_recycler_refresh_layout;
    }

    @Override
    protected void initData() {
        emptyLayoutClick();
    }

    @Override
    protected void initView() {
        // The adapter is assigned before super.initView() runs; keep that order if the base setup
        // reads mSuperBaseAdapter.
        mSuperBaseAdapter = new HomeSuperShopListAdapter(getActivity());
        super.initView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    protected void emptyLayoutClick() {
        // Unlike the tab list fragments, the view state is set before the request, and the base
        // emptyLayoutClick is not called.
        isVisableView(3);
        requestData();
    }

    @Override
    protected void requestData() {
        // Tagging with this fragment lets OkGo cancel the request by that tag.
        OkGo.<String>get("https://news.portal.example/v5/wmjx/gift").tag(this).execute(
                new HttpResponeListener<List<CompanListBean>>(new TypeToken<List<CompanListBean>>() {
                }, this));
    }

    @Override
    public void onItemClick(View view, int pos) {
        Intent intent=new Intent();
        // getAllData(pos) returns the tapped item, and its id is the only extra passed to the
        // detail screen.
        intent.putExtra("id",mSuperBaseAdapter.getAllData(pos).getId());
        startMyActivity(intent, SuperMarkitDetailActivity.class);
    }

}
