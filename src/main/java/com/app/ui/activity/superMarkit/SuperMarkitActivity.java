package com.app.ui.activity.superMarkit;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.app.ui.activity.BaseActivity;
import com.app.ui.fragment.main.supermarkit.HomeSuperShopListFragment;
import com.melnefen.anyi.volunteer.R;

public class SuperMarkitActivity extends BaseActivity<String> {
    private HomeSuperShopListFragment mHomeSuperShopListFragment;

    /**
     * The fragment is created once and reused; only when it already exists does it go through show
     * before being placed in fg_id again. onActivityCreate calls this once, so the first branch is
     * the one that runs there.
     */
    private void initFragment() {
        FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction();

        if (mHomeSuperShopListFragment == null) {
            mHomeSuperShopListFragment = new HomeSuperShopListFragment();
        } else {
            mFragmentTransaction.show(mHomeSuperShopListFragment);
        }
        mFragmentTransaction.add(R.id.fg_id, mHomeSuperShopListFragment);
        mFragmentTransaction.commit();
    }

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
        return "礼遇超市";
    }
}
