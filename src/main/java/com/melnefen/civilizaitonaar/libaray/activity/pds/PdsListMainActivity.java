/*
 * Hosts the dispatch list by placing a single PdsListFragment into the fg_id container when the
 * activity is created.
 */
package com.melnefen.civilizaitonaar.libaray.activity.pds;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.melnefen.anyi.volunteer.R;
import com.melnefen.civilizaitonaar.libaray.activity.CivliBaseActivity;
import com.melnefen.civilizaitonaar.libaray.fragment.pds.PdsListFragment;

/**
 *
 * 派单的主要界面
 *
 */
public class PdsListMainActivity extends CivliBaseActivity<String> {
    /**
     * Created lazily in initFragment; nothing else in this class reads it.
     */
    private PdsListFragment mPdsListFragment;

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
        return "派单";
    }


    private void initFragment() {

        // When the field is still null a new fragment is created and then added; otherwise show is
        // queued before the same add, and the transaction is committed in one step.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        if(mPdsListFragment==null){
            mPdsListFragment=new PdsListFragment();
        }else {
            transaction.show(mPdsListFragment);
        }
        transaction.add(R.id.fg_id, mPdsListFragment);
        transaction.commit();

    }

}
