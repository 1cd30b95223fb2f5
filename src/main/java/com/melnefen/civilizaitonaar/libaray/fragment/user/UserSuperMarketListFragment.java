/*
 * Shows a vertical list filled by UserSuperShopListAdapter, with pull-to-refresh and load-more
 * both switched off and no data loaded at start.
 */
package com.melnefen.civilizaitonaar.libaray.fragment.user;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melnefen.anyi.volunteer.R;
import com.melnefen.civilizaitonaar.libaray.adapter.user.UserSuperShopListAdapter;
import com.melnefen.civilizaitonaar.libaray.fragment.RecyclerViewBaseRefreshFragment;

public class UserSuperMarketListFragment extends RecyclerViewBaseRefreshFragment<String> {
    @Override
    protected int getLayoutId() {
        return R.layout.cv_include_recycler_refresh_layout;
    }

    @Override
    protected void initView() {
        // Assigned before super.initView() runs, so the base setup already finds mSuperBaseAdapter
        // set.
        mSuperBaseAdapter = new UserSuperShopListAdapter(getActivity());
        super.initView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Both gestures are turned off, so the user cannot trigger a reload from the list.
        mRecyclerView.setRefreshEnabled(false);
        mRecyclerView.setLoadMoreEnabled(false);
    }

    @Override
    protected void initData() {

    }

}
