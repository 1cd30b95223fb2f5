/*
 * Shows one fixed list of PdListBean entries with refresh and load-more turned off, and a tap
 * opens OrderPdCommentDetailActivity for the tapped entry. Loading starts in initData through
 * emptyLayoutClick, which sends the request, sets view state 3 and then runs the base handler; the
 * parsed list comes back through HttpResponeListener.
 */
package com.app.ui.fragment.main.tab;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.bean.main.PdListBean;
import com.app.http.HttpResponeListener;
import com.app.ui.activity.order.OrderPdCommentDetailActivity;
import com.app.ui.adapter.home.HomeMainNewsCommentListAdapter;
import com.app.ui.fragment.RecyclerViewBaseRefreshFragment;
import com.google.gson.reflect.TypeToken;
import com.melnefen.anyi.volunteer.R;
import com.lzy.okgo.OkGo;

import java.util.List;

public class HomeTabCdListFragment extends RecyclerViewBaseRefreshFragment<PdListBean> {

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
        mSuperBaseAdapter=new HomeMainNewsCommentListAdapter(getActivity());
        super.initView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // With both switched off, the list is filled only by requestData calls from
        // emptyLayoutClick and is never paged.
        mRecyclerView.setLoadMoreEnabled(false);
        mRecyclerView.setRefreshEnabled(false);
    }

    @Override
    protected void emptyLayoutClick() {
        // The request goes out first, and its response arrives later, after view state 3 and the
        // base handler have run.
        requestData();
        isVisableView(3);
        super.emptyLayoutClick();
    }
    @Override
    protected void requestData() {
        OkGo.<String>get("https://api.volunteer-hub.example/vol/index.php/Api/Areaapi/new_evaluate_list/aid/9")
                .tag(this)
                .execute(new HttpResponeListener<List<PdListBean>>(new TypeToken<List<PdListBean>>(){},this));
    }

    @Override
    public void onItemClick(View view, int pos) {
        Intent intent=new Intent();
        // The entry's p_id is passed as the "id" extra, and the base onItemClick still runs after
        // the screen is started.
        intent.putExtra("id", mSuperBaseAdapter.getAllData(pos).getP_id());
        startMyActivity(intent, OrderPdCommentDetailActivity.class);

        super.onItemClick(view, pos);
    }
}
