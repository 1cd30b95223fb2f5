package com.app.ui.fragment.main.supermarkit;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.ui.adapter.supermark.HomeSuperShopOtherListAdapter;
import com.app.ui.fragment.RecyclerViewBaseRefreshFragment;
import com.melnefen.anyi.volunteer.R;

import java.util.ArrayList;

/**
 * Pages 2 and 3 of the points shop, with the "other" rows (HomeSuperShopOtherListAdapter). No
 * endpoint in the app serves these pages, so each load ends in the empty state ("暂无数据"), from
 * which a tap or a pull loads again.
 */
public class HomeSuperShopListOtherFragment extends RecyclerViewBaseRefreshFragment<String> {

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
        // The adapter is set before super.initView(), which attaches it, as in the sibling page.
        mSuperBaseAdapter = new HomeSuperShopOtherListAdapter(getActivity());
        super.initView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    protected void emptyLayoutClick() {
        isVisableView(3);
        requestData();
    }

    @Override
    protected void requestData() {
        successData(new ArrayList<String>());
    }
}
