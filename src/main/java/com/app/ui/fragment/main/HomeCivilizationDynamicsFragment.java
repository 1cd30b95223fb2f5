/*
 * Shows a refreshable vertical list of items from one GET request, with an inflated image header
 * above the rows, and opens a detail screen when a row is tapped. initView creates the adapter,
 * runs the base setup, sets a linear layout manager and adds the header. initData starts the first
 * load through the emptyLayoutClick override. The response goes to HttpResponeListener with this
 * fragment as its target.
 */
package com.app.ui.fragment.main;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.bean.civilization.MainDyncListBean;
import com.app.http.HttpResponeListener;
import com.app.ui.activity.detail.NewsDetailActivity;
import com.app.ui.adapter.civilizationdync.HomeCivilizationDyncListAdapter;
import com.app.ui.fragment.RecyclerViewBaseRefreshFragment;
import com.google.gson.reflect.TypeToken;
import com.melnefen.anyi.volunteer.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;

import java.util.List;

public class HomeCivilizationDynamicsFragment extends RecyclerViewBaseRefreshFragment<MainDyncListBean> {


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

        // The adapter is created before super.initView() runs, and addHead below depends on it
        // already existing.
        mSuperBaseAdapter = new HomeCivilizationDyncListAdapter(getActivity());
        super.initView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        addHead();
    }


    @Override
    protected void emptyLayoutClick() {

        requestData();
        isVisableView(3);
    }


    @Override
    protected void requestData() {
        GetRequest<List<MainDyncListBean>> mainRequest = OkGo.<List<MainDyncListBean>>get("https://ad.sample-host.example/vol/index.php/Api/Areaapi/wmdt/aid/9").tag(this);
        // The TypeToken keeps the generic List element type so the body can be parsed into
        // MainDyncListBean items; tag(this) lets OkGo cancel the request by this fragment.
        mainRequest.execute(new HttpResponeListener<List<MainDyncListBean>>(new TypeToken<List<MainDyncListBean>>() {} ,this));
    }

    @Override
    public void onItemClick(View view, int position) {

        Intent intent = new Intent();
        // The tapped item's mid is sent as "tid" with type 1, the same extras HomeMainFragment
        // uses to open NewsDetailActivity.
        intent.putExtra("tid", mSuperBaseAdapter.getAllData(position).getMid());
        intent.putExtra("type", 1);
        startMyActivity(intent, NewsDetailActivity.class);
        super.onItemClick(view, position);
    }


    /**
     * 添加头部图片
     */
    private void addHead() {

        // Inflated with a null parent, so the XML root's layout params are not applied before the
        // view becomes the adapter's header.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.cv_home_dync_top_img_layout, null);
        mSuperBaseAdapter.addHeaderView(view);
    }
}
