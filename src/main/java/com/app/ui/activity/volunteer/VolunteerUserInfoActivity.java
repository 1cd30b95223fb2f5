/*
 * Shows a volunteer's full profile: the logged-in user's, or another volunteer's chosen through
 * intent extras. requestData builds the uinfo URL from either the token or the "id" extra.
 * onSuccess then loads the photo and writes each decoded field with a Chinese label prefix. Unlike
 * the main volunteer screen, it does not check the status code and fills the views whenever a
 * non-null bean arrives.
 */
package com.app.ui.activity.volunteer;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.ThisAppApplication;
import com.melnefen.civilizaitonaar.libaray.bean.volunteer.AppVolunteerInfoBean;
import com.app.http.HttpResponeListener;
import com.app.http.HttpUrls;
import com.app.ui.activity.BaseActivity;
import com.melnefen.civilizaitonaar.libaray.utils.AppConfig;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.google.gson.reflect.TypeToken;
import com.melnefen.anyi.volunteer.R;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 志愿者个人资料
 */
public class VolunteerUserInfoActivity extends BaseActivity<AppVolunteerInfoBean> {
  @Override protected int getActivitylayout() {
    return R.layout.volunteer_user_info_layout;
  }

  @Override protected void onActivityCreate(Bundle savedInstanceState) {
    requestData();
  }

  @Override protected void requestData() {
    // A missing "type" extra defaults to 0 and uses the token, so uid=<token>; any other type, for
    // example type 1 with id "42", requests uid=42 from the string extra "id".
    OkGo.get(getIntent().getIntExtra("type", 0) == 0 ? HttpUrls.VOLUNTEER_uinfo
        + "?uid="
        + SharedPreferencesUtil.getInstance().getToken() : HttpUrls.VOLUNTEER_uinfo
        + "?uid="
        + getIntent().getStringExtra("id")).tag(this).execute(
        new HttpResponeListener<AppVolunteerInfoBean>(new TypeToken<AppVolunteerInfoBean>() {
        }, this));
    super.requestData();
  }

  @Override protected String getTitleText() {
    return "志愿者信息";
  }

  @Override
  public void onSuccess(AppVolunteerInfoBean volunteerInfoBean, Call call, Response response) {
    dissmisCustomProgressDialog();
    super.onSuccess(volunteerInfoBean, call, response);
    // A null bean leaves every view in its layout default state.
    if (volunteerInfoBean != null) {
      ImageView iv_face = findView(R.id.user_center_face_id);
      TextView nameId = findView(R.id.user_center_name_click_id); // 姓名
      TextView xbId = findView(R.id.user_center_xb_click_id);   // 性别
      TextView qyId = findView(R.id.user_center_qy_click_id); // 所在区域
      TextView timeId = findView(R.id.user_center_time_id); // 累计时长
      TextView areaId = findView(R.id.user_center_area_id); // 服务区域
      TextView zz = findView(R.id.user_center_zz_id); // 组织
      TextView lb = findView(R.id.user_center_lb_id); // 类别
      // The photo value goes to loadImage unchanged, while every text field is first passed
      // through base64Totring.
      ThisAppApplication.loadImage(volunteerInfoBean.getPhoto(), iv_face);
      nameId.setText( AppConfig.base64Totring(volunteerInfoBean.getRealname()));
      xbId.setText("性别："+AppConfig.base64Totring(volunteerInfoBean.getGender()));
      qyId.setText("所属区域："+AppConfig.base64Totring(volunteerInfoBean.getCity()));
      timeId.setText("志愿时长："+AppConfig.base64Totring(volunteerInfoBean.getServicetime()));
      areaId.setText("服务区域："+AppConfig.base64Totring(volunteerInfoBean.getServicedistrict()));
      zz.setText("所在组织："+AppConfig.base64Totring(volunteerInfoBean.getZname()));
      lb.setText("服务类别："+AppConfig.base64Totring(volunteerInfoBean.getServicetype()));
    }
  }
}
