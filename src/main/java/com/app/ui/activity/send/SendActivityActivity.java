/*
 * Shows the layout for starting an activity under a fixed title. onActivityCreate adds no setup,
 * so the screen is what the layout alone renders.
 */
package com.app.ui.activity.send;

import android.os.Bundle;

import com.app.ui.activity.BaseActivity;
import com.melnefen.anyi.volunteer.R;

/**
 * 发起活动
 */
public class SendActivityActivity extends BaseActivity<String> {
    @Override
    protected int getActivitylayout() {
        return R.layout.send_activity_activity_layout;
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {

    }

    @Override
    protected String getTitleText() {
        return "发起活动";
    }
}
