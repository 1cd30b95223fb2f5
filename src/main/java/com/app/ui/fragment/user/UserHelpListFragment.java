/*
 * Declares a refreshable vertical list of UserHelpListBean items fetched by a GET to
 * HttpUrls.user_help, with the parsed list delivered to this fragment through HttpResponeListener.
 * initData starts no request and emptyLayoutClick only defers to the base class, so this class
 * itself never calls requestData.
 */
package com.app.ui.fragment.user;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.bean.user.UserHelpListBean;
import com.app.http.HttpResponeListener;
import com.app.http.HttpUrls;
import com.app.ui.adapter.user.UserHelpListAdapter;
import com.app.ui.fragment.RecyclerViewBaseRefreshFragment;
import com.google.gson.reflect.TypeToken;
import com.melnefen.anyi.volunteer.R;
import com.lzy.okgo.OkGo;

import java.util.List;

/**发布的求助列表
 *
 */

public class UserHelpListFragment extends RecyclerViewBaseRefreshFragment<UserHelpListBean> {


    @Override
    protected int getLayoutId() {
        return R.layout.include_recycler_refresh_layout;
    }

    @Override
    protected void emptyLayoutClick() {
        super.emptyLayoutClick();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mSuperBaseAdapter = new UserHelpListAdapter(getActivity());
        super.initView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    protected void requestData() {
        OkGo.get(HttpUrls.user_help)
                .tag(this)
                .execute(new HttpResponeListener(new TypeToken<List<UserHelpListBean>>() {}, this));
    }
}
