/*
 * Shows the list fragment in one of two modes chosen by the "type" intent extra, which sets the
 * title, the send button text, the fragment's type and the web page that sending opens. Sending
 * requires login; the chosen URL and the type are passed on to ShowCivilizationWebSendActivity.
 */
package com.app.ui.activity.show;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.app.ui.activity.BaseActivity;
import com.app.ui.activity.user.UserLoginActivity;
import com.app.ui.fragment.show.ShowCivilizationListFragment;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.melnefen.anyi.volunteer.R;

public class ShowCivilizationListActivity extends BaseActivity<String> {
    private TextView mSend;
    private ShowCivilizationListFragment mShowCivilizationListFragment;

    private void initFragment() {
        mShowCivilizationListFragment = new ShowCivilizationListFragment();
        // The fragment gets the same type, defaulting to 0.
        mShowCivilizationListFragment.setmType(getIntent().getIntExtra("type", 0));
        FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        mFragmentTransaction.add(R.id.fg_id, mShowCivilizationListFragment);
        mFragmentTransaction.commit();
    }

    @Override
    public void click(View v) {
        if (v.getId() == R.id.send_id) {
            if (!SharedPreferencesUtil.getInstance().getIsLogin()) {
                startMyActivity(UserLoginActivity.class);
                // Returning here skips super.click, so a tap while logged out only opens the login
                // screen.
                return;
            }
            String url;
            // Type 1 gets the first page; any other value, including the default 0, gets the
            // second.
            if (getIntent().getIntExtra("type", 0)==1){
                url = "https://web.portal.example/wmts/wplx.php";
            }else{
                url = "https://web.portal.example/wmts/wxwm.php";
            }
            Intent intent = new Intent();
            intent.putExtra("_url", url);
            intent.putExtra("type", getIntent().getIntExtra("type", 0));
            startMyActivity(intent, ShowCivilizationWebSendActivity.class);
        }
        super.click(v);
    }

    @Override
    protected int getActivitylayout() {
        return R.layout.show_civilization_main_layout;
    }

    @Override
    protected String getTitleText() {
        return getIntent().getIntExtra("type", 0)==0?"我秀文明":"我拍陋习";
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        mSend = findView(R.id.send_id);
        // The send button shows the same text as the title.
        mSend.setText(getTitleText());
        initFragment();
    }
}
