/*
 * Hosts a single JdListFragment in the fg_id container under an order-taking title, built once
 * when the activity is created.
 */
package com.melnefen.civilizaitonaar.libaray.activity.jd;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.melnefen.anyi.volunteer.R;
import com.melnefen.civilizaitonaar.libaray.activity.CivliBaseActivity;
import com.melnefen.civilizaitonaar.libaray.fragment.jd.JdListFragment;

/**
 * 接单列表
 */
public class JdListMainActivity extends CivliBaseActivity<String> {
    private JdListFragment mJdListFragment;

    @Override
    protected String getTitleText() {
        return "接单";
    }

    @Override
    protected int getActivitylayout() {
        return R.layout.cv_jd_list_main_layout;
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        initFragment();
    }


    /**
     * On the first call the field is null, so a new fragment is created; in both branches the
     * fragment is added to fg_id and the transaction is committed.
     */
    private void initFragment(){
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if(mJdListFragment ==null){
            mJdListFragment =new JdListFragment();
        }else {
            transaction.show( mJdListFragment);
        }
        transaction.add(R.id.fg_id, mJdListFragment);
        transaction.commit();

    }
}
