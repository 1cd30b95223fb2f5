/*
 * Lists pro_list entries as JdListBean rows and opens a detail screen for the tapped one. Setup
 * turns off pull-to-refresh and load-more, initData loads through emptyLayoutClick, and the parsed
 * list reaches the base class through onSuccess. Unlike the type-driven list, the request always
 * sends flag 0 and never reads mType, so every instance asks for the same data for the stored
 * user.
 */
package com.melnefen.civilizaitonaar.libaray.fragment.pds;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.reflect.TypeToken;
import com.melnefen.anyi.volunteer.R;
import com.melnefen.civilizaitonaar.libaray.activity.pds.PdsDetailActivity;
import com.melnefen.civilizaitonaar.libaray.adapter.pds.PdsListAdapter;
import com.melnefen.civilizaitonaar.libaray.bean.jd.JdListBean;
import com.melnefen.civilizaitonaar.libaray.fragment.RecyclerViewBaseRefreshFragment;
import com.melnefen.civilizaitonaar.libaray.http.OkHttpResponeListener;
import com.melnefen.civilizaitonaar.libaray.utils.sharepreferences.SharedPreferencesUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

public class PdsListFragment extends RecyclerViewBaseRefreshFragment<JdListBean> {

    @Override
    protected int getLayoutId() {
        return R.layout.cv_include_recycler_refresh_layout;
    }

    @Override
    protected void initView() {
        // The adapter is created before super.initView(), so the base setup runs with it already
        // set.
        mSuperBaseAdapter = new PdsListAdapter(getActivity());
        super.initView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setRefreshEnabled(false);
        mRecyclerView.setLoadMoreEnabled(false);
    }

    @Override
    protected void emptyLayoutClick() {
        // The request starts first and isVisableView(3) runs after it. The first load and a retry
        // from the empty layout share this path.
        requestData();
        isVisableView(3);
    }

    @Override
    protected void initData() {
        emptyLayoutClick();
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent();
        // Passes the tapped row's id under the key "id". super.onItemClick runs only after the
        // detail screen has been started.
        intent.putExtra("id", mSuperBaseAdapter.getAllData(position).getId());
        startMyActivity(intent, PdsDetailActivity.class);
        super.onItemClick(view, position);
    }

    @Override
    public void onSuccess(Response<List<JdListBean>> response) {
        super.onSuccess(response);
        // successData turns load-more on after a full list, but pro_list answers the whole list at
        // once, so it stays off here as well.
        mRecyclerView.setLoadMoreEnabled(false);
    }

    @Override
    protected void requestData() {
        // The area id, token and user type from SharedPreferencesUtil fill the path, with flag
        // fixed at 0. The request is tagged with the string "pds" rather than with the fragment.
        OkGo.<List<JdListBean>>get(String.format("https://backend.example/vol/index.php/Api/wmsjapp/pro_list/flag/0/aid/%s/uid/%s/user_type/%s", SharedPreferencesUtil.getInstance().getUserAreaid(),
                SharedPreferencesUtil.getInstance().getToken(), SharedPreferencesUtil.getInstance().getUserType()))
                .tag("pds")
                .execute(new OkHttpResponeListener<List<JdListBean>>(new TypeToken<List<JdListBean>>(){}, this));
    }
}
