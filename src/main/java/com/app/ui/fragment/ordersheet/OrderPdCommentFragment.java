/*
 * Loads one evaluation detail for the "id" extra on the host activity's intent, and shows it as a
 * list with a header above it. The list uses an OrderPdDetailListAdapter on a SuperRecyclerView.
 * On success, the header gets the name and publisher fields, the rows come from getEvaluate(), and
 * the count is passed to the host activity. The host must be an OrderPdCommentDetailActivity,
 * which onAttach stores for that last step.
 */
package com.app.ui.fragment.ordersheet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.bean.order.OrderPdCommentDetail;
import com.app.http.HttpResponeListener;
import com.app.ui.activity.order.OrderPdCommentDetailActivity;
import com.app.ui.adapter.ordersheet.OrderPdDetailListAdapter;
import com.app.ui.fragment.BaseFragment;
import com.google.gson.reflect.TypeToken;
import com.melnefen.anyi.volunteer.R;
import com.lzy.okgo.OkGo;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import okhttp3.Response;
import okhttp3.Call;

public class OrderPdCommentFragment extends BaseFragment<OrderPdCommentDetail> {

    private OrderPdDetailListAdapter mOrderPdDetailListAdapter;

    private SuperRecyclerView mSuperRecyclerView;

    private OrderPdCommentDetailActivity mOrderPdCommentDetailActivity;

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
        // isVisableView(3) runs before the request starts, and onSuccess later switches to 0; the
        // same path serves the first load and retries from the empty layout.
        isVisableView(3);
        requestData();
    }

    @Override
    protected void initView() {
        mOrderPdDetailListAdapter = new OrderPdDetailListAdapter(getActivity());
        mSuperRecyclerView = (SuperRecyclerView) findView(R.id.view_holder);
        mSuperRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSuperRecyclerView.setAdapter(mOrderPdDetailListAdapter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if this fragment is attached to any other activity,
        // so only OrderPdCommentDetailActivity can host it.
        mOrderPdCommentDetailActivity = (OrderPdCommentDetailActivity) context;
    }

    private void addHeaderView(OrderPdCommentDetail data) {
        // Each call inflates a new header and adds it to the adapter, so every successful load
        // adds one more.
        View heaerView = LayoutInflater.from(getActivity()).inflate(R.layout.pd_detail_list_top_item_layout,null);
        ((TextView)heaerView.findViewById(R.id.title)).setText(data.getP_name());
        ((TextView)heaerView.findViewById(R.id.address)).setText(data.getP_publisherrealname());
        mOrderPdDetailListAdapter.addHeaderView(heaerView);
    }

    @Override
    protected void requestData() {
        // The id is read from the host activity's intent, not from fragment arguments, and is
        // appended to the URL path as-is.
        String id = getActivity().getIntent().getStringExtra("id");
        TypeToken<OrderPdCommentDetail> typeToken = new TypeToken<OrderPdCommentDetail>(){};
        // The tag ties the request to this fragment, and HttpResponeListener gets the TypeToken
        // for OrderPdCommentDetail along with this fragment as its callback.
        OkGo.<String>get("https://volunteer-api.example/vol/index.php/Api/Navi/new_evaluate_detail/pid/" + id).tag(this)
                .execute(new HttpResponeListener(typeToken,this));
    }

    @Override
    public void onSuccess(OrderPdCommentDetail data, Call call, Response response) {
        addHeaderView(data);
        mOrderPdDetailListAdapter.addData(data.getEvaluate());
        // Only getCount() goes back to the host activity; the header and rows stay in this
        // fragment's adapter.
        mOrderPdCommentDetailActivity.setData(data.getCount());
        isVisableView(0);
        super.onSuccess(data, call, response);
    }
}
