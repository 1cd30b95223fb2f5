/*
 * Shows the user's points: a header with the current point total and a button to the points shop,
 * above a list of exchange history records. initView must run before initData, since addHeadview
 * adds to the adapter built there. initData adds the header first because the point-total callback
 * writes into mUserText, which addHeadview assigns. It then starts two independent requests, one
 * for the total and one for the history list that goes to the base fragment.
 */
package com.app.ui.fragment.user;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.bean.jf.CompanHistoryListBean;
import com.app.bean.user.UserCompanBean;
import com.app.http.Convert;
import com.app.http.HttpResponeListener;
import com.app.http.StringResponeListener;
import com.app.ui.activity.superMarkit.SuperMarkitActivity;
import com.app.ui.adapter.user.UserJfListAdapter;
import com.app.ui.fragment.RecyclerViewBaseRefreshFragment;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.google.gson.reflect.TypeToken;
import com.melnefen.anyi.volunteer.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

/**积分记录
 *
 */

public class UserJfListFragment extends RecyclerViewBaseRefreshFragment<CompanHistoryListBean> implements View.OnClickListener{

    /**
     * Header text view that shows the integral value; it stays null until addHeadview runs.
     */
    TextView mUserText;


    @Override
    protected int getLayoutId() {
        return R.layout.include_recycler_refresh_layout;
    }

    @Override
    protected void initData() {
        addHeadview();
        isVisableView(0);
        requestUserCompan();
        requestData();

    }

    @Override
    protected void initView() {
        mSuperBaseAdapter = new UserJfListAdapter(getActivity());
        super.initView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    private void addHeadview() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.user_jf_head_layout, null);
        mSuperBaseAdapter.addHeaderView(view);
        // The fragment itself handles the shop button, and it is the only view registered, so
        // onClick does not check which view was clicked.
        view.findViewById(R.id.go_supermarkit_click_id).setOnClickListener(this);
        mUserText = view.findViewById(R.id.num);

    }

    @Override
    protected void requestData() {
        // The token is appended unencoded as the user_id query value, so a token 42 ends the URL
        // with ?user_id=42.
        OkGo.get("https://gifts.example/v5/wmjx/gift/exchange"
        +"?user_id="+SharedPreferencesUtil.getInstance().getToken())
                .tag(this)
                .execute(new HttpResponeListener(new TypeToken<List<CompanHistoryListBean>>() {}, this));

    }

    private void requestUserCompan() {
        // The token forms the last path segment. Only success is handled: on failure, or when
        // parsing yields null, the header keeps the text its layout set.
        OkGo.<String>get("https://api.example/vol/index.php/Api/areaapi/my_integral/id/"
                +SharedPreferencesUtil.getInstance().getToken())
                .tag("user")
                .execute(new StringResponeListener() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UserCompanBean bean = Convert.fromJson(response.body(), UserCompanBean.class);
                        if(bean!=null){
                            mUserText.setText(bean.getIntegral());
                        }

                    }
                });

    }

    @Override
    public void onClick(View v) {
        startMyActivity(SuperMarkitActivity.class);

    }
}
