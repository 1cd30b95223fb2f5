/*
 * Loads one volunteer project by the "id" extra and fills labelled text views with its fields.
 * emptyLayoutClick switches the view to state 3 and sends the request. The reply arrives in
 * onSuccess, which shows state 0 with the filled fields for a non-null bean on a 2xx response and
 * state 1 otherwise; onError shows state 2.
 */
package com.app.ui.activity.volunteer;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.melnefen.civilizaitonaar.libaray.bean.volunteer.AppVolunteerDetailBean;
import com.app.http.HttpResponeListener;
import com.app.http.HttpUrls;
import com.app.ui.activity.BaseActivity;
import com.melnefen.civilizaitonaar.libaray.utils.AppConfig;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.google.gson.reflect.TypeToken;
import com.melnefen.anyi.volunteer.R;
import com.lzy.okgo.OkGo;

import okhttp3.Response;
import okhttp3.Call;

/**
 * 项目详情
 */
public class VolunteerDetailActivity extends BaseActivity<AppVolunteerDetailBean> {

    @Override
    protected int getActivitylayout() {
        return R.layout.volunteer_detail_layout;
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        emptyLayoutClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The flag is set before super.onCreate, so it already holds while the base class's
        // onCreate runs.
        isNavigationClick = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getTitleText() {
        return "项目详情";
    }

    @Override
    protected void emptyLayoutClick() {
        isVisableView(3);
        requestData();
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        isVisableView(2);
    }

    @Override
    protected void requestData() {
        // Query example: an "id" extra of 17 gives "?pid=17&uid=" followed by the stored token,
        // and a missing extra sends pid=0.
        OkGo.get(HttpUrls.VOLUNTEERDETAIL +
                "?pid=" + getIntent().getIntExtra("id", 0) +
                "&uid=" + SharedPreferencesUtil.getInstance().getToken())
                .tag(this)
                .execute(new HttpResponeListener(
                        new TypeToken<AppVolunteerDetailBean>() {
                        }, this));

    }

    @Override
    public void onSuccess(AppVolunteerDetailBean bean, Call call, Response response) {
        // The base handling runs before the view state is chosen below.
        super.onSuccess(bean, call, response);
        if (bean != null) {
            // Only codes 200 through 299 fill the page; for example, 204 passes, while 404 falls
            // through to state 1.
            if (response.code() >= 200 && response.code() < 300) {
                isVisableView(0);
                TextView titleView, idView, typeView, startTimeView, endTimeView, linkmanView, publishView, introductionView, contentView;
                titleView = findViewById(R.id.volunteer_detail_title_id);
                idView = findViewById(R.id.volunteer_detail_id_id);
                typeView = findViewById(R.id.volunteer_detail_lx_id);
                startTimeView = findViewById(R.id.volunteer_detail_start_time_id);
                endTimeView = findViewById(R.id.volunteer_detail_end_time_id);
                linkmanView = findViewById(R.id.volunteer_detail_lxr_id);
                publishView = findViewById(R.id.volunteer_detail_fb_id);
                introductionView = findViewById(R.id.volunteer_detail_jj_id);
                contentView = findViewById(R.id.volunteer_detail_fwnr_id);
                // Every field except the id and the two times is base64-encoded and goes through
                // base64Totring. The introduction is also passed through Html.fromHtml, and
                // concatenating it onto the label turns the result into plain text with the tags
                // removed.
                titleView.setText(AppConfig.base64Totring(bean.getP_name()));
                idView.setText("项目id：" + bean.getP_id());
                typeView.setText("项目类型：" + AppConfig.base64Totring(bean.getP_type()));
                startTimeView.setText("开始时间：" + bean.getP_starttime());
                endTimeView.setText("结束时间：" + bean.getP_endtime());
                linkmanView.setText("联系人：" + AppConfig.base64Totring(bean.getP_linkman()));
                publishView.setText("发布组织：" + AppConfig.base64Totring(bean.getP_publish()));
                introductionView.setText("项目简介：" + Html.fromHtml(AppConfig.base64Totring(bean.getP_introduction())));
                contentView.setText("服务内容：" + AppConfig.base64Totring(bean.getP_content()));
            } else {
                isVisableView(1);
            }
        } else {
            isVisableView(1);
        }
    }
}
