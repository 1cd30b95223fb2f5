/*
 * Lists the current user's volunteer projects in a refreshable RecyclerView page and opens a
 * project's detail screen on tap. The adapter is assigned before the base setup runs, and the
 * layout manager is set on mRecyclerView after it. The first load goes through emptyLayoutClick,
 * which sets view state 3 and fires requestData; a failed request switches to view state 2.
 */
package com.app.ui.activity.volunteer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melnefen.civilizaitonaar.libaray.bean.volunteer.AppVolunteerListItemBean;
import com.app.http.HttpResponeListener;
import com.app.http.HttpUrls;
import com.app.ui.activity.RecyclerViewBaseRefreshActivity;
import com.app.ui.adapter.volunteer.AppVolunteerMyAdapter;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.google.gson.reflect.TypeToken;
import com.melnefen.anyi.volunteer.R;
import com.lzy.okgo.OkGo;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 志愿者我的项目页面
 */
public class VolunteerMyActivity extends RecyclerViewBaseRefreshActivity<AppVolunteerListItemBean> {

  @Override protected void onActivityCreate(Bundle savedInstanceState) {
    mSuperBaseAdapter = new AppVolunteerMyAdapter(this);
    super.onActivityCreate(savedInstanceState);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    emptyLayoutClick();
  }

  @Override protected void requestData() {
    // The token is sent as uid, and the paging suffix from getCurrentPageNews(1) is appended
    // directly after it.
    OkGo.get(
        HttpUrls.myVOLUNTEER + "?uid=" + SharedPreferencesUtil.getInstance().getToken() + getCurrentPageNews(1)).tag(
        this).execute(
        new HttpResponeListener<List<AppVolunteerListItemBean>>(new TypeToken<List<AppVolunteerListItemBean>>() {
        }, this));
  }

  @Override protected int getActivitylayout() {
    return R.layout.volunteer_my_layout;
  }

  @Override protected String getTitleText() {
    return "我的项目";
  }

  @Override protected void emptyLayoutClick() {
    // The view state is switched before the request starts, so a retry from the empty layout shows
    // state 3 while loading.
    isVisableView(3);
    requestData();
    super.emptyLayoutClick();
  }

  @Override
  public void onError(Call call, Response response, Exception e) {
    isVisableView(2);
    super.onError(call, response, e);
  }

  @Override public void onItemClick(View v, int position) {
    Intent intent = new Intent();
    // The detail screen gets the tapped project's p_id as its "id" extra.
    intent.putExtra("id", mSuperBaseAdapter.getAllData(position).getP_id());
    startMyActivity(intent, VolunteerDetailActivity.class);
  }
}
