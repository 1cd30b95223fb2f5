/*
 * Loads the signed-in user's project records into a refreshable vertical list. initData goes
 * through emptyLayoutClick, which starts requestData and then calls isVisableView(1) without
 * waiting for the reply. requestData posts a JSON body and turns the string callback into the base
 * fragment's calls. Errors reach onError with no exception, and a successful body is parsed as a
 * UserActivityBean whose getData() list is handed to onSuccess.
 */
package com.app.ui.fragment.user;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.bean.user.UserActivityBean;
import com.app.bean.user.UserActivityListBean;
import com.app.http.Convert;
import com.app.http.StringResponeListener;
import com.app.ui.adapter.user.UserActivityListAdapter;
import com.app.ui.fragment.RecyclerViewBaseRefreshFragment;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.melnefen.anyi.volunteer.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

/**我的活动
 *
 */
public class UserActivityListFragment extends RecyclerViewBaseRefreshFragment<UserActivityListBean> {


    @Override
    protected int getLayoutId() {
        return R.layout.include_recycler_refresh_layout;
    }

    @Override
    protected void emptyLayoutClick() {
        requestData();
        isVisableView(1);
    }

    @Override
    protected void initData() {
        emptyLayoutClick();

    }

    @Override
    protected void initView() {
        // The adapter is assigned before super.initView(), and mRecyclerView is only used after
        // that call returns.
        mSuperBaseAdapter = new UserActivityListAdapter(getActivity());
        super.initView();
        mRecyclerView.setLayoutManager( new LinearLayoutManager(getActivity()));
    }

    @Override
    protected void requestData() {
        // The body is built by putting the stored token into the user_id field, so a token abc
        // gives {"user_id":"abc"}.
        OkGo.<String>post("https://api.example/vol/index.php/Api/Wxapp/user_project_records")
                .upJson(String.format("{\"user_id\":\"%s\"}",SharedPreferencesUtil.getInstance().getToken()))
                .tag("this")
                .execute(new StringResponeListener() {
                    @Override
                    public void onError(Response<String> response) {
                        UserActivityListFragment.this.onError(response.getRawCall(),response.getRawResponse(),null);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // The raw body is converted here rather than by a typed listener because
                        // the list sits inside the wrapper bean's data field.
                        UserActivityBean bean = Convert.fromJson(response.body(), UserActivityBean.class);
                        UserActivityListFragment.this.onSuccess(bean.getData(), response.getRawCall(), response.getRawResponse());
                    }
                });
    }
}
