/*
 * Places a single UserJfListFragment into the fg_id container of its layout on first creation and
 * sets the screen title.
 */
package com.app.ui.activity.user;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.app.ui.activity.BaseActivity;
import com.app.ui.fragment.user.UserJfListFragment;
import com.melnefen.anyi.volunteer.R;

public class UserJfListActivity extends BaseActivity <String>{
    private UserJfListFragment mUserJfListFragment;
    @Override
    protected int getActivitylayout() {
        return R.layout.super_markit_main_layout;
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        // a recreated screen gets its list back from the fragment manager
        if (savedInstanceState == null)
            initFragment();
    }

    @Override
    protected String getTitleText() {
        return "我的积分";
    }

    /**
     * Builds the fragment when the field is still null, then adds it to fg_id and commits in one
     * transaction; on the first creation of this activity the field is null, so the new instance
     * is the one added.
     */
    private void initFragment() {
        FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (mUserJfListFragment == null) {
            mUserJfListFragment = new UserJfListFragment();
        } else {
            mFragmentTransaction.show(mUserJfListFragment);
        }
        mFragmentTransaction.add(R.id.fg_id, mUserJfListFragment);
        mFragmentTransaction.commit();
    }
}
