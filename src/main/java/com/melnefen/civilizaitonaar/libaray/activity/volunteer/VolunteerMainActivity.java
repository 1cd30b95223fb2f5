/*
 * Serves as the volunteer home screen. On create it fetches the logged-in volunteer's info and, on
 * a 200 response, fills in the name line, total service time and points. A 402 response closes the
 * screen. Button clicks are routed in click: the check-in button goes to the sign-success screen
 * when the stored scan flag is 1. Otherwise it checks camera and storage permissions and opens the
 * capture screen, either at once or after every requested permission is granted in
 * onRequestPermissionsResult. Other buttons open the volunteer's projects, the profile, the
 * outstanding-volunteer list, the FAQ web page, or a logout confirmation.
 */
package com.melnefen.civilizaitonaar.libaray.activity.volunteer;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.reflect.TypeToken;
import com.melnefen.anyi.volunteer.R;
import com.melnefen.civilizaitonaar.libaray.activity.CivliBaseActivity;
import com.melnefen.civilizaitonaar.libaray.activity.camera.CvCaptureActivity;
import com.melnefen.civilizaitonaar.libaray.activity.web.CvWebMainActivity;
import com.melnefen.civilizaitonaar.libaray.bean.volunteer.AppVolunteerInfoBean;
import com.melnefen.civilizaitonaar.libaray.http.HttpUtils;
import com.melnefen.civilizaitonaar.libaray.http.OkHttpResponeListener;
import com.melnefen.civilizaitonaar.libaray.utils.AppConfig;
import com.melnefen.civilizaitonaar.libaray.utils.sharepreferences.SharedPreferencesUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VolunteerMainActivity extends CivliBaseActivity<AppVolunteerInfoBean> {
    /**
     * checkSelfPermission and requestPermissions are Activity methods from API 23, hence the
     * annotation.
     */
    @TargetApi(23)
    private void checkAndRequestPermission() {
        // Collects only the permissions not yet granted, so the system dialog asks just for those.
        List<String> lackedPermission = new ArrayList<String>();
        for (String permission : getNeedCheckPermissions()) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                lackedPermission.add(permission);
            }
        }
        // With nothing missing the capture screen opens straight away, and no permission callback
        // follows.
        if (lackedPermission.size() == 0) {
            startCaptureActivity();
        } else {
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            // Request code 1024 must match the check in onRequestPermissionsResult, or a grant
            // would never open the capture screen.
            requestPermissions(requestPermissions, 1024);
        }
    }

    private void showLogout() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确定退出登录吗？");
        builder.setTitle("提示");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Confirming clears only the stored login flag and closes this screen. Cancelling
                // just dismisses the dialog.
                SharedPreferencesUtil.getInstance().setVolunteerIsLogin(false);
                dialog.dismiss();
                VolunteerMainActivity.this.finish();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    private void startCaptureActivity() {
        startMyActivity(CvCaptureActivity.class);
    }

    @Override
    public void click(View v) {
        int viewId = v.getId();
        // A stored scan-success value of 1 skips the camera and shows the sign-success screen
        // instead.
        if (viewId == R.id.voluntter_dk_click_id) {
            if (SharedPreferencesUtil.getInstance().getUserVolunteerScanSuccess() == 1) {
                startMyActivity(AppVolunteerSignSuccessActivity.class);
            } else {
                checkAndRequestPermission();
            }
        } else if (viewId == R.id.voluntter_myxm_click_id) {
            startMyActivity(VolunteerMyActivity.class);
        } else if (viewId == R.id.voluntter_myzl_click_id) {
            startMyActivity(VolunteerUserInfoActivity.class);
        } else if (viewId == R.id.voluntter_yxzyz_click_id) {
            startMyActivity(VolunteerGoodListActivity.class);
        } else if (viewId == R.id.voluntter_cjwt_click_id) {
            // The FAQ reuses the shared web activity, passing the page address and title as
            // extras.
            Intent mIntent = new Intent();
            mIntent.putExtra("url","http://news.example/lm/2017/m-zyfww/");
            mIntent.putExtra("title","常见问题");
            startMyActivity(mIntent,CvWebMainActivity.class);
        } else if (viewId == R.id.login_click_id) {
            showLogout();
        }
        // Runs for every click, including ones already handled above.
        super.click(v);
    }

    @Override
    protected int getActivitylayout() {
        return R.layout.cv_volunteer_main_layout;
    }

    /**
     * A fixed list of three permissions: camera, write storage and read storage.
     */
    public List<String> getNeedCheckPermissions() {
        return Arrays.asList(new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"});
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        requestData();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The capture screen opens only if every result is a grant. A denial, or a partial grant,
        // leaves the user on this screen.
        if (requestCode == 1024 && AppConfig.hasAllPermissionsGranted(grantResults)) {
            startCaptureActivity();
        }
    }

    @Override
    public void onSuccess(Response<AppVolunteerInfoBean> response) {
        super.onSuccess(response);
        // The progress dialog is dismissed whatever status came back.
        dissmisCustomProgressDialog();
        if (response.code() == 200) {
            TextView mTitleView = findView(R.id.volunteer_main_title_id);
            TextView mTimeView = findView(R.id.volunteer_main_time_id);
            TextView mJfView = findView(R.id.volunteer_main_jf_id);
            // The name, service time and points each pass through AppConfig.base64Totring before
            // display.
            mTitleView.setText(AppConfig.base64Totring(response.body().getRealname()) + " 您已累计服务");
            mTimeView.setText(AppConfig.base64Totring(response.body().getServicetime()));
            mJfView.setText("积分：" + AppConfig.base64Totring(response.body().getIntegral()));
        } else if (response.code() == 402) {
            finish();
        }
    }

    @Override
    protected void requestData() {
        // The stored volunteer token, saved from the login user_id, is sent as the uid query
        // parameter.
        OkGo.get(HttpUtils.VOLUNTEER_uinfo + "?uid=" + SharedPreferencesUtil.getInstance().getVolunteerToken()).tag(this)
                .execute(new OkHttpResponeListener(new TypeToken<AppVolunteerInfoBean>() {
                }, this));
        super.requestData();
    }

    @Override
    protected String getTitleText() {
        return "志愿者服务";
    }
}
