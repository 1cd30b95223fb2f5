/*
 * Hosts four learning lists in a pager and keeps a row of four text tabs in step with the visible
 * page. initView hides the toolbar, wires the tabs and the pager listener, then builds one
 * LearnListFragment per category, 1 to 4, in page order. A tab click and a page change both go
 * through changeTabClick, which restyles every tab and moves the pager.
 */
package com.app.ui.fragment.learn;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.app.bean.learn.LearnListBean;
import com.app.ui.fragment.BaseFragment;
import com.app.ui.fragment.NewsFragmentStatePagerAdapter;
import com.app.ui.fragment.RecyclerViewBaseRefreshFragment;
import com.app.ui.view.NoScrollViewPager;
import com.melnefen.anyi.volunteer.R;

import java.util.ArrayList;

/**
 * 类描述：LearnMainFragment主界面
 */

public class LearnMainFragment extends BaseFragment<String> implements View.OnClickListener, ViewPager.OnPageChangeListener {
    private ArrayList<Fragment> mFragments;
    private NewsFragmentStatePagerAdapter mNewsFragmentStatePagerAdapter;
    private NoScrollViewPager mNoScrollViewPager;

    private void changeTabClick(int position) {
        LinearLayout linearLayout = (LinearLayout) findView(R.id.super_tab_click_root);
        // Every child of the tab root is cast to TextView, and child index must equal page index.
        // The selected child gets the highlight color and background; the rest get a transparent
        // background.
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            if (position == i) {
                ((TextView) linearLayout.getChildAt(i)).setTextColor(getResources().getColor(R.color.main_fl_txt_color)); //设置字体颜色
                ((TextView) linearLayout.getChildAt(i)).setBackgroundResource(R.drawable.home_main_fl_txt_bg);
            } else {
                ((TextView) linearLayout.getChildAt(i)).setTextColor(getResources().getColor(R.color.main_fl_untxt_color)); //设置字体颜色
                ((TextView) linearLayout.getChildAt(i)).setBackgroundColor(getResources().getColor(android.R.color.transparent));
            }
        }
        // Moving to a new page fires onPageSelected, which calls back here once more. That second
        // setCurrentItem targets the current page, so no further callback follows.
        mNoScrollViewPager.setCurrentItem(position);
    }

    private void initFragment() {
        mFragments = new ArrayList<>();
        RecyclerViewBaseRefreshFragment<LearnListBean> learnListFragment1 = new LearnListFragment();
        // Each type becomes the flag in that list's request, so page 0 loads category 1 and page 3
        // loads category 4.
        learnListFragment1.setmType(1);
        RecyclerViewBaseRefreshFragment<LearnListBean> learnListFragment2 = new LearnListFragment();
        learnListFragment2.setmType(2);
        RecyclerViewBaseRefreshFragment<LearnListBean> learnListFragment3 = new LearnListFragment();
        learnListFragment3.setmType(3);
        RecyclerViewBaseRefreshFragment<LearnListBean> learnListFragment4 = new LearnListFragment();
        learnListFragment4.setmType(4);

        mFragments.add(learnListFragment1);
        mFragments.add(learnListFragment2);
        mFragments.add(learnListFragment3);
        mFragments.add(learnListFragment4);
        // The child fragment manager keeps the pages nested under this fragment.
        mNewsFragmentStatePagerAdapter = new NewsFragmentStatePagerAdapter(getChildFragmentManager(), mFragments);
        mNoScrollViewPager.setAdapter(mNewsFragmentStatePagerAdapter);
    }

    @Override
    public void click(View view) {
        int id = view.getId();
        // Tab ids 1 to 4 map to page indexes 0 to 3; any other id only reaches super.click.
        if (id == R.id.super_tab_click_1) {
            changeTabClick(0);
        } else if (id == R.id.super_tab_click_2) {
            changeTabClick(1);
        } else if (id == R.id.super_tab_click_3) {
            changeTabClick(2);
        } else if (id == R.id.super_tab_click_4) {
            changeTabClick(3);
        }
        super.click(view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.learn_main_layout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        findView(R.id.toolbar).setVisibility(View.GONE);
        findView(R.id.super_tab_click_1).setOnClickListener(this);
        findView(R.id.super_tab_click_2).setOnClickListener(this);
        findView(R.id.super_tab_click_3).setOnClickListener(this);
        findView(R.id.super_tab_click_4).setOnClickListener(this);
        mNoScrollViewPager = (NoScrollViewPager) findView(R.id.super_tab_scroll_page_id);
        mNoScrollViewPager.addOnPageChangeListener(this);
        initFragment();
    }

    @Override
    public void onClick(View v) {
        // Routes all four tab listeners through click so the id dispatch lives in one place.
        click(v);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tab styling in sync whenever the page changes, including changes started by
        // changeTabClick itself.
        changeTabClick(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
