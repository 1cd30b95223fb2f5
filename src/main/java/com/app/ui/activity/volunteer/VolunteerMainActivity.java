/*
 * Loads the current volunteer's profile and shows their name and total service time, and sends
 * taps on the menu entries to the other volunteer screens. requestData issues a GET with the
 * stored token as uid, and the listener reports back through onSuccess. Tapping check-in either
 * opens the sign-success screen or asks for camera and storage permissions, after which
 * permissionIsGranted opens the scanner. Logging out goes through a confirm dialog that clears the
 * volunteer login flag in the library SharedPreferencesUtil, which is a different class from the
 * com.app one used for the token and scan state.
 */
package com.app.ui.activity.volunteer;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.melnefen.civilizaitonaar.libaray.bean.volunteer.AppVolunteerInfoBean;
import com.app.http.HttpResponeListener;
import com.app.http.HttpUrls;
import com.app.ui.activity.BaseActivity;
import com.app.ui.activity.camera.CaptureActivity;
import com.app.ui.activity.web.WebMainActivity;
import com.melnefen.civilizaitonaar.libaray.utils.AppConfig;
import com.google.gson.reflect.TypeToken;
import com.melnefen.anyi.volunteer.R;
import com.melnefen.civilizaitonaar.libaray.utils.sharepreferences.SharedPreferencesUtil;
import com.lzy.okgo.OkGo;
import com.yanzhenjie.permission.runtime.Permission;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 志愿者主页面
 */
public class VolunteerMainActivity extends BaseActivity<AppVolunteerInfoBean> {

  @Override protected int getActivitylayout() {
    return R.layout.volunteer_main_layout;
  }

  @Override protected void onActivityCreate(Bundle savedInstanceState) {
    requestData();
  }

  @Override protected void requestData() {
    // The uid query parameter carries the stored token, and the request is tagged with this
    // activity.
    OkGo.get(HttpUrls.VOLUNTEER_uinfo
        + "?uid="
        + com.app.utils.sharepreferences.SharedPreferencesUtil.getInstance().getToken()).tag(this).execute(
        new HttpResponeListener<AppVolunteerInfoBean>(new TypeToken<AppVolunteerInfoBean>() {
        }, this));
    super.requestData();
  }

  @Override protected String getTitleText() {
    return "志愿者服务";
  }

  @Override
  public void onSuccess(AppVolunteerInfoBean volunteerInfoBean, Call call, Response response) {
    // The progress dialog is closed before the base callback runs, whatever the status code.
    dissmisCustomProgressDialog();
    super.onSuccess(volunteerInfoBean, call, response);
    // Only status 200 fills the views and status 402 closes the screen; any other code leaves the
    // screen unchanged.
    if (response.code() == 200) {
      TextView name = findView(R.id.volunteer_main_title_id);
      TextView time = findView(R.id.volunteer_main_time_id);
      // Both fields go through AppConfig.base64Totring before display, so the raw bean values are
      // not shown as-is.
      name.setText(AppConfig.base64Totring(volunteerInfoBean.getRealname())+" 您已累计服务");
      time.setText(AppConfig.base64Totring(volunteerInfoBean.getServicetime()));
    } else if (response.code() == 402) {
      finish();
    }
  }

  @Override
  protected void permissionIsGranted(String permission, boolean isGranted) {
    // The scanner opens only when the result is a grant; a denial just falls through to the base
    // handler.
    if (isGranted) {
      startMyActivity(CaptureActivity.class);
    }
    super.permissionIsGranted(permission, isGranted);
  }

  @Override public void click(View v) {
    switch (v.getId()){
      case R.id.voluntter_dk_click_id: //志愿者打卡
          // A stored value of exactly 1 skips scanning and opens the success screen; any other
          // value, such as 0, triggers the permission request instead.
          int state = com.app.utils.sharepreferences.SharedPreferencesUtil.getInstance().getUserVolunteerScanSuccess();
          if (state==1){
            startMyActivity(AppVolunteerSignSuccessActivity.class);
          }else{
            hasPermission(Permission.Group.CAMERA, Permission.Group.STORAGE);
          }
          break;
      case R.id.voluntter_myxm_click_id: // 我的项目
        startMyActivity(VolunteerMyActivity.class);
        break;
      case R.id.voluntter_myzl_click_id: // 我的资料
        startMyActivity(VolunteerUserInfoActivity.class);
        break;
      case R.id.voluntter_yxzyz_click_id: // 优秀志愿者荣誉
        startMyActivity(VolunteerGoodListActivity.class);
        break;
      case R.id.voluntter_cjwt_click_id: // 常见问题
        Intent intent = new Intent();
        // The FAQ is a fixed web page, passed to WebMainActivity through the "url" and "title"
        // extras.
        intent.putExtra("url", "http://help.example/faq/");
        intent.putExtra("title", "常见问题");
        startMyActivity(intent, WebMainActivity.class);
        break;
      case R.id.login_click_id: // 退出登录
          showLogout();
        break;
    }
    // The base handler runs after the switch for every clicked id, including ids that match no
    // case.
    super.click(v);
  }
  /**
   * 显示退出登录弹窗
   */
  private void showLogout() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setMessage("确定退出登录吗？");
    builder.setTitle("提示");
    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialog, int which) {
        // The login flag is cleared before the dialog closes and the screen finishes.
        SharedPreferencesUtil.getInstance().setVolunteerIsLogin(false);
        dialog.dismiss();
        finish();
      }
    });
    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
      }
    });
    builder.create().show();
  }
}
