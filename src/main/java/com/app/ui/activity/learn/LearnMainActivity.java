/*
 * Shows four LearnListFragment pages, with types 1 to 4, in a pager whose swiping is turned off.
 * Pages change only through the four tab views. Their clicks go to changeTabClick, which restyles
 * the tab row and moves the pager, so the highlighted tab and the visible page always change
 * together.
 */
package com.app.ui.activity.learn;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.app.bean.learn.LearnListBean;
import com.app.ui.activity.BaseActivity;
import com.app.ui.fragment.NewsFragmentStatePagerAdapter;
import com.app.ui.fragment.RecyclerViewBaseRefreshFragment;
import com.app.ui.fragment.learn.LearnListFragment;
import com.app.ui.view.NoScrollViewPager;
import com.melnefen.anyi.volunteer.R;

import java.util.ArrayList;

public class LearnMainActivity extends BaseActivity<String> {
    private ArrayList<Fragment> mFragments;
    private NoScrollViewPager mNoScrollViewPager;
    private NewsFragmentStatePagerAdapter mNewsFragmentStatePagerAdapter;

    @Override
    protected int getActivitylayout() {
        return R.layout.learn_main_layout;
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        mNoScrollViewPager = findView(R.id.super_tab_scroll_page_id);
        // Turning off swipes keeps the tab highlight from drifting away from the page, because
        // only changeTabClick moves the pager.
        mNoScrollViewPager.setNoScroll(true);
        initFragment();
    }

    @Override
    protected String getTitleText() {
        return "我要学习";
    }

    private void initFragment() {
        mFragments = new ArrayList<>();

        // The add order below fixes page positions: index 0 holds type 1, index 1 holds type 2,
        // and so on.
        RecyclerViewBaseRefreshFragment<LearnListBean> mFragment_1 = new LearnListFragment();
        mFragment_1.setmType(1);

        RecyclerViewBaseRefreshFragment<LearnListBean> mFragment_2 = new LearnListFragment();
        mFragment_2.setmType(2);

        RecyclerViewBaseRefreshFragment<LearnListBean> mFragment_3 = new LearnListFragment();
        mFragment_3.setmType(3);

        RecyclerViewBaseRefreshFragment<LearnListBean> mFragment_4 = new LearnListFragment();
        mFragment_4.setmType(4);

        mFragments.add(mFragment_1);
        mFragments.add(mFragment_2);
        mFragments.add(mFragment_3);
        mFragments.add(mFragment_4);

        // The adapter receives the list in that order, so pager item i is fragment i.
        mNewsFragmentStatePagerAdapter = new NewsFragmentStatePagerAdapter(getSupportFragmentManager(), mFragments);
        mNoScrollViewPager.setAdapter(mNewsFragmentStatePagerAdapter);
    }

    @Override
    public void click(View view) {
        // Maps tab ids 1 to 4 onto pager indexes 0 to 3. Other ids only reach the base click
        // handler.
        int id = view.getId();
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

    /**
     * 切换选中的Tab
     */
    private void changeTabClick(int index) {
        // Every child of the tab row must be a TextView, laid out in page order, because each
        // child is cast and its position is compared with the page index. The chosen child gets
        // the highlight colour and background, and all others get the plain colour and a
        // transparent background.
        LinearLayout rootView = findView(R.id.super_tab_click_root);
        for (int i = 0; i < rootView.getChildCount(); i++) {
            if (index == i) {
                ((TextView) rootView.getChildAt(i)).setTextColor(getResources().getColor(R.color.main_fl_txt_color));
                ((TextView) rootView.getChildAt(i)).setBackgroundResource(R.drawable.home_main_fl_txt_bg);
            } else {
                ((TextView) rootView.getChildAt(i)).setTextColor(getResources().getColor(R.color.main_fl_untxt_color));
                ((TextView) rootView.getChildAt(i)).setBackgroundColor(getResources().getColor(android.R.color.transparent));
            }
        }

        // Moves the pager after restyling. For example, index 2 shows the type 3 fragment.
        mNoScrollViewPager.setCurrentItem(index);
    }
}
