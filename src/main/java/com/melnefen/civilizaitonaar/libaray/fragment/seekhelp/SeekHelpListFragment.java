/*
 * Shows a wish list chosen by mType and opens the tapped wish's detail. initData goes through
 * emptyLayoutClick to requestData, and the listener hands the parsed list back to this fragment.
 * onSuccess then marks the list as having no further pages. Refresh and load-more are left as the
 * base class sets them, since initView only adds the adapter and a linear layout manager.
 */
package com.melnefen.civilizaitonaar.libaray.fragment.seekhelp;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.reflect.TypeToken;
import com.melnefen.anyi.volunteer.R;
import com.melnefen.civilizaitonaar.libaray.activity.seekHelp.SeekHelpDetailActivity;
import com.melnefen.civilizaitonaar.libaray.adapter.seekhelp.SeekHelpListAdapter;
import com.melnefen.civilizaitonaar.libaray.bean.seekhelp.SeekHelpListBean;
import com.melnefen.civilizaitonaar.libaray.fragment.RecyclerViewBaseRefreshFragment;
import com.melnefen.civilizaitonaar.libaray.http.OkHttpResponeListener;
import com.melnefen.civilizaitonaar.libaray.utils.sharepreferences.SharedPreferencesUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

public class SeekHelpListFragment extends RecyclerViewBaseRefreshFragment<SeekHelpListBean> {

    @Override
    protected int getLayoutId() {
        return R.layout.cv_include_recycler_refresh_layout;
    }

    @Override
    protected void initView() {
        mSuperBaseAdapter = new SeekHelpListAdapter(getActivity());
        super.initView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    protected void emptyLayoutClick() {
        // Unlike the other list screens, isVisableView(3) runs before the request here, and the
        // base emptyLayoutClick runs after both.
        isVisableView(3);
        requestData();
        super.emptyLayoutClick();
    }

    @Override
    protected void initData() {
        emptyLayoutClick();
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent();
        // The detail screen gets the row's id under the key "id" before super.onItemClick runs.
        intent.putExtra("id", mSuperBaseAdapter.getAllData(position).getId());
        startMyActivity(intent, SeekHelpDetailActivity.class);
        super.onItemClick(view, position);
    }

    @Override
    public void onSuccess(Response<List<SeekHelpListBean>> response) {
        super.onSuccess(response);
        // the wish lists answer the whole list at once, so there is no next page.
        mRecyclerView.setNoMore(true);
    }

    @Override
    protected void requestData() {
        String url = "http://backend.example";
        // Only mType 1 requests tiny_wish_list; any other value, including 0, requests
        // tiny_wish_old_list. Both requests send only the stored area id, with no token or user
        // type.
        if (mType == 1) {
            url += "/vol/index.php/Api/Navi/tiny_wish_list/aid/" + SharedPreferencesUtil.getInstance().getUserAreaid();
        } else {
            url += "/vol/index.php/Api/Navi/tiny_wish_old_list/aid/" + SharedPreferencesUtil.getInstance().getUserAreaid();
        }
        // Tagged with the fragment. The listener parses the body into a List<SeekHelpListBean> and
        // calls back into this fragment's onSuccess.
        OkGo.<List<SeekHelpListBean>>get(url)
                .tag(this)
                .execute(new OkHttpResponeListener<List<SeekHelpListBean>>(new TypeToken<List<SeekHelpListBean>>(){}, this));
    }
}
