/*
 * Lists order-sheet items from order_list for a city, area and type id, and lets the user pick a
 * row. The start button then opens OrderSheetSubmmitActivity for the picked item. onItemClick
 * stores the picked index in the adapter, and onClick reads it back to find the bean whose pid,
 * together with aid and cid, goes into the intent. setId replaces the three ids, which default to
 * 1, 9 and 1.
 */
package com.app.ui.fragment.ordersheet;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.bean.dd.OrderSheetListBean;
import com.app.http.HttpResponeListener;
import com.app.ui.activity.order.OrderSheetSubmmitActivity;
import com.app.ui.adapter.ordersheet.OrderSheetRightListAdapter;
import com.app.ui.fragment.RecyclerViewBaseRefreshFragment;
import com.google.gson.reflect.TypeToken;
import com.melnefen.anyi.volunteer.R;
import com.lzy.okgo.OkGo;

import java.util.List;

import okhttp3.Response;
import okhttp3.Call;

public class OrderSheetRightFragment extends RecyclerViewBaseRefreshFragment<OrderSheetListBean> implements View.OnClickListener {

    /**
     * All three ids are used only when the URL is built, so a change through setId takes effect on
     * the next requestData call.
     */
    private String cid = "1";
    private String aid = "9";
    private String tid = "1";

    @Override
    protected int getLayoutId() {
        return R.layout.cv_order_sheet_right_list_layout;
    }

    @Override
    protected void initData() {
        emptyLayoutClick();
    }

    @Override
    protected void initView() {
        // The adapter is assigned before super.initView(), and mRecyclerView is used only after
        // that call.
        mSuperBaseAdapter = new OrderSheetRightListAdapter(getActivity());
        super.initView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        findView(R.id.start_dd_id).setOnClickListener(this);
    }

    @Override
    protected void emptyLayoutClick() {
        isVisableView(0);
        requestData();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Adapter positions are shifted down by one before they are stored, so a tap at position 1
        // records data index 0.
        int pos = position - 1;
        ((OrderSheetRightListAdapter)mSuperBaseAdapter).setmPosition(pos);
        super.onItemClick(view, position);
    }

    @Override
    protected void requestData() {
        TypeToken<List<OrderSheetListBean>> typeToken = new TypeToken<List<OrderSheetListBean>>(){};
        // With the defaults the path ends in /order_list/cid/1/aid/9/tid/1.
        OkGo.<String>get(String.format("https://volunteer-api.example/vol/index.php/Api/Navi/order_list/cid/%s/aid/%s/tid/%s",
                cid,aid,tid)).tag(this)
                .execute(new HttpResponeListener(typeToken,this));

    }

    @Override
    public void onClick(View view) {
        int pos = ((OrderSheetRightListAdapter)mSuperBaseAdapter).getPosition();
        // The stored index is looked up in the full data list, so it must still be in range when
        // the button is pressed.
        OrderSheetListBean orderSheetListBean = mSuperBaseAdapter.getAllData().get(pos);
        Intent intent = new Intent();
        intent.putExtra("pid",orderSheetListBean.getPid());
        // The "area" extra carries aid and "city" carries cid.
        intent.putExtra("area",aid);
        intent.putExtra("city",cid);
        startMyActivity(intent,OrderSheetSubmmitActivity.class);
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        // State 1 is shown only when a response object exists and its code() equals 200. Other
        // failures keep the base class handling.
        if (response != null && response.code()==200){
            // This runs after the base class has handled the error.
            isVisableView(1);
        }
    }

    /**
     * Only the fields are updated here; no request is started.
     */
    public void setId(String cid, String aid,String tid) {
        this.cid = cid;
        this.aid = aid;
        this.tid = tid;
    }
}
