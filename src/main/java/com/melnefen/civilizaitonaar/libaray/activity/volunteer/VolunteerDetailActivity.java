/*
 * Project detail screen: onActivityCreate requests the project whose id came in the "id" extra,
 * and onSuccess fills nine text views from the returned AppVolunteerDetailBean. The name, type,
 * contact, publisher, introduction and content go through AppConfig.base64Totring, while the id
 * and times are shown as received.
 */
package com.melnefen.civilizaitonaar.libaray.activity.volunteer;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.melnefen.anyi.volunteer.R;
import com.melnefen.civilizaitonaar.libaray.activity.CivliBaseActivity;
import com.melnefen.civilizaitonaar.libaray.bean.volunteer.AppVolunteerDetailBean;
import com.melnefen.civilizaitonaar.libaray.http.HttpUtils;
import com.melnefen.civilizaitonaar.libaray.http.OkHttpResponeListener;
import com.melnefen.civilizaitonaar.libaray.utils.AppConfig;
import com.melnefen.civilizaitonaar.libaray.utils.sharepreferences.SharedPreferencesUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class VolunteerDetailActivity extends CivliBaseActivity<AppVolunteerDetailBean> {
    @Override
    protected String getTitleText() {
        return "项目详情";
    }

    @Override
    protected int getActivitylayout() {
        return R.layout.cv_volunteer_detail_layout;
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        // The request starts as soon as the layout is set up, without any user action.
        requestData();
    }

    @Override
    public void onSuccess(Response<AppVolunteerDetailBean> response) {
        super.onSuccess(response);

        // Nothing is filled unless a body is present and the status code is in the 2xx range, e.g.
        // 200 or 204; otherwise the views keep their layout text.
        if (response.body() != null && response.code() >= 200 && response.code() < 300) {
            TextView volunteer_detail_title_id = (TextView) findViewById(R.id.volunteer_detail_title_id);
            TextView volunteer_detail_id_id = (TextView) findViewById(R.id.volunteer_detail_id_id);
            TextView volunteer_detail_lx_id = (TextView) findViewById(R.id.volunteer_detail_lx_id);
            TextView volunteer_detail_start_time_id = (TextView) findViewById(R.id.volunteer_detail_start_time_id);
            TextView volunteer_detail_end_time_id = (TextView) findViewById(R.id.volunteer_detail_end_time_id);
            TextView volunteer_detail_lxr_id = (TextView) findViewById(R.id.volunteer_detail_lxr_id);
            TextView volunteer_detail_fb_id = (TextView) findViewById(R.id.volunteer_detail_fb_id);
            TextView volunteer_detail_jj_id = (TextView) findViewById(R.id.volunteer_detail_jj_id);
            TextView volunteer_detail_fwnr_id = (TextView) findViewById(R.id.volunteer_detail_fwnr_id);

            volunteer_detail_title_id.setText(AppConfig.base64Totring(response.body().getP_name()));
            // The label prefixes read project id, project type, start time, end time, contact,
            // publishing organization, introduction and service content.
            volunteer_detail_id_id.setText("项目id：" + response.body().getP_id());
            volunteer_detail_lx_id.setText("项目类型：" + AppConfig.base64Totring(response.body().getP_type()));
            volunteer_detail_start_time_id.setText("开始时间：" + response.body().getP_starttime());
            volunteer_detail_end_time_id.setText("结束时间：" + response.body().getP_endtime());
            volunteer_detail_lxr_id.setText("联系人：" + AppConfig.base64Totring(response.body().getP_linkman()));
            volunteer_detail_fb_id.setText("发布组织：" + AppConfig.base64Totring(response.body().getP_publish()));
            // The introduction is decoded, parsed as HTML and then joined to a String, which keeps
            // only the plain text of the parsed result.
            volunteer_detail_jj_id.setText("项目简介：" + Html.fromHtml(AppConfig.base64Totring(response.body().getP_introduction())));
            volunteer_detail_fwnr_id.setText("服务内容：" + AppConfig.base64Totring(response.body().getP_content()));
        }
    }

    @Override
    protected void requestData() {
        // pid defaults to 0 when the extra is missing, and uid is the token that
        // CvUserLoginActivity stored from the user id; the listener delivers the parsed bean to
        // onSuccess.
        OkGo.<AppVolunteerDetailBean>get(HttpUtils.VOLUNTEERDETAIL + "?pid=" +
                getIntent().getIntExtra("id", 0) + "&uid=" + SharedPreferencesUtil.getInstance().getToken()).tag(this)
                .execute(new OkHttpResponeListener<AppVolunteerDetailBean>(new TypeToken<AppVolunteerDetailBean>() {
                }, this));
    }
}
