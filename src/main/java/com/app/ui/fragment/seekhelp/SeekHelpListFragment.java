/*
 * Shows a list of SeekHelpListBean items fetched for area 9, and opens SeekHelpDetailActivity with
 * the tapped item's id. mType picks the endpoint: 1 selects tiny_wish_old_list, and any other
 * value tiny_wish_list. The value has to be set before the first request, as SeekHelpMainFragment
 * does for one of its two instances.
 */
package com.app.ui.fragment.seekhelp;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melnefen.civilizaitonaar.libaray.bean.seekhelp.SeekHelpListBean;
import com.app.http.HttpResponeListener;
import com.app.ui.activity.seekHelp.SeekHelpDetailActivity;
import com.app.ui.adapter.seekhelp.SeekHelpListAdapter;
import com.app.ui.fragment.RecyclerViewBaseRefreshFragment;
import com.google.gson.reflect.TypeToken;
import com.melnefen.anyi.volunteer.R;
import com.lzy.okgo.OkGo;

import java.util.List;

public class SeekHelpListFragment extends RecyclerViewBaseRefreshFragment<SeekHelpListBean> {

    @Override
    protected int getLayoutId() {
        return R.layout.include_recycler_refresh_layout;
    }

    @Override
    protected void initData() {
        emptyLayoutClick();
    }

    @Override
    protected void emptyLayoutClick() {
        // Order here is view state 3 first, then the request, then the base class's own handling.
        isVisableView(3);
        requestData();
        super.emptyLayoutClick();
    }

    @Override
    protected void initView() {
        mSuperBaseAdapter = new SeekHelpListAdapter(getActivity());
        super.initView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent();
        // The position is passed unchanged to getAllData(position), with no header offset
        // subtracted.
        intent.putExtra("id",mSuperBaseAdapter.getAllData(position).getId());
        startMyActivity(intent,SeekHelpDetailActivity.class);
        super.onItemClick(view, position);
    }

    @Override
    protected void requestData() {
        TypeToken<List<SeekHelpListBean>> typeToken = new TypeToken<List<SeekHelpListBean>>(){};
        String url = "https://volunteer-api.example/vol/index.php/Api/areaapi/tiny_wish_list";
        // For mType 1 the request goes to .../tiny_wish_old_list/aid/9, and any other value uses
        // .../tiny_wish_list/aid/9.
        if (mType == 1){
            url = "https://volunteer-api.example/vol/index.php/Api/areaapi/tiny_wish_old_list";
        }
        OkGo.<String>get(url+"/aid/9").tag(this)
                .execute(new HttpResponeListener(typeToken,this));
    }

}
