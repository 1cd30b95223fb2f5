/*
 * Shows a vertical news list for area id 9 under a header image sized from the screen width. The
 * base refresh fragment receives the results through OkHttpResponeListener, and onSuccess then
 * marks the list as complete. Tapping an item opens NewsDetailActivity with the item's mid as
 * "tid" and a type of 1.
 */
package com.melnefen.civilizaitonaar.libaray.fragment.main;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.reflect.TypeToken;
import com.melnefen.anyi.volunteer.R;
import com.melnefen.civilizaitonaar.libaray.activity.dt.NewsDetailActivity;
import com.melnefen.civilizaitonaar.libaray.adapter.dt.HomeCivilizationDyncListAdapter;
import com.melnefen.civilizaitonaar.libaray.bean.dt.MainDyncListBean;
import com.melnefen.civilizaitonaar.libaray.fragment.RecyclerViewBaseRefreshFragment;
import com.melnefen.civilizaitonaar.libaray.http.OkHttpResponeListener;
import com.melnefen.civilizaitonaar.libaray.utils.AppConfig;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

public class MainFragmentTwo extends RecyclerViewBaseRefreshFragment<MainDyncListBean> {
    @Override
    protected void emptyLayoutClick() {
        // The request is sent before the view state is switched to 3, the reverse of
        // MainFragmentThree.
        requestData();
        isVisableView(3);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cv_main_fragment_two_layout;
    }

    @Override
    protected void initData() {
        emptyLayoutClick();
    }

    @Override
    protected void initView() {
        // The adapter must be set before super.initView(), and mRecyclerView is only used after
        // that call returns.
        mSuperBaseAdapter = new HomeCivilizationDyncListAdapter(getActivity());
        super.initView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        addHead();
    }

    private void addHead() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.cv_home_dync_top_img_layout, null);
        // The inflated header is added to the adapter, then sized from 829 and 397 against the
        // screen width.
        mSuperBaseAdapter.addHeaderView(view);
        AppConfig.setViewHeightAndWidthDyanmic(view, 829, 397, AppConfig.getScreenWidth());
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent();
        // Item data is read through getAllData(position), and the base onItemClick still runs
        // afterwards.
        intent.putExtra("tid", mSuperBaseAdapter.getAllData(position).getMid());
        intent.putExtra("type", 1);
        intent.setClass(getActivity(), NewsDetailActivity.class);
        getActivity().startActivity(intent);
        super.onItemClick(view, position);
    }

    @Override
    public void onSuccess(Response<List<MainDyncListBean>> response) {
        super.onSuccess(response);
        // wmdt answers the whole list at once, so there is no next page.
        mRecyclerView.setNoMore(true);
    }

    @Override
    protected void requestData() {
        // The area id is fixed at 9 in the path, unlike the other tabs, which read it from
        // SharedPreferencesUtil.
        OkGo.<String>get("http://api.example/vol/index.php/Api/Areaapi/wmdt/aid/9")
                .tag(this).execute(new OkHttpResponeListener(new TypeToken<List<MainDyncListBean>>() {
        }, this));
    }
}
