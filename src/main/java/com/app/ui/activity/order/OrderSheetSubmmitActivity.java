/*
 * Loads one activity's details by the pid extra and shows them. It then lets a logged-in user pick
 * start and end dates, enter an address and post an order as JSON. Pid, city and area come from
 * the launching intent's extras, and the nickname and token come from shared preferences. The date
 * picker writes into the two date TextViews, and the submit step reads them back as plain text.
 */
package com.app.ui.activity.order;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.ThisAppApplication;
import com.app.bean.errorv3.ErrorBeanV3;
import com.app.bean.dd.OrderSheetDetailBean;
import com.app.bean.dd.SubmittBean;
import com.app.http.Convert;
import com.app.http.HttpResponeListener;
import com.app.http.StringResponeListener;
import com.app.ui.activity.BaseActivity;
import com.app.ui.activity.user.UserLoginActivity;
import com.app.utils.DebugUntil;
import com.melnefen.civilizaitonaar.libaray.utils.StringUtil;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.google.gson.reflect.TypeToken;
import com.melnefen.anyi.volunteer.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.Calendar;

import okhttp3.Call;

public class OrderSheetSubmmitActivity extends BaseActivity<OrderSheetDetailBean> {
    @Override
    protected int getActivitylayout() {
        return R.layout.order_sheet_submmit_layout;
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        // The date fields are kept in fields so the picker callback can write into them. Loading
        // starts only after they are found.
        mStart = findView(R.id.bmstart_time);
        mEnd = findView(R.id.bmend_time);
        requestData();
    }

    @Override
    protected String getTitleText() {
        return "我要点单";
    }

    private TextView mStart;
    private TextView mEnd;

    @Override
    public void click(View view) {
        switch (view.getId()) {
            case R.id.bmstart_time:
                seletDate(0);
                break;
            case R.id.bmend_time:
                seletDate(1);
                break;
            // Checks run in order: login, then address, then start time, then end time. Only the
            // first failure is toasted. Each early return also skips the super.click call at the
            // end, which every other path reaches.
            case R.id.submmit_click_id:
                if (!SharedPreferencesUtil.getInstance().getIsLogin()) {
                    startMyActivity(UserLoginActivity.class);
                    return;
                }
                EditText address = findView(R.id.address);
                TextView starttime = findView(R.id.bmstart_time);
                TextView endtime = findView(R.id.bmend_time);
                String addressStr = address.getText().toString();
                String starttimeStr = starttime.getText().toString();
                String endtimeStr = endtime.getText().toString();
                if (StringUtil.isEmptyString(addressStr)) {
                    DebugUntil.createInstance().toastStr("请输入详细地址");
                    return;
                }
                if (StringUtil.isEmptyString(starttimeStr)) {
                    DebugUntil.createInstance().toastStr("请选择开始时间");
                    return;
                }
                if (StringUtil.isEmptyString(endtimeStr)) {
                    DebugUntil.createInstance().toastStr("请选择结束时间");
                    return;
                }
                SubmittBean bean = new SubmittBean();
                bean.setAddress(addressStr);
                // getStringExtra gives null when the launcher passed no such extra, so pid, area
                // and city can be null on the bean.
                bean.setPid(getIntent().getStringExtra("pid"));
                bean.setStarttime(starttimeStr);
                bean.setEndtime(endtimeStr);
                bean.setArea(getIntent().getStringExtra("area"));
                bean.setCity(getIntent().getStringExtra("city"));
                bean.setRealname(SharedPreferencesUtil.getInstance().getUserNick());
                // The uid field is filled with the stored login token, not a separate id value.
                bean.setUid(SharedPreferencesUtil.getInstance().getToken());
                postData(bean);
                break;
            default:
                break;
        }
        super.click(view);
    }

    private void postData(SubmittBean bean) {
        // Both onError and onSuccess dismiss this dialog, so it is cleared whichever way the
        // request completes.
        shouCustomProgressDialog();
        // The bean is serialised with Convert.toJson and sent as the JSON request body. The "up"
        // tag names this request for OkGo.
        PostRequest<String> postRequest = OkGo.<String>post("https://api.example/vol/index.php/Api/Navi/order_action").upJson(Convert.toJson(bean));
        postRequest.tag("up").execute(new StringResponeListener() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                dissmisCustomProgressDialog();
            }

            @Override
            public void onSuccess(Response<String> response) {
                dissmisCustomProgressDialog();
                // The server message is toasted whatever the status. Only status 1 closes the
                // screen, so a rejected submit keeps the form and its input for another try. An
                // empty body, or a null parse result, only clears the dialog.
                if (!StringUtil.isEmptyString(response.body())) {
                    ErrorBeanV3 errorBean = Convert.fromJson(response.body(), ErrorBeanV3.class);
                    if (errorBean != null) {
                        DebugUntil.createInstance().toastStr(errorBean.getError());
                        if (errorBean.getStatus() == 1) {
                            finish();
                        }
                    }
                }
            }
        });
    }

    /**
     * The dialog always opens on today's date, not on a date picked earlier. Type 0 writes to the
     * start field, and any other value writes to the end field.
     */
    private void seletDate(final int type) {
        //获取日历实例
        final Calendar calendar = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(OrderSheetSubmmitActivity.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // The picker's month is 0-based, so 1 is added. Nothing is zero-padded:
                // monthOfYear 2 and dayOfMonth 5 give a text ending in -3-5.
                String timeDate = year + "-" +   (monthOfYear + 1) + "-" + dayOfMonth;
                if (type == 0) {
                    mStart.setText(timeDate);
                } else {
                    mEnd.setText(timeDate);
                }
            }
        }, calendar.get(Calendar.YEAR),          //指定初始显示的年
                calendar.get(Calendar.MONTH),     //月   注意：月份是从0月开始的，所以显示月份的时候要进行加一的操作
                calendar.get(Calendar.DAY_OF_MONTH));     //日
        dialog.show();
    }

    @Override
    protected void requestData() {
        // The pid extra is appended to the path as it is. If the extra is absent, string
        // concatenation inserts the text null.
        GetRequest<OrderSheetDetailBean> getRequest = OkGo.<OrderSheetDetailBean>get("https://api.example/vol/index.php/Api/Navi/new_active_detail/pid/" + getIntent().getStringExtra("pid"));
        getRequest.tag(this).execute(new HttpResponeListener(new TypeToken<OrderSheetDetailBean>() {
        }, this));
    }


    @Override
    public void onSuccess(OrderSheetDetailBean orderSheetDetailBean, Call call, okhttp3.Response response) {
        // A null bean leaves the views as laid out, but super.onSuccess still runs.
        if (orderSheetDetailBean != null) {
            ((TextView) findView(R.id.title)).setText(orderSheetDetailBean.getP_name());
            ((TextView) findView(R.id.ftitle)).setText(orderSheetDetailBean.getP_publisherrealname());
            ((TextView) findView(R.id.fbr)).setText("发布人：" + orderSheetDetailBean.getP_linkman());
            ((TextView) findView(R.id.tel)).setText("联系电话：" + orderSheetDetailBean.getP_linkphone());
            ((TextView) findView(R.id.remark)).setText("活动介绍：" + orderSheetDetailBean.getP_introduction());

            // The picture URL from the bean is loaded into the image view through the
            // application's shared loadImage helper.
            ThisAppApplication.loadImage(orderSheetDetailBean.getP_pic(), ((ImageView) findView(R.id.img_id)));
        }
        super.onSuccess(orderSheetDetailBean, call, response);
    }



}
