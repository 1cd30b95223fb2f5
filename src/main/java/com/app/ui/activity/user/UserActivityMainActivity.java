/*
 * Shows two activity-record lists in a pager whose swiping is turned off, so pages change only
 * through the two tab views. onActivityCreate finds the pager before initFragment gives it an
 * adapter. click maps each tab id to an index, and changeTabClick uses that index both to restyle
 * the tabs and to select the page.
 */
package com.app.ui.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.app.ui.activity.BaseActivity;
import com.app.ui.fragment.NewsFragmentStatePagerAdapter;
import com.app.ui.fragment.user.UserActivityListFragment;
import com.app.ui.fragment.user.UserHartActivityListFragment;
import com.app.ui.view.NoScrollViewPager;
import com.melnefen.anyi.volunteer.R;

import java.util.ArrayList;

/**
 * 活动记录主页
 */
public class UserActivityMainActivity extends BaseActivity<String> {

    private NoScrollViewPager mNoScrollViewPager;
    private NewsFragmentStatePagerAdapter mNewsFragmentStatePagerAdapter;
    /**
     * Page order matters: index 0 is UserActivityListFragment and index 1 is
     * UserHartActivityListFragment, matching the indices passed from click.
     */
    private ArrayList<Fragment> mFragments;

    @Override
    protected int getActivitylayout() {
        return R.layout.user_activity_main_layout;
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        mNoScrollViewPager = findView(R.id.super_tab_scroll_page_id);
        mNoScrollViewPager.setNoScroll(true);
        initFragment();
    }

    @Override
    protected String getTitleText() {
        return "活动记录";
    }

    /**
     * Walks every child of the tab row, so each child must be a TextView or the cast fails. The
     * child at whichIndex gets the selected color and background, and all others get the
     * unselected color on a transparent background; for example, whichIndex 1 highlights the
     * second child and leaves the first plain.
     */
    private void changeTabClick(int whichIndex) {
        LinearLayout ll_root = findView(R.id.super_tab_click_root);
        for (int i = 0; i < ll_root.getChildCount(); i++) {
            if (whichIndex == i) {
                ((TextView) ll_root.getChildAt(i)).setTextColor(getResources().getColor(R.color.main_fl_txt_color));
                ((TextView) ll_root.getChildAt(i)).setBackgroundResource(R.drawable.home_main_fl_txt_bg);
            } else {
                ((TextView) ll_root.getChildAt(i)).setTextColor(getResources().getColor(R.color.main_fl_untxt_color));
                ((TextView) ll_root.getChildAt(i)).setBackgroundColor(getResources().getColor(android.R.color.transparent));
            }
        }
        // The tab child index is reused as the page index, so the order of children in the row
        // must match the order of mFragments.
        mNoScrollViewPager.setCurrentItem(whichIndex);
    }

    private void initFragment() {
        mFragments = new ArrayList<>();
        mFragments.add(new UserActivityListFragment());
        mFragments.add(new UserHartActivityListFragment());
        mNewsFragmentStatePagerAdapter = new NewsFragmentStatePagerAdapter(getSupportFragmentManager(), mFragments);
        mNoScrollViewPager.setAdapter(mNewsFragmentStatePagerAdapter);
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.super_tab_click_1:
                changeTabClick(0);
                break;
            case R.id.super_tab_click_2:
                changeTabClick(1);
                break;
        }
        super.click(v);
    }
}
