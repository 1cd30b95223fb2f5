/*
 * Shows the zywx list under a header image and opens NewsDetailActivity with type 2 for a tapped
 * item. Refresh and load-more are off at setup, and load-more is switched off again after each
 * success because the endpoint returns the whole list at once. initData sets view state 0, adds
 * the header, then makes the single request.
 */
package com.melnefen.civilizaitonaar.libaray.fragment.main;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.reflect.TypeToken;
import com.melnefen.anyi.volunteer.R;
import com.melnefen.civilizaitonaar.libaray.activity.dt.NewsDetailActivity;
import com.melnefen.civilizaitonaar.libaray.adapter.school.HomeCvSchooListAdapter;
import com.melnefen.civilizaitonaar.libaray.bean.wx.ZySchoolListBean;
import com.melnefen.civilizaitonaar.libaray.fragment.RecyclerViewBaseRefreshFragment;
import com.melnefen.civilizaitonaar.libaray.http.OkHttpResponeListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

public class MainFragmentFour extends RecyclerViewBaseRefreshFragment<ZySchoolListBean> {


    @Override
    protected void emptyLayoutClick() {
        requestData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cv_include_recycler_refresh_layout;
    }

    @Override
    protected void initData() {
        isVisableView(0);
        // The header is added before the request so it sits above the items when they arrive.
        addHead();
        emptyLayoutClick();

    }

    @Override
    protected void initView() {
        mSuperBaseAdapter=new HomeCvSchooListAdapter(getActivity());
        super.initView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setLoadMoreEnabled(false);
        mRecyclerView.setRefreshEnabled(false);
    }

    //添加顶部图片
    private void addHead() {

        // Inflated with a null parent, so the root's layout params from the XML are not applied.
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.cv_home_dync_top_img_layout,null);
        mSuperBaseAdapter.addHeaderView(headView);

    }

    @Override
    public void onItemClick(View view, int position) {

        Intent mIntent = new Intent();
        // The detail screen is opened as type 2 with this item's mid and mtitles.
        mIntent.putExtra("type",2);
        mIntent.putExtra("mid",mSuperBaseAdapter.getAllData(position).getMid());
        mIntent.putExtra("title",mSuperBaseAdapter.getAllData(position).getMtitles());
        startMyActivity(mIntent, NewsDetailActivity.class);

        super.onItemClick(view, position);
    }

    @Override
    public void onSuccess(Response<List<ZySchoolListBean>> response) {
        super.onSuccess(response);
        // successData turns load-more on after a full list, but zywx answers the whole list at
        // once, so it stays off here as well.
        mRecyclerView.setLoadMoreEnabled(false);
    }

    @Override
    protected void requestData() {

        // A fixed URL with no parameters; the fragment tag lets OkGo cancel it by tag.
        OkGo.<List<ZySchoolListBean>>get("http://api.service.example/vol/index.php/Api/wmsjapp/zywx").tag(this)
                .execute(new OkHttpResponeListener(new TypeToken<List<ZySchoolListBean>>() {}, this));

    }


}
