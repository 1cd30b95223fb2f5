/*
 * Places a single UserRanksListFragment into the fg_id container on first creation and sets the
 * screen title.
 */
package com.app.ui.activity.user;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.app.ui.activity.BaseActivity;
import com.app.ui.fragment.user.UserRanksListFragment;
import com.melnefen.anyi.volunteer.R;

/**
 * 我的队伍
 */
public class UserRanksMainActivity extends BaseActivity<String> {
    UserRanksListFragment mUserRanksListFragment;

    @Override
    protected int getActivitylayout() {
        return R.layout.user_ranks_main_layout;
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        // a recreated screen gets its list back from the fragment manager
        if (savedInstanceState == null)
            initFragment();
    }

    @Override
    protected String getTitleText() {
        return "我的队伍";
    }

    /**
     * Creates the fragment when the field is null and adds it to fg_id in one committed
     * transaction, so the field holds the instance that was added.
     */
    private void initFragment() {
        FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (mUserRanksListFragment == null) {
            mUserRanksListFragment = new UserRanksListFragment();
        } else {
            mFragmentTransaction.show(mUserRanksListFragment);
        }
        mFragmentTransaction.add(R.id.fg_id, mUserRanksListFragment);
        mFragmentTransaction.commit();
    }
}
