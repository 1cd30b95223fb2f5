/*
 * Lists JD entries from the pro_list endpoint and opens JDetailActivity for the tapped entry.
 * mTypeView, set through setTypeView before initView, picks one of two modes. At 0 the request
 * uses the area, token and user type stored in SharedPreferencesUtil and pull-to-refresh stays on.
 * Above 0 the request uses a fixed URL, refresh is off, the adapter gets the type, and the detail
 * intent carries clickType 1. initData starts the first load through emptyLayoutClick.
 */
package com.melnefen.civilizaitonaar.libaray.fragment.jd;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.reflect.TypeToken;
import com.melnefen.anyi.volunteer.R;
import com.melnefen.civilizaitonaar.libaray.activity.jd.JDetailActivity;
import com.melnefen.civilizaitonaar.libaray.adapter.jd.JdListAdapter;
import com.melnefen.civilizaitonaar.libaray.bean.jd.JdListBean;
import com.melnefen.civilizaitonaar.libaray.fragment.RecyclerViewBaseRefreshFragment;
import com.melnefen.civilizaitonaar.libaray.http.OkHttpResponeListener;
import com.melnefen.civilizaitonaar.libaray.utils.sharepreferences.SharedPreferencesUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

public class JdListFragment extends RecyclerViewBaseRefreshFragment<JdListBean> {


    /**
     * 0 unless setTypeView is called; it must be set before initView for the adapter type and
     * refresh setting to apply.
     */
    private int mTypeView;

    @Override
    protected void emptyLayoutClick() {
        // The request goes out before the view switches to state 3.
        requestData();
        isVisableView(3);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cv_include_recycler_refresh_layout;
    }

    @Override
    protected void initData() {

        emptyLayoutClick();
    }

    @Override
    protected void initView() {
        mSuperBaseAdapter=new JdListAdapter(getActivity());
        super.initView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Any positive value counts, e.g. 1 or 2, and that value is passed to the adapter.
        if (mTypeView>0){
            ((JdListAdapter)mSuperBaseAdapter).setType(mTypeView);
            mRecyclerView.setRefreshEnabled(false);
        }
    }

    @Override
    public void onItemClick(View view, int position) {

        Intent intent=new Intent();
        // getId comes from the list item at the tapped position.
        intent.putExtra("id",mSuperBaseAdapter.getAllData(position).getId());
        if (mTypeView>0){
         intent.putExtra("clickType",1);
        }
        intent.setClass(getActivity(), JDetailActivity.class);
        getActivity().startActivity(intent);
        super.onItemClick(view, position);
    }

    @Override
    public void onSuccess(Response<List<JdListBean>> response) {
        super.onSuccess(response);
        // pro_list answers the whole list at once, so there is no next page.
        mRecyclerView.setNoMore(true);
    }

    @Override
    protected void requestData() {

        // The stored token is placed in the uid path segment.
        String oUrl= String.format("https://api.service.example/vol/index.php/Api/wmsjapp/pro_list/flag/1/aid/%s/uid/%s/user_type/%s", SharedPreferencesUtil.getInstance().getUserAreaid(),
                SharedPreferencesUtil.getInstance().getToken(),SharedPreferencesUtil.getInstance().getUserType());
        // When mTypeView is above 0 the stored preferences are ignored and the fixed aid 9, uid
        // 29, user_type 1 URL is used. The "jd" string tag is the same for every instance.
        OkGo.<List<JdListBean>>get(mTypeView>0?"https://api.service.example/vol/index.php/Api/wmsjapp/pro_list/flag/1/aid/9/uid/29/user_type/1":oUrl).tag("jd")
                .execute(new OkHttpResponeListener(new TypeToken<List<JdListBean>>() {}, this));
    }

    public void setTypeView(int type){

        mTypeView=type;

    }
}
