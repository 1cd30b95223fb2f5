/*
 * Lists the open invitations for the stored area and opens the detail screen for a tapped row.
 * Setup builds a list that neither refreshes nor pages, then calls emptyLayoutClick, which starts
 * the request and sets view state 3. The listener then drives onSuccess or onError, which switch
 * to state 0, 1 or 2. A row tap passes that row's id as the "id" extra to
 * OrderSheetJdDetailActivity.
 */
package com.app.ui.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.bean.receipt.ReceiptListBean;
import com.app.http.HttpResponeListener;
import com.app.ui.activity.BaseActivity;
import com.app.ui.adapter.ordersheet.OrderSheetJdListAdapter;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.google.gson.reflect.TypeToken;
import com.melnefen.anyi.volunteer.R;
import com.lzy.okgo.OkGo;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.List;

import okhttp3.Response;
import okhttp3.Call;

public class OrderSheetJdListActivity extends BaseActivity<List<ReceiptListBean>> implements SuperBaseAdapter.OnItemClickListener {

    private SuperRecyclerView mSuperRecyclerView;
    private OrderSheetJdListAdapter mOrderSheetJdListAdapter;

    @Override
    protected int getActivitylayout() {
        return R.layout.order_sheet_jd_main_layout;
    }

    @Override
    protected String getTitleText() {
        return "我要接单";
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        mSuperRecyclerView = findViewById(R.id.view_holder);
        mOrderSheetJdListAdapter = new OrderSheetJdListAdapter(this);
        mSuperRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // With pull-to-refresh and load-more both off, the list comes from a single request rather
        // than pages.
        mSuperRecyclerView.setRefreshEnabled(false);
        mSuperRecyclerView.setLoadMoreEnabled(false);
        mSuperRecyclerView.setAdapter(mOrderSheetJdListAdapter);
        mOrderSheetJdListAdapter.setOnItemClickListener(this);
        emptyLayoutClick();
    }


    @Override
    protected void emptyLayoutClick() {
        // State 3 is set after the request starts; because the reply arrives asynchronously, it is
        // the state shown while waiting.
        requestData();
        isVisableView(3);
    }

    @Override
    protected void requestData() {
        // The path carries the stored token as uid and the stored area name, both read from
        // SharedPreferencesUtil rather than from the intent.
        OkGo.get(String.format("https://service.example/vol/index.php/Api/areaapi/invite_list/uid/%s/area/%s", SharedPreferencesUtil.getInstance().getToken(),SharedPreferencesUtil.getInstance().getAreaName())).tag(this).execute(new HttpResponeListener(new TypeToken<List<ReceiptListBean>>() {
        }, this));
    }

    @Override
    public void onError(Call request, Response response, Exception e) {
        // A failure checked against 200 gets state 1, the same as an empty list. Any other failure,
        // or one with no response at all (no network), gets state 2.
        if (response != null && response.code() == 200) {
            isVisableView(1);
        } else {
            isVisableView(2);
        }
        super.onError(request, response, e);
    }

    @Override
    public void onSuccess(List<ReceiptListBean> data, Call request, Response response) {
        // Null and empty lists both map to state 1. A non-empty list is appended through addData
        // rather than replacing rows already shown.
        if (data !=null && data.size()>0) {
            isVisableView(0);
            mOrderSheetJdListAdapter.addData(data);
        }else {
            isVisableView(1);
        }
        super.onSuccess(data, request, response);
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent();
        // The position goes to getAllData unchanged. The bean's id travels as the "id" extra that
        // OrderSheetJdDetailActivity reads in requestData.
        intent.putExtra("id",mOrderSheetJdListAdapter.getAllData(position).getId());
        startMyActivity(intent,OrderSheetJdDetailActivity.class);
    }
}
