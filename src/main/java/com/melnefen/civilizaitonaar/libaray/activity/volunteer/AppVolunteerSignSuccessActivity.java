/*
 * Result screen after a volunteer sign-in or sign-out, where initData picks which half of the
 * layout to show. With no "_data" extra it shows the sign-in result from the name, start time and
 * message saved in SharedPreferencesUtil. With an AppVolunteerScanSuccessBean extra it shows the
 * sign-out result with start, end and duration from that bean. initData runs on each onResume and
 * onNewIntent, and either button reopens CvCaptureActivity and closes this screen.
 */
package com.melnefen.civilizaitonaar.libaray.activity.volunteer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melnefen.anyi.volunteer.R;
import com.melnefen.civilizaitonaar.libaray.activity.CivliBaseActivity;
import com.melnefen.civilizaitonaar.libaray.activity.camera.CvCaptureActivity;
import com.melnefen.civilizaitonaar.libaray.bean.volunteer.AppVolunteerScanSuccessBean;
import com.melnefen.civilizaitonaar.libaray.utils.AppConfig;
import com.melnefen.civilizaitonaar.libaray.utils.sharepreferences.SharedPreferencesUtil;

public class AppVolunteerSignSuccessActivity extends CivliBaseActivity<String> {
    private int mType;

    @Override
    protected int getActivitylayout() {
        return R.layout.cv_volunteer_sign_success_layout;
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        mType = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected String getTitleText() {
        return "签到打卡";
    }

    @Override
    public void click(View v) {
        // The first button starts CvCaptureActivity with no extra and the second passes type 1;
        // both call finish, so this screen is removed from the back stack.
        if (v.getId() == R.id.logo_button_root_click1_id) {
            startMyActivity(CvCaptureActivity.class);
            finish();
        } else if (v.getId() == R.id.logo_button_root_click2_id) {
            Intent intent = new Intent();
            intent.putExtra("type", 1);
            startMyActivity(intent,CvCaptureActivity.class);
            finish();
        }
        super.click(v);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent comes first so initData reads the extras of the new intent rather than those
        // of the intent that first started the activity; Android then also calls onResume, which
        // runs initData again.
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
        // Guards every later findViewById and cast, since all of them assume the layout from
        // getActivitylayout is in place.
        if (findViewById(R.id.logo_button_root_id) == null) {
            return;
        }
        AppVolunteerScanSuccessBean data = (AppVolunteerScanSuccessBean) getIntent().getSerializableExtra("_data");
        if (data == null) {
            ((TextView) findView(R.id.logo_stutes_txt_id)).setText("签到成功");
            findViewById(R.id.logout_root_id).setVisibility(View.GONE);
            findViewById(R.id.logo_button_root_id).setVisibility(View.VISIBLE);
            findViewById(R.id.logo_root_id).setVisibility(View.VISIBLE);
            findViewById(R.id.logo_stutes_txt_time_id).setVisibility(View.VISIBLE);
            ((TextView) findView(R.id.logo_root_name_id)).setText(AppConfig.base64Totring(SharedPreferencesUtil.getInstance().getUserVolunteerScanSuccessName()));
            ((TextView) findView(R.id.logo_root_time_id)).setText("开始服务时间：" + SharedPreferencesUtil.getInstance().getUserVolunteerScanSuccessTime());
            ((TextView) findView(R.id.logo_root_msg_id)).setText(SharedPreferencesUtil.getInstance().getUserVolunteerScanSuccessMsg());
        } else {
            // Sign-out case: the button row and the sign-in block are hidden, the project name is
            // decoded, and the three lines read service start, service end and duration of this
            // service.
            findViewById(R.id.logo_stutes_txt_time_id).setVisibility(View.GONE);
            findViewById(R.id.logout_root_id).setVisibility(View.VISIBLE);
            findViewById(R.id.logo_root_id).setVisibility(View.GONE);
            findViewById(R.id.logo_button_root_id).setVisibility(View.GONE);
            ((TextView) findView(R.id.logout_root_name_id)).setText(AppConfig.base64Totring(data.getProject_name()));
            TextView time1 = (TextView) findView(R.id.logout_root_time1_id);
            TextView time2 = (TextView) findView(R.id.logout_root_time2_id);
            TextView time3 = (TextView) findView(R.id.logout_root_time3_id);
            time1.setText("开始服务时间：" + data.getTime_start());
            time2.setText("结束服务时间：" + data.getTime_end());
            time3.setText("本次服务时长：" + data.getServicetime());

            ((TextView) findView(R.id.logo_stutes_txt_id)).setText("签退成功");
        }
    }
}
