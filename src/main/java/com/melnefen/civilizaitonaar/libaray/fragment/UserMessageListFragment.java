/*
 * Shows the signed-in user's messages. Every load path ends in requestData: first load, retry from
 * the empty layout, pull-to-refresh and load-more. It sends a GET with the stored user type and
 * token in the path and parses the body into a UserMsgListBean list, with this fragment as the
 * listener.
 */
package com.melnefen.civilizaitonaar.libaray.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.reflect.TypeToken;
import com.melnefen.anyi.volunteer.R;
import com.melnefen.civilizaitonaar.libaray.adapter.user.UserMessageListAdapter;
import com.melnefen.civilizaitonaar.libaray.bean.user.UserMsgListBean;
import com.melnefen.civilizaitonaar.libaray.http.OkHttpResponeListener;
import com.melnefen.civilizaitonaar.libaray.utils.sharepreferences.SharedPreferencesUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

public class UserMessageListFragment extends RecyclerViewBaseRefreshFragment<UserMsgListBean> {
    @Override
    protected void emptyLayoutClick() {
        // requestData leaves pageIndex and isRefresh untouched, then the overlay switches to
        // loading.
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
        // Created before super.initView so the base attaches it and registers the click listener.
        mSuperBaseAdapter = new UserMessageListAdapter(getActivity());
        super.initView();
        // Placed after super.initView because mRecyclerView is looked up there.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void onSuccess(Response<List<UserMsgListBean>> response) {
        super.onSuccess(response);
        // my_messagelist answers all of the user's messages at once, so there is no next page.
        mRecyclerView.setNoMore(true);
    }

    @Override
    protected void requestData() {
        String token = SharedPreferencesUtil.getInstance().getToken();
        // %d needs getUserType to return an integer type; tag(this) lets OkGo cancel requests by
        // this fragment.
        OkGo.get(String.format("https://api.volunteer.example/vol/index.php/Api/Wmsjapp/my_messagelist/user_type/%d/id/%s", SharedPreferencesUtil.getInstance().getUserType(), token)).tag(this)
                .execute(new OkHttpResponeListener(
                        new TypeToken<List<UserMsgListBean>>() {
                        }, this));
    }

}
