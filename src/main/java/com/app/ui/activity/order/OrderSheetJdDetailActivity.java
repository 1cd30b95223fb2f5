/*
 * Shows one invitation, chosen by the "id" intent extra, and lets a logged-in user sign up for it.
 * requestData sends a GET with that id and hands this activity to HttpResponeListener, so the
 * parsed ReceiptDetailBean comes back through onSuccess, which fills the text views. A tap on the
 * sign-up view either opens the login screen or calls userEntered. userEntered sends a second GET,
 * covers the wait with a progress dialog and shows the server's error text in an alert.
 */
package com.app.ui.activity.order;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.app.bean.errorv3.ErrorBeanV3;
import com.app.bean.receipt.ReceiptDetailBean;
import com.app.http.Convert;
import com.app.http.HttpResponeListener;
import com.app.http.StringResponeListener;
import com.app.ui.activity.BaseActivity;
import com.app.ui.activity.user.UserLoginActivity;
import com.melnefen.civilizaitonaar.libaray.utils.StringUtil;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.google.gson.reflect.TypeToken;
import com.melnefen.anyi.volunteer.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import okhttp3.Call;

public class OrderSheetJdDetailActivity extends BaseActivity<ReceiptDetailBean> {

    @Override
    protected int getActivitylayout() {
        return R.layout.order_sheet_jd_detail_layout;
    }

    @Override
    protected String getTitleText() {
        return "我要接单";
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        requestData();
    }

    @Override
    protected void requestData() {
        // The extra is joined straight onto the query string, so a missing extra becomes the text
        // "null" through string concatenation.
        OkGo.get("https://service.example/vol/index.php/Api/Navi/invite_detail?id=" + getIntent().getStringExtra("id")).tag(this).execute(new HttpResponeListener(new TypeToken<ReceiptDetailBean>() {
        }, this));
    }

    private void showAlertDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg);
        builder.setPositiveButton("确定", (dialog, which) -> {
            dialog.dismiss();
        });
        builder.create().show();
    }


    @Override
    public void click(View view) {
        // When the user is not logged in, the early return also skips super.click for this view.
        if (view.getId() == R.id.jd_click_id) {
            if (!SharedPreferencesUtil.getInstance().getIsLogin()) {
                startMyActivity(UserLoginActivity.class);
                return;
            }
            userEntered();
        }
        super.click(view);
    }

    private void userEntered() {
        // The three path slots take, in order, the invitation id, the stored token as uid and the
        // stored zid. The "jdEntered" tag keeps this request apart from the detail request, which
        // is tagged with the activity.
        OkGo.<String>get(String.format("https://service.example/vol/index.php/Api/Navi/add_invite/id/%s/uid/%s/zid/%s", getIntent().getStringExtra("id"), SharedPreferencesUtil.getInstance().getToken(), SharedPreferencesUtil.getInstance().getZidId())).tag("jdEntered").execute(new StringResponeListener() {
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
        // The request runs asynchronously, so the dialog is shown here before onSuccess or onError
        // dismisses it.
        shouCustomProgressDialog();
    }

    @Override
    public void onSuccess(ReceiptDetailBean data, Call request, okhttp3.Response response) {
        // A null bean leaves every view as laid out, but super.onSuccess still runs.
        if (data != null) {
            ((TextView) findView(R.id.title)).setText(data.getP_name());
            ((TextView) findView(R.id.pushname)).setText("详细介绍：" + data.getP_introduction());
            ((TextView) findView(R.id.push)).setText("发布人：" + data.getP_linkman());
            ((TextView) findView(R.id.tel)).setText("联系电话：" + data.getP_linkphone());
            ((TextView) findView(R.id.start)).setText("开始时间：" + data.getP_starttime());
            ((TextView) findView(R.id.end)).setText("结束时间：" + data.getP_endtime());
            ((TextView) findView(R.id.address)).setText("活动地点：江西省" + data.getP_city() + " " + data.getP_area() + " " + data.getP_address());
        }
        super.onSuccess(data, request, response);
    }
}
