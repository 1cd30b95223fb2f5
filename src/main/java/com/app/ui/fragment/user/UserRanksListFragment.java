/*
 * Shows the team the user belongs to as a one-row refreshable list. initData goes through
 * emptyLayoutClick, which starts requestData and then calls isVisableView(3). requestData posts
 * the stored zid as JSON and parses the reply as a UserRanksBean. Its getData() yields a single
 * UserRanksListBean, so it is wrapped in a new list before being passed to the base onSuccess.
 * Errors are forwarded to onError with a null exception.
 */
package com.app.ui.fragment.user;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.bean.user.UserRanksBean;
import com.app.bean.user.UserRanksListBean;
import com.app.http.Convert;
import com.app.http.StringResponeListener;
import com.app.ui.adapter.user.UserRanksListAdapter;
import com.app.ui.fragment.RecyclerViewBaseRefreshFragment;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.melnefen.anyi.volunteer.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**我的团队
 *
 */

public class UserRanksListFragment extends RecyclerViewBaseRefreshFragment<UserRanksListBean> {


    @Override
    protected int getLayoutId() {
        return R.layout.include_recycler_refresh_layout;
    }

    @Override
    protected void emptyLayoutClick() {
        requestData();
        isVisableView(3);
    }

    @Override
    protected void initData() {
        emptyLayoutClick();
    }

    @Override
    protected void initView() {
        mSuperBaseAdapter = new UserRanksListAdapter(getActivity());
        super.initView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    protected void requestData() {
        OkGo.<String>post("https://api.example/vol/index.php/Api/Wxapp/user_my_team")
                .upJson(String.format("{\"zid\":\"%s\"}",
                        SharedPreferencesUtil.getInstance().getZidId()))
                .tag("this")
                .execute(new StringResponeListener() {
                    @Override
                    public void onError(Response<String> response) {
                        UserRanksListFragment.this.onError(response.getRawCall(),response.getRawResponse(),null);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        UserRanksBean bean = Convert.fromJson(response.body(), UserRanksBean.class);
                        // The list holds exactly one element per response, which lets a single
                        // team object be shown through the list-based base fragment.
                        List<UserRanksListBean> list = new ArrayList<>();
                        list.add(bean.getData());
                        UserRanksListFragment.this.onSuccess(list, response.getRawCall(), response.getRawResponse());
                    }
                });

    }
}
