/*
 * Shows the newest activity items for the stored area as a two-column grid with pull-to-refresh
 * and load-more turned off. requestData's response goes through OkHttpResponeListener with this
 * fragment as listener, so the base refresh fragment fills the adapter. Tapping an item opens
 * IWantDetailPostActivity with that item's p_id.
 */
package com.melnefen.civilizaitonaar.libaray.fragment.main;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.reflect.TypeToken;
import com.melnefen.anyi.volunteer.R;
import com.melnefen.civilizaitonaar.libaray.activity.iwant.IWantDetailPostActivity;
import com.melnefen.civilizaitonaar.libaray.adapter.iwant.HomeIwantGridListAdapter;
import com.melnefen.civilizaitonaar.libaray.bean.cy.CyListBean;
import com.melnefen.civilizaitonaar.libaray.fragment.RecyclerViewBaseRefreshFragment;
import com.melnefen.civilizaitonaar.libaray.http.OkHttpResponeListener;
import com.melnefen.civilizaitonaar.libaray.utils.sharepreferences.SharedPreferencesUtil;
import com.lzy.okgo.OkGo;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.List;

public class MainFragmentThree extends RecyclerViewBaseRefreshFragment<CyListBean> implements SuperBaseAdapter.SpanSizeLookup {

    @Override
    protected void emptyLayoutClick() {
        // The base view state is switched to 3 before the request is sent; initData reuses this
        // path for the first load.
        isVisableView(3);
        requestData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cv_main_fragment_three_layout;
    }

    @Override
    protected void initData() {
        emptyLayoutClick();
    }

    @Override
    protected void initView() {
        mRecyclerView = (SuperRecyclerView) mSuccessView.findViewById(R.id.view_holder);
        mSuperBaseAdapter = new HomeIwantGridListAdapter(getActivity());
        mSuperBaseAdapter.setSpanSizeLookup(this);
        // Two columns, and getSpanSize returns 1 for every position, so each item takes half a
        // row.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mSuperBaseAdapter);
        mRecyclerView.setLoadMoreEnabled(false);
        mRecyclerView.setRefreshEnabled(false);
        mSuperBaseAdapter.setOnItemClickListener(this);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(0);
        mRecyclerView.setArrowImageView(R.mipmap.ic_pulltorefresh_arrow);
        mSuperBaseAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent();
        // The item's p_id is passed under "id"; the base onItemClick still runs afterwards.
        intent.putExtra("id", mSuperBaseAdapter.getAllData(position).getP_id());
        startMyActivity(intent, IWantDetailPostActivity.class);
        super.onItemClick(view, position);
    }

    @Override
    public int getSpanSize(GridLayoutManager manager, int position) {
        return 1;
    }

    @Override
    protected void requestData() {
        // Tagged with this fragment, and the stored user area id is appended to the path.
        OkGo.<String>get("http://api.example/vol/index.php/Api/wmsjapp/new_active/aid/" + SharedPreferencesUtil.getInstance().getUserAreaid())
                .tag(this).execute(new OkHttpResponeListener(new TypeToken<List<CyListBean>>() {
        }, this));
    }

}
