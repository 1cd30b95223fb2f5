/*
 * Shows the user's message list by placing one UserMessageListFragment into the fg_id container
 * when the activity is created.
 */
package com.melnefen.civilizaitonaar.libaray.activity.user;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.melnefen.anyi.volunteer.R;
import com.melnefen.civilizaitonaar.libaray.activity.CivliBaseActivity;
import com.melnefen.civilizaitonaar.libaray.fragment.UserMessageListFragment;

public class CvUserMessageActivity extends CivliBaseActivity<String> {

    private UserMessageListFragment mMessageListFragment;

    /**
     * The field is null on the first call from onActivityCreate, so a new fragment is made; on any
     * later call the existing one is shown and added again before the commit.
     */
    private void initFragment(){
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (mMessageListFragment == null) {
            mMessageListFragment = new UserMessageListFragment();
        } else {
            ft.show(mMessageListFragment);
        }
        ft.add(R.id.fg_id, mMessageListFragment);
        ft.commit();
    }

    @Override
    protected int getActivitylayout() {
        return R.layout.cv_jd_list_main_layout;
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        initFragment();
    }

    @Override
    protected String getTitleText() {
        return "最新消息";
    }
}
