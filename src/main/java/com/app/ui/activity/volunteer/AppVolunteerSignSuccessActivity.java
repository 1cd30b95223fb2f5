/*
 * Shows the result of a volunteer scan. With no "_data" extra it shows the sign-in card built from
 * values saved in shared preferences; with an AppVolunteerScanSuccessBean in "_data" it shows the
 * sign-out card with start, end and service time. initData rebuilds the card from the current
 * intent on every resume and after each new intent. The two buttons reopen CaptureActivity, the
 * second one with type 1.
 */
package com.app.ui.activity.volunteer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melnefen.civilizaitonaar.libaray.bean.volunteer.AppVolunteerScanSuccessBean;
import com.app.ui.activity.BaseActivity;
import com.app.ui.activity.camera.CaptureActivity;
import com.melnefen.civilizaitonaar.libaray.utils.AppConfig;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.melnefen.anyi.volunteer.R;

/**
 * 签到成功
 */
public class AppVolunteerSignSuccessActivity extends BaseActivity<String> {
    private int mType;

    @Override
    protected int getActivitylayout() {
        return R.layout.volunteer_sign_success_layout;
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        // Reads "type", with 0 as the default when the extra is absent.
        mType = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected String getTitleText() {
        return "签到打卡";
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent must come first, so that initData, which reads getIntent(), sees the new
        // extras rather than those the activity was started with.
        setIntent(intent);
        initData();
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        initData();
        super.onResume();
    }

    private void initData() {
        // Returns quietly when the expected layout root is absent, so the later findViewById calls
        // are never made on missing views.
        if (findViewById(R.id.logo_button_root_id) == null) {//没得布局文件
            return;
        }
        AppVolunteerScanSuccessBean mAppVolunteerScanSuccessBean = (AppVolunteerScanSuccessBean) getIntent().getSerializableExtra("_data");
        // On the sign-in card, the name is decoded with base64Totring, while the time and message
        // are shown as stored.
        if (mAppVolunteerScanSuccessBean == null) {//默认签到界面数据显示
            findViewById(R.id.logo_button_root_id).setVisibility(View.VISIBLE);
            findViewById(R.id.logo_root_id).setVisibility(View.VISIBLE);
            findViewById(R.id.logo_stutes_txt_time_id).setVisibility(View.VISIBLE);
            ((TextView) findView(R.id.logo_root_name_id)).setText(AppConfig.base64Totring(SharedPreferencesUtil.getInstance().getUserVolunteerScanSuccessName()));
            ((TextView) findView(R.id.logo_root_time_id)).setText("开始服务时间：" + SharedPreferencesUtil.getInstance().getUserVolunteerScanSuccessTime());
            ((TextView) findView(R.id.logo_root_msg_id)).setText(SharedPreferencesUtil.getInstance().getUserVolunteerScanSuccessMsg());
        } else {//签退页面数据显示
            // Hides the sign-in button row and card and shows the sign-out card. The project name
            // is decoded with base64Totring, and the three times are shown as received.
            findViewById(R.id.logo_stutes_txt_time_id).setVisibility(View.GONE);
            findViewById(R.id.logout_root_id).setVisibility(View.VISIBLE);
            findViewById(R.id.logo_root_id).setVisibility(View.GONE);
            findViewById(R.id.logo_button_root_id).setVisibility(View.GONE);
            ((TextView) findView(R.id.logout_root_name_id)).setText(AppConfig.base64Totring(mAppVolunteerScanSuccessBean.getProject_name()));
            TextView startTimeView = findView(R.id.logout_root_time1_id);
            TextView endTimeView = findView(R.id.logout_root_time2_id);
            TextView serviceTimeView = findView(R.id.logout_root_time3_id);
            startTimeView.setText("开始服务时间：" + mAppVolunteerScanSuccessBean.getTime_start());
            endTimeView.setText("结束服务时间：" + mAppVolunteerScanSuccessBean.getTime_end());
            serviceTimeView.setText("本次服务时长：" + mAppVolunteerScanSuccessBean.getServicetime());
            ((TextView) findView(R.id.logo_stutes_txt_id)).setText("签退成功");
        }
    }

    @Override
    public void click(View view) {
        switch (view.getId()) {
            case R.id.logo_button_root_click1_id:
                startMyActivity(CaptureActivity.class);
                break;
            case R.id.logo_button_root_click2_id:
                // The second button differs from the first only by passing type 1 to
                // CaptureActivity.
                Intent mIntent = new Intent();
                mIntent.putExtra("type", 1);
                startMyActivity(mIntent, CaptureActivity.class);
                break;
        }
        super.click(view);
    }
}
