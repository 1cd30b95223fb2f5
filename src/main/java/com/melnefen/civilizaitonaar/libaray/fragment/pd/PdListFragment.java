/*
 * Shows one list of pro_list items whose request and tap target depend on mType. initView builds
 * the adapter and base list with refresh and load-more switched off, and initData goes through
 * emptyLayoutClick to requestData. The parsed list reaches the base class through onSuccess, via
 * the listener that is built with this fragment. mType picks the flag sent to the server, swaps in
 * a fixed URL for type 4, and decides which screen a tapped row opens.
 */
package com.melnefen.civilizaitonaar.libaray.fragment.pd;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.reflect.TypeToken;
import com.melnefen.anyi.volunteer.R;
import com.melnefen.civilizaitonaar.libaray.activity.pd.PdCommentActivity;
import com.melnefen.civilizaitonaar.libaray.activity.pd.PdDetailActivity;
import com.melnefen.civilizaitonaar.libaray.adapter.pd.PdListAdapter;
import com.melnefen.civilizaitonaar.libaray.bean.pd.PdListBean;
import com.melnefen.civilizaitonaar.libaray.fragment.RecyclerViewBaseRefreshFragment;
import com.melnefen.civilizaitonaar.libaray.http.OkHttpResponeListener;
import com.melnefen.civilizaitonaar.libaray.utils.sharepreferences.SharedPreferencesUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

public class PdListFragment extends RecyclerViewBaseRefreshFragment<PdListBean> {

    @Override
    protected int getLayoutId() {
        return R.layout.cv_include_recycler_refresh_layout;
    }

    @Override
    protected void initView() {
        // The adapter is assigned before super.initView(), so it is already set when the base
        // setup runs. The same mType is handed to the adapter only after that setup.
        mSuperBaseAdapter = new PdListAdapter(getActivity());
        super.initView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setLoadMoreEnabled(false);
        mRecyclerView.setRefreshEnabled(false);
        ((PdListAdapter)mSuperBaseAdapter).setType(mType);
    }

    @Override
    protected void emptyLayoutClick() {
        // Starts the request first and then calls isVisableView(3). initData reuses this method,
        // so the first load and a tap on the empty layout follow the same path.
        requestData();
        isVisableView(3);
    }

    @Override
    protected void initData() {
        emptyLayoutClick();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Type 2 opens the comment screen and type 4 returns before super.onItemClick, so a tap
        // does nothing. Every other type opens the detail screen. Both screens get the row's id
        // under the key "id"; the detail screen is started directly from the host activity instead
        // of through startMyActivity.
        if (mType == 2) {
            Intent intent = new Intent();
            intent.putExtra("id", mSuperBaseAdapter.getAllData(position).getId());
            startMyActivity(intent, PdCommentActivity.class);
        } else if(mType != 4){
            Intent intent = new Intent();
            intent.putExtra("id", mSuperBaseAdapter.getAllData(position).getId());
            intent.setClass(getActivity(), PdDetailActivity.class);
            getActivity().startActivity(intent);
        } else {
            return;
        }
        super.onItemClick(view, position);
    }

    @Override
    public void onSuccess(Response<List<PdListBean>> response) {
        super.onSuccess(response);
        // successData turns load-more on after a full list, but pro_list answers the whole list at
        // once, so it stays off here as well.
        mRecyclerView.setLoadMoreEnabled(false);
    }

    @Override
    protected void requestData() {
        // The area id, token and user type come from SharedPreferencesUtil and mType fills the
        // flag segment, so type 1 sends flag/1.
        String url = String.format("https://backend.example/vol/index.php/Api/wmsjapp/pro_list/aid/%s/uid/%s/user_type/%s/flag/%s", SharedPreferencesUtil.getInstance().getUserAreaid(),
                SharedPreferencesUtil.getInstance().getToken(), SharedPreferencesUtil.getInstance().getUserType() + "", mType + "");

        // Type 4 replaces the URL with a fixed one that carries no stored user values. Type 5
        // keeps the stored values but sends flag 3 instead of its own number.
        if (mType == 4) {
            url = "http://backend.example/vol/index.php/Api/wmsjapp/pro_list/aid/7/uid/29/user_type/1/flag/2";
        } else if (mType == 5) {
            url = String.format("https://backend.example/vol/index.php/Api/wmsjapp/pro_list/aid/%s/uid/%s/user_type/%s/flag/%s", SharedPreferencesUtil.getInstance().getUserAreaid(),
                    SharedPreferencesUtil.getInstance().getToken(), SharedPreferencesUtil.getInstance().getUserType() + "", 3 + "");
        }
        // The request is tagged with the fragment itself. The listener parses the body as a
        // List<PdListBean> and passes it back to this fragment.
        OkGo.<List<PdListBean>>get(url)
                .tag(this)
                .execute(new OkHttpResponeListener<List<PdListBean>>(new TypeToken<List<PdListBean>>(){}, this));
    }
}
