/*
 * Displays a volunteer profile: photo, name, gender, region, service time, service area,
 * organisation and service type. requestData picks whose profile to load from the intent. A
 * missing or zero "type" extra loads the logged-in volunteer by the stored token. Any other type,
 * such as 1 from the outstanding-volunteer list, loads the uid in the "id" extra. onSuccess fills
 * the views only when the response has a body.
 */
package com.melnefen.civilizaitonaar.libaray.activity.volunteer;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.reflect.TypeToken;
import com.melnefen.anyi.volunteer.R;
import com.melnefen.civilizaitonaar.libaray.activity.CivliBaseActivity;
import com.melnefen.civilizaitonaar.libaray.bean.volunteer.AppVolunteerInfoBean;
import com.melnefen.civilizaitonaar.libaray.http.HttpUtils;
import com.melnefen.civilizaitonaar.libaray.http.OkHttpResponeListener;
import com.melnefen.civilizaitonaar.libaray.utils.AppConfig;
import com.melnefen.civilizaitonaar.libaray.utils.sharepreferences.SharedPreferencesUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class VolunteerUserInfoActivity extends CivliBaseActivity<AppVolunteerInfoBean> {
    @Override
    protected int getActivitylayout() {
        return R.layout.cv_volunteer_user_info_layout;
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        requestData();
    }

    @Override
    public void onSuccess(Response<AppVolunteerInfoBean> response) {
        super.onSuccess(response);
        // The progress dialog is closed even when the body is null and the views are left
        // untouched.
        dissmisCustomProgressDialog();
        if (response.body() != null) {
            ImageView mImageView = findView(R.id.user_center_face_id);
            TextView mTvName = findView(R.id.user_center_name_click_id);
            TextView mTvXb = findView(R.id.user_center_xb_click_id);
            TextView mTvQy = findView(R.id.user_center_qy_click_id);
            TextView mTimeView = findView(R.id.user_center_time_id);
            TextView mAreaView = findView(R.id.user_center_area_id);
            TextView mZzView = findView(R.id.user_center_zz_id);
            TextView mTypeView = findView(R.id.user_center_lb_id);
            // The photo value is handed to Glide as is, unlike the text fields. The default user
            // image shows until it loads, or in place of it.
            RequestBuilder<Drawable> mBuilder = Glide.with(this).load(response.body().getPhoto());
            mBuilder.placeholder(R.mipmap.default_user_bg).into(mImageView);
            // Each text value goes through AppConfig.base64Totring. All except the name get a
            // fixed label in front.
            mTvName.setText(AppConfig.base64Totring(response.body().getRealname()));
            mTvXb.setText("性别：" + AppConfig.base64Totring(response.body().getGender()));
            mTvQy.setText("所属区域：" + AppConfig.base64Totring(response.body().getCity()));
            mTimeView.setText("志愿时长：" + AppConfig.base64Totring(response.body().getServicetime()));
            mAreaView.setText("服务区域：" + AppConfig.base64Totring(response.body().getServicedistrict()));
            mZzView.setText("所在组织：" + AppConfig.base64Totring(response.body().getZname()));
            mTypeView.setText("服务类别：" + AppConfig.base64Totring(response.body().getServicetype()));
        }
    }

    @Override
    protected void requestData() {
        String mUrl;
        // Defaults to 0 when the extra is absent, so opening this screen with no extras shows the
        // user's own profile.
        int mType = getIntent().getIntExtra("type", 0);
        if (mType == 0) {
            mUrl = HttpUtils.VOLUNTEER_uinfo + "?uid=" + SharedPreferencesUtil.getInstance().getVolunteerToken();
        } else {
            // For a non-zero type the "id" extra becomes the uid. For example,
            // VolunteerGoodListActivity sends type 1 with the tapped volunteer's uid.
            mUrl = HttpUtils.VOLUNTEER_uinfo + "?uid=" + getIntent().getStringExtra("id");
        }
        OkGo.<AppVolunteerInfoBean>get(mUrl)
                .tag(this)
                .execute(new OkHttpResponeListener<AppVolunteerInfoBean>(new TypeToken<AppVolunteerInfoBean>() {
                }, this));
        super.requestData();
    }

    @Override
    protected String getTitleText() {
        return "志愿者信息";
    }
}
