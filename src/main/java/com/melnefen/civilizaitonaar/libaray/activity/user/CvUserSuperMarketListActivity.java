/*
 * Four-tab list screen: four UserSuperMarketListFragment instances, given types 1 to 4, are put in
 * a NoScrollViewPager through NewsFragmentStatePagerAdapter. Each tab click highlights its tab and
 * moves the pager to the matching page. onActivityCreate must find the pager before initFragment
 * sets its adapter, and the tab order in the layout must match the fragment order.
 */
package com.melnefen.civilizaitonaar.libaray.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.melnefen.anyi.volunteer.R;
import com.melnefen.civilizaitonaar.libaray.activity.CivliBaseActivity;
import com.melnefen.civilizaitonaar.libaray.fragment.NewsFragmentStatePagerAdapter;
import com.melnefen.civilizaitonaar.libaray.fragment.RecyclerViewBaseRefreshFragment;
import com.melnefen.civilizaitonaar.libaray.fragment.user.UserSuperMarketListFragment;
import com.melnefen.civilizaitonaar.libaray.view.NoScrollViewPager;

import java.util.ArrayList;

public class CvUserSuperMarketListActivity extends CivliBaseActivity<String> {
    private NoScrollViewPager mNoScrollViewPager;
    private ArrayList<Fragment> mFragments;
    private NewsFragmentStatePagerAdapter mNewsFragmentStatePagerAdapter;

    @Override
    protected String getTitleText() {
        return "我的礼遇";
    }

    @Override
    public void click(View v) {
        // Tab ids map to pages 0 to 3, e.g. super_tab_click_3 selects index 2, which holds the
        // fragment with type 3; any other id only reaches super.click.
        int id = v.getId();
        if (id == R.id.super_tab_click_1) {
            changeTabClick(0);
        } else if (id == R.id.super_tab_click_2) {
            changeTabClick(1);
        } else if (id == R.id.super_tab_click_3) {
            changeTabClick(2);
        } else if (id == R.id.super_tab_click_4) {
            changeTabClick(3);
        }
        super.click(v);
    }

    // 改变tab点击
    private void changeTabClick(int index) {
        LinearLayout rootView = findViewById(R.id.super_tab_click_root);
        // Every child of super_tab_click_root is cast to TextView, so that row may hold only
        // TextViews; the child at index gets the selected color and background, and all others get
        // the unselected color and a transparent background.
        for (int i = 0; i < rootView.getChildCount(); i++) {
            if (index == i) {
                ((TextView) rootView.getChildAt(i)).setTextColor(getResources().getColor(R.color.main_fl_txt_color));
                ((TextView) rootView.getChildAt(i)).setBackgroundResource(R.drawable.cv_seek_main_fl_txt_bg);
            } else {
                ((TextView) rootView.getChildAt(i)).setTextColor(getResources().getColor(R.color.main_fl_untxt_color));
                ((TextView) rootView.getChildAt(i)).setBackgroundColor(getResources().getColor(android.R.color.transparent));
            }
        }
        // The page index equals the tab index, which is why the four fragments are added in the
        // same order as the tabs.
        mNoScrollViewPager.setCurrentItem(index);
    }

    @Override
    protected int getActivitylayout() {
        return R.layout.user_supermarket_list_main_layout;
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        // The pager has to be assigned here, before initFragment calls setAdapter on it.
        mNoScrollViewPager = (NoScrollViewPager) findViewById(R.id.page_id);
        mNoScrollViewPager.setNoScroll(true);
        initFragment();
    }

    private void initFragment() {
        mFragments = new ArrayList<Fragment>();
        RecyclerViewBaseRefreshFragment<String> allFragment = new UserSuperMarketListFragment();
        RecyclerViewBaseRefreshFragment<String> toReceiveFragment = new UserSuperMarketListFragment();
        RecyclerViewBaseRefreshFragment<String> receivedFragment = new UserSuperMarketListFragment();
        RecyclerViewBaseRefreshFragment<String> expiredFragment = new UserSuperMarketListFragment();
        // Each type value is one more than its page index: page 0 gets 1, and so on up to page 3,
        // which gets 4.
        allFragment.setmType(1);
        toReceiveFragment.setmType(2);
        receivedFragment.setmType(3);
        expiredFragment.setmType(4);
        mFragments.add(allFragment);
        mFragments.add(toReceiveFragment);
        mFragments.add(receivedFragment);
        mFragments.add(expiredFragment);
        mNewsFragmentStatePagerAdapter = new NewsFragmentStatePagerAdapter(getSupportFragmentManager(), mFragments);
        mNoScrollViewPager.setAdapter(mNewsFragmentStatePagerAdapter);
    }
}
