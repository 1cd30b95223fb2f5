/*
 * Shows a refreshable vertical list of CivilizationListBean items under a fixed header view, and
 * opens NewsDetailActivity when an item is tapped. initView builds the adapter, the layout manager
 * and the header. initData then goes through emptyLayoutClick, which calls isVisableView(3) and
 * requestData before the base handling runs. requestData picks one of two list endpoints from
 * mType and passes this fragment as the HttpResponeListener target, which receives the parsed
 * List<CivilizationListBean>. onError calls isVisableView(1) after the base error handling.
 */
package com.app.ui.fragment.show;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.bean.civilization.CivilizationListBean;
import com.app.http.HttpResponeListener;
import com.app.ui.activity.detail.NewsDetailActivity;
import com.app.ui.adapter.showcivi.ShowCivilizationListAdapter;
import com.app.ui.fragment.RecyclerViewBaseRefreshFragment;
import com.google.gson.reflect.TypeToken;
import com.melnefen.anyi.volunteer.R;
import com.lzy.okgo.OkGo;

import java.util.List;

import okhttp3.Response;

public class ShowCivilizationListFragment extends RecyclerViewBaseRefreshFragment<CivilizationListBean> {

    @Override
    protected int getLayoutId() {
        return R.layout.include_recycler_refresh_layout;
    }

    @Override
    protected void emptyLayoutClick() {
        // The same path serves the first load and a tap on the empty layout, so a retry repeats
        // exactly what initData does.
        isVisableView(3);
        requestData();
        super.emptyLayoutClick();
    }

    @Override
    protected void initData() {
        emptyLayoutClick();
    }

    @Override
    protected void initView() {
        // The adapter is created before super.initView() so it already exists when the base setup
        // runs, and before addHeadView, which adds the header to it.
        mSuperBaseAdapter = new ShowCivilizationListAdapter(getActivity());
        super.initView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        addHeadView();
    }

    private void addHeadView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.show_civilization_top_head_layout, null);
        mSuperBaseAdapter.addHeaderView(view);
    }

    @Override
    protected void requestData() {
        // An mType of 1 selects the plxlist action, and any other value, including 0, selects
        // xwmlist. The request is tagged with the fragment object itself.
        OkGo.get(mType == 1 ? "https://portal.example/wmts/getlist.php?action=plxlist"
                : "https://portal.example/wmts/getlist.php?action=xwmlist")
                .tag(this)
                .execute(new HttpResponeListener(new TypeToken<List<CivilizationListBean>>() {

                }, this));
    }

    @Override
    public void onError(okhttp3.Call call, Response response, Exception e) {
        super.onError(call, response, e);
        isVisableView(1);
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent();
        // The tid of the tapped row's bean is the only extra passed to the detail screen.
        intent.putExtra("tid", mSuperBaseAdapter.getAllData(position).getTid() );
        startMyActivity(intent, NewsDetailActivity.class);
        super.onItemClick(view, position);
    }

}
