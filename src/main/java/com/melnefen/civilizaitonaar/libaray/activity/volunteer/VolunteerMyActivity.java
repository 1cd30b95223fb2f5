/*
 * Lists the projects of the logged-in volunteer in a vertical list on top of the shared refresh
 * base activity. A tap opens a project's detail screen by its p_id. The first load goes through
 * emptyLayoutClick, which shows view state 3 and requests the list for the stored volunteer token.
 * A failed request switches to view state 2.
 */
package com.melnefen.civilizaitonaar.libaray.activity.volunteer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.reflect.TypeToken;
import com.melnefen.anyi.volunteer.R;
import com.melnefen.civilizaitonaar.libaray.adapter.volunteer.AppVolunteerMyAdapter;
import com.melnefen.civilizaitonaar.libaray.bean.volunteer.AppVolunteerListItemBean;
import com.melnefen.civilizaitonaar.libaray.http.HttpUtils;
import com.melnefen.civilizaitonaar.libaray.http.OkHttpResponeListener;
import com.melnefen.civilizaitonaar.libaray.utils.sharepreferences.SharedPreferencesUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

public class VolunteerMyActivity extends RecyclerViewBaseRefreshActivity<AppVolunteerListItemBean> {

    @Override
    protected void emptyLayoutClick() {
        // State 3 is shown before the request starts. The base handler runs after the request is
        // enqueued.
        isVisableView(3);
        requestData();
        super.emptyLayoutClick();
    }

    @Override
    protected int getActivitylayout() {
        return R.layout.cv_volunteer_my_layout;
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        // The adapter is assigned before the base setup call. Afterward, a vertical
        // LinearLayoutManager replaces whatever layout manager the list had.
        mSuperBaseAdapter = new AppVolunteerMyAdapter(this);
        super.onActivityCreate(savedInstanceState);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        emptyLayoutClick();
    }

    @Override
    public void onError(Response<List<AppVolunteerListItemBean>> response) {
        super.onError(response);
        isVisableView(2);
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent mIntent = new Intent();
        // Passes the tapped project's p_id as "id" to the detail screen.
        mIntent.putExtra("id", mSuperBaseAdapter.getAllData(position).getP_id());
        startMyActivity(mIntent, VolunteerDetailActivity.class);
    }

    @Override
    protected void requestData() {
        // The uid query parameter comes from the stored token, followed by whatever
        // getCurrentPageNews(1) returns.
        OkGo.<List<AppVolunteerListItemBean>>get(HttpUtils.myVOLUNTEER + "?uid=" + SharedPreferencesUtil.getInstance().getVolunteerToken() + getCurrentPageNews(1))
                .tag(this)
                .execute(new OkHttpResponeListener<List<AppVolunteerListItemBean>>(new TypeToken<List<AppVolunteerListItemBean>>() {
                }, this));
    }

    @Override
    protected String getTitleText() {
        return "我的项目";
    }
}
