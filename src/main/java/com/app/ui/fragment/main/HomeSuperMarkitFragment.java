/*
 * Shows three pages that the user switches only by tapping one of three tab views; each tap
 * restyles the tabs and moves the pager to the matching page. initView finds the pager and wires
 * the tab clicks, and initFragment later sets the pager's adapter on that field, so initView must
 * run before initData or the adapter call fails on a null pager. The tab index passed to
 * changeTabClick is the page position, so the order of tab children and of added pages must match.
 */
package com.app.ui.fragment.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.app.ui.fragment.BaseFragment;
import com.app.ui.fragment.NewsFragmentStatePagerAdapter;
import com.app.ui.fragment.main.supermarkit.HomeSuperShopListFragment;
import com.app.ui.fragment.main.supermarkit.HomeSuperShopListOtherFragment;
import com.app.ui.view.NoScrollViewPager;
import com.melnefen.anyi.volunteer.R;

import java.util.ArrayList;

public class HomeSuperMarkitFragment extends BaseFragment<String> implements View.OnClickListener {

    private NoScrollViewPager mNoScrollViewPager;
    private NewsFragmentStatePagerAdapter mNewsFragmentStatePagerAdapter;
    private ArrayList<Fragment> mFragments;


    @Override
    protected int getLayoutId() {
        return R.layout.home_supetmarkit_layout;
    }

    @Override
    protected void initData() {
        initFragment();
    }

    @Override
    protected void initView() {
        mNoScrollViewPager = (NoScrollViewPager) findView(R.id.super_tab_scroll_page_id);
        // Page changes go through changeTabClick from the tab clicks wired below, keeping the tab
        // styling and the visible page in step.
        mNoScrollViewPager.setNoScroll(true);
        findView(R.id.super_tab_click_1).setOnClickListener(this);
        findView(R.id.super_tab_click_2).setOnClickListener(this);
        findView(R.id.super_tab_click_3).setOnClickListener(this);
    }


    private void initFragment() {
        mFragments = new ArrayList<>();
        // Positions 0, 1 and 2 here match the indexes that onClick passes for tabs 1, 2 and 3; the
        // last two pages are separate instances of the same class.
        mFragments.add(new HomeSuperShopListFragment());
        mFragments.add(new HomeSuperShopListOtherFragment());
        mFragments.add(new HomeSuperShopListOtherFragment());
        // The child fragment manager makes these pages belong to this fragment rather than to the
        // hosting activity.
        mNewsFragmentStatePagerAdapter = new NewsFragmentStatePagerAdapter(getChildFragmentManager(), mFragments);
        mNoScrollViewPager.setAdapter(mNewsFragmentStatePagerAdapter);
    }


    private void changeTabClick(int index) {
        // Every child of the tab root is cast to TextView, so a child of another type there would
        // throw ClassCastException.
        LinearLayout tabLayout = (LinearLayout) findView(R.id.super_tab_click_root);
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            // For index 1, child 1 gets the selected text color and background, while children 0
            // and 2 get the unselected color and a transparent background.
            if (index == i) {
                ((TextView) tabLayout.getChildAt(i)).setTextColor(getResources().getColor(R.color.main_fl_txt_color));
                ((TextView) tabLayout.getChildAt(i)).setBackgroundResource(R.drawable.home_main_fl_txt_bg);
            } else {
                ((TextView) tabLayout.getChildAt(i)).setTextColor(getResources().getColor(R.color.main_fl_untxt_color));
                ((TextView) tabLayout.getChildAt(i)).setBackgroundColor(getResources().getColor(android.R.color.transparent));
            }
        }
        mNoScrollViewPager.setCurrentItem(index);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.super_tab_click_1) {
            changeTabClick(0);
        } else if (id == R.id.super_tab_click_2) {
            changeTabClick(1);
        } else if (id == R.id.super_tab_click_3) {
            changeTabClick(2);
        }
    }
}
