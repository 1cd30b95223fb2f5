/*
 * Hosts two PdListFragment pages, type 2 and type 3, in a pager whose swiping is turned off so
 * that only the tab views change page. changeTabClick keeps the tab styling and the current page
 * in step, and the intent's pos extra picks the starting tab.
 */
package com.melnefen.civilizaitonaar.libaray.activity.pd;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.melnefen.anyi.volunteer.R;
import com.melnefen.civilizaitonaar.libaray.activity.CivliBaseActivity;
import com.melnefen.civilizaitonaar.libaray.bean.pd.PdListBean;
import com.melnefen.civilizaitonaar.libaray.fragment.NewsFragmentStatePagerAdapter;
import com.melnefen.civilizaitonaar.libaray.fragment.RecyclerViewBaseRefreshFragment;
import com.melnefen.civilizaitonaar.libaray.fragment.pd.PdListFragment;
import com.melnefen.civilizaitonaar.libaray.view.NoScrollViewPager;

import java.util.ArrayList;

public class PdMainActivity extends CivliBaseActivity<String> {
    private NoScrollViewPager mNoScrollViewPager;
    private ArrayList<Fragment> mFragments;
    private NewsFragmentStatePagerAdapter mNewsFragmentStatePagerAdapter;

    @Override
    public void click(View view) {
        // Tab views map to pages 0 and 1; every click is also passed on to the base class.
        if (view.getId() == R.id.super_tab_click_1) {
            changeTabClick(0);
        } else if (view.getId() == R.id.super_tab_click_2) {
            changeTabClick(1);
        }
        super.click(view);
    }

    @Override
    protected int getActivitylayout() {
        return R.layout.cv_pd_main_layout;
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        mNoScrollViewPager = findView(R.id.super_tab_scroll_page_id);
        // Swiping is disabled so the tab highlight cannot fall out of step with the page.
        mNoScrollViewPager.setNoScroll(true);
        initFragment();
    }

    private void changeTabClick(int pos) {
        LinearLayout linearLayout = findView(R.id.super_tab_click_root);
        // Each child of the tab row is treated as a TextView whose index equals its page; the
        // chosen one gets the highlight colour and background, the rest get the plain colour and a
        // transparent background.
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            if (pos == i) {
                ((TextView) linearLayout.getChildAt(i)).setTextColor(getResources().getColor(R.color.home_main_top_color));
                ((TextView) linearLayout.getChildAt(i)).setBackgroundResource(R.drawable.cv_pd_main_fl_txt_bg);
            } else {
                ((TextView) linearLayout.getChildAt(i)).setTextColor(getResources().getColor(R.color.main_fl_untxt_color));
                ((TextView) linearLayout.getChildAt(i)).setBackgroundColor(getResources().getColor(android.R.color.transparent));
            }
        }
        mNoScrollViewPager.setCurrentItem(pos);
    }

    private void initFragment() {
        mFragments = new ArrayList<>();
        RecyclerViewBaseRefreshFragment<PdListBean> unratedFragment = new PdListFragment();
        RecyclerViewBaseRefreshFragment<PdListBean> ratedFragment = new PdListFragment();

        // Both pages use the same fragment class and differ only by this type value.
        unratedFragment.setmType(2);
        ratedFragment.setmType(3);

        mFragments.add(unratedFragment);
        mFragments.add(ratedFragment);

        mNewsFragmentStatePagerAdapter = new NewsFragmentStatePagerAdapter(getSupportFragmentManager(), mFragments);
        mNoScrollViewPager.setAdapter(mNewsFragmentStatePagerAdapter);

        // Defaults to the first tab when no pos extra is given; the pager and the tab styling are
        // both set from it.
        int pos = getIntent().getIntExtra("pos", 0);
        mNoScrollViewPager.setCurrentItem(pos);
        changeTabClick(pos);
    }

    @Override
    protected String getTitleText() {
        return "评单";
    }
}
