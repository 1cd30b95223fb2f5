/*
 * Shows one published activity, chosen by the "id" intent extra, with its list of people signed
 * up; when type is 1 it also lets a logged-in user sign up. requestData fetches a
 * ReceiptDetailBean through HttpResponeListener. onSuccess fills the labels and hands the join
 * list to initRecyView, which builds a four-column grid. The sign-up tap builds a
 * ReceiptEnteredBean from the intent id and stored user data, and userEntered posts it as JSON and
 * shows the server's error text in a dialog.
 */
package com.app.ui.activity.order;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;

import com.app.bean.errorv3.ErrorBeanV3;
import com.app.bean.receipt.ReceiptDetailBean;
import com.app.bean.receipt.ReceiptEnteredBean;
import com.app.bean.dd.OrderSheetDetailBean.JoinBean;
import com.app.http.Convert;
import com.app.http.HttpResponeListener;
import com.app.http.StringResponeListener;
import com.app.ui.activity.BaseActivity;
import com.app.ui.activity.user.UserLoginActivity;
import com.app.ui.adapter.ordersheet.OrderSheetReceiptDetailListAdapter;
import com.app.ui.view.GridLayoutManagerDividerItemDecoration;
import com.melnefen.civilizaitonaar.libaray.utils.StringUtil;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.google.gson.reflect.TypeToken;
import com.melnefen.anyi.volunteer.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.List;

import okhttp3.Call;

public class OrderSheetReceiptDetailActivity extends BaseActivity<ReceiptDetailBean> implements SuperBaseAdapter.SpanSizeLookup {

    private SuperRecyclerView mSuperRecyclerView;
    private OrderSheetReceiptDetailListAdapter mOrderSheetReceiptDetailListAdapter;

    @Override
    protected int getActivitylayout() {
        return R.layout.order_sheet_pd_detail_layout;
    }

    @Override
    protected String getTitleText() {
        // The "type" extra defaults to 0, so only an explicit 1 shows the sign-up button and the
        // first title; any other value hides the button. findViewById here needs the layout to be
        // in place before the title is asked for.
        int type = getIntent().getIntExtra("type", 0);
        findViewById(R.id.bm_click_id).setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        return type == 1 ? "接单详细" : "派单详细";
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        requestData();
    }

    @Override
    protected void requestData() {
        // The id goes into the path as the pid segment, not onto a query string.
        OkGo.get("https://service.example/vol/index.php/Api/Navi/new_active_detail/pid/" + getIntent().getStringExtra("id")).tag(this).execute(new HttpResponeListener(new TypeToken<ReceiptDetailBean>() {
        }, this));
    }

    private void initRecyView(List<JoinBean> people) {
        // A null or empty list returns before any setup, so mSuperRecyclerView and the adapter
        // stay null in that case.
        if (people == null || people.size() == 0) return;
        mSuperRecyclerView = findView(R.id.people_recy_id);
        mOrderSheetReceiptDetailListAdapter = new OrderSheetReceiptDetailListAdapter(this);
        mOrderSheetReceiptDetailListAdapter.setSpanSizeLookup(this);
        // Four columns, with getSpanSize always returning 1, give four people per row. For
        // example, ten people fill two full rows and two cells of a third.
        mSuperRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mSuperRecyclerView.addItemDecoration(new GridLayoutManagerDividerItemDecoration(this, 6));
        mSuperRecyclerView.setAdapter(mOrderSheetReceiptDetailListAdapter);
        mSuperRecyclerView.setLoadMoreEnabled(false);
        mSuperRecyclerView.setRefreshEnabled(false);
        mOrderSheetReceiptDetailListAdapter.addData(people);
    }

    @Override
    public void onSuccess(ReceiptDetailBean data, Call request, okhttp3.Response response) {
        if (data != null) {
            ((TextView) findView(R.id.title)).setText(data.getP_name());
            ((TextView) findView(R.id.pushname)).setText(data.getP_publisherrealname());
            ((TextView) findView(R.id.push)).setText("发布人：" + data.getP_linkman());
            ((TextView) findView(R.id.address)).setText("地点：：" + data.getP_address());
            ((TextView) findView(R.id.start)).setText("开始时间：" + data.getP_starttime());
            ((TextView) findView(R.id.end)).setText("结束时间：" + data.getP_endtime());
            ((TextView) findView(R.id.max_num)).setText("报名上线：" + data.getP_maxpeople());
            ((TextView) findView(R.id.remark)).setText("活动简介：" + data.getP_introduction());
            ((TextView) findView(R.id.yibm)).setText("已报名：" + data.getP_joinpeople());

            // initRecyView is reached only with a non-null bean, while super.onSuccess runs in
            // either case.
            initRecyView(data.getJoin());
        }
        super.onSuccess(data, request, response);
    }

    @Override
    public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
        // Every cell takes one of the four spans set up in initRecyView.
        return 1;
    }

    @Override
    public void click(View view) {
        if (view.getId() == R.id.bm_click_id) {
            // A logged-out user is sent to login, and the return skips super.click for this tap.
            if (!SharedPreferencesUtil.getInstance().getIsLogin()) {
                startMyActivity(UserLoginActivity.class);
                return;
            }
            ReceiptEnteredBean enteredBean = new ReceiptEnteredBean();
            // pid comes from the intent. Area, city, realname (the stored nick), uid (the stored
            // token) and username all come from SharedPreferencesUtil.
            enteredBean.setPid(getIntent().getStringExtra("id"));
            enteredBean.setArea(SharedPreferencesUtil.getInstance().getAreaName());
            enteredBean.setCity(SharedPreferencesUtil.getInstance().getCityName());
            enteredBean.setRealname(SharedPreferencesUtil.getInstance().getUserNick());
            enteredBean.setUid(SharedPreferencesUtil.getInstance().getToken());
            enteredBean.setUsername(SharedPreferencesUtil.getInstance().getUserName());
            userEntered(enteredBean);
        }
        super.click(view);
    }

    private void showAlertDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg);
        builder.setPositiveButton("确定", (dialog, which) -> {
            dialog.dismiss();
        });
        builder.create().show();
    }

    private void userEntered(ReceiptEnteredBean bean) {
        // The bean is serialized with Convert.toJson and sent as the JSON body. The "jdEntered"
        // tag is the same one the sign-up request in OrderSheetJdDetailActivity uses.
        PostRequest request = OkGo.post("https://service.example/vol/index.php/Api/Navi/new_active_add").tag("jdEntered").upJson(Convert.toJson(bean));
        request.execute(new StringResponeListener() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                dissmisCustomProgressDialog();
            }

            @Override
            public void onSuccess(Response<String> response) {
                // Any non-empty body is parsed as ErrorBeanV3 and its error text is shown, so the
                // dialog says whatever the server put there. An empty body only closes the
                // progress dialog.
                if (!StringUtil.isEmptyString(response.body())) {
                    ErrorBeanV3 errorBean = Convert.fromJson(response.body(), ErrorBeanV3.class);
                    showAlertDialog(errorBean.getError());
                }
                dissmisCustomProgressDialog();
            }
        });
        // The request is asynchronous, so the dialog shown here is dismissed later in onSuccess or
        // onError.
        shouCustomProgressDialog();
    }
}
