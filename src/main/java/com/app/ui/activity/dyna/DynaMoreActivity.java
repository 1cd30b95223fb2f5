/*
 * Places a HomeCivilizationDynamicsFragment in the fg_id container as this screen's only content,
 * shown under a fixed title. onActivityCreate builds it through initFragment.
 */
package com.app.ui.activity.dyna;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.app.ui.activity.BaseActivity;
import com.app.ui.fragment.main.HomeCivilizationDynamicsFragment;
import com.melnefen.anyi.volunteer.R;

/**
 * 文明动态
 */
public class DynaMoreActivity extends BaseActivity<String> {

    /**
     * Null until initFragment first runs. After that it holds the instance that later calls reuse.
     */
    HomeCivilizationDynamicsFragment mDynamicsFragment;

    @Override
    protected int getActivitylayout() {
        return R.layout.user_ranks_main_layout;
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        initFragment();
    }

    @Override
    protected String getTitleText() {
        return "文明动态";
    }

    /**
     * The first call creates the fragment. A fragment already held is passed to show before both
     * paths add it to fg_id.
     */
    private void initFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mDynamicsFragment == null) {
            mDynamicsFragment = new HomeCivilizationDynamicsFragment();
        } else {
            transaction.show(mDynamicsFragment);
        }
        transaction.add(R.id.fg_id, mDynamicsFragment);
        transaction.commit();
    }
}
