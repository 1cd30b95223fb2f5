/*
 * Shows one fixed list of PdListBean entries from its endpoint with refresh and load-more turned
 * off, and a tap opens OrderSheetReceiptDetailActivity with type 1 and the entry's p_id. Loading
 * starts in initData through emptyLayoutClick, which sends the request, sets view state 3 and runs
 * the base handler; HttpResponeListener returns the parsed list to this fragment.
 */
package com.app.ui.fragment.main.tab;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.bean.main.PdListBean;
import com.app.http.HttpResponeListener;
import com.app.ui.activity.order.OrderSheetReceiptDetailActivity;
import com.app.ui.adapter.home.HomeMainNewsOrderListAdapter;
import com.app.ui.fragment.RecyclerViewBaseRefreshFragment;
import com.google.gson.reflect.TypeToken;
import com.melnefen.anyi.volunteer.R;
import com.lzy.okgo.OkGo;

import java.util.List;

/**
 * 接单列表
 */
public class HomeTabJdListFragment extends RecyclerViewBaseRefreshFragment<PdListBean> {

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
        mSuperBaseAdapter=new HomeMainNewsOrderListAdapter(getActivity());
        super.initView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // With both switched off, the list is loaded only through emptyLayoutClick and is never
        // paged.
        mRecyclerView.setLoadMoreEnabled(false);
        mRecyclerView.setRefreshEnabled(false);
    }

    @Override
    protected void emptyLayoutClick() {
        requestData();
        isVisableView(3);
        super.emptyLayoutClick();
    }

    @Override
    protected void requestData() {
        OkGo.<String>get("https://api.volunteer-hub.example/vol/index.php/Api/Areaapi/new_acc_pro/aid/9")
                .tag(this)
                .execute(new HttpResponeListener<List<PdListBean>>(new TypeToken<List<PdListBean>>(){},this));
    }

    @Override
    public void onItemClick(View view, int pos) {
        Intent intent=new Intent();
        // The "type" extra set to 1 is the only difference from the HomeTabPdListFragment tap,
        // which opens the same activity without it.
        intent.putExtra("type",1);
        intent.putExtra("id", mSuperBaseAdapter.getAllData(pos).getP_id());
        startMyActivity(intent, OrderSheetReceiptDetailActivity.class);
        // The base onItemClick runs after the detail screen has been started.
        super.onItemClick(view, pos);
    }
}
