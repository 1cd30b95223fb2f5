/*
 * Hosts six child fragments in a ViewPager with a SlidingTabLayout that shows one title per page.
 * initView looks up both views, and initData builds the fragment list, adapter and tab binding in
 * initFragment. initFragment uses mViewPager and mSlidingTabLayout, so initView has to run before
 * initData.
 */
package com.app.ui.fragment.main;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.app.ui.fragment.BaseFragment;
import com.app.ui.fragment.NewsFragmentStatePagerAdapter;
import com.app.ui.fragment.learn.LearnMainFragment;
import com.app.ui.fragment.pm.WebMainPmFragment;
import com.app.ui.fragment.seekhelp.SeekHelpMainFragment;
import com.app.ui.fragment.take.VolunteerComplaintFragment;
import com.app.ui.fragment.user.CvRegisterVolunteerFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.melnefen.anyi.volunteer.R;

import java.util.ArrayList;

public class HomeNewsMainFragment extends BaseFragment<String>{

    private ViewPager mViewPager;
    private NewsFragmentStatePagerAdapter mNewsFragmentStatePagerAdapter;
    private ArrayList<Fragment> mFragments;
    private SlidingTabLayout mSlidingTabLayout;


    @Override
    protected int getLayoutId() {

        return R.layout.app_main_news_fragment_layout;
    }

    @Override
    protected void initData() {

        initFragment();
    }

    @Override
    protected void initView() {

        mViewPager = findView(R.id.main_tab_id);
        // setSaveEnabled(false) stops the ViewPager from saving and restoring its own state, such
        // as the current page.
        mViewPager.setSaveEnabled(false);
        mSlidingTabLayout = (SlidingTabLayout) findView(R.id.main_tabtool_id);
    }



    private void initFragment() {

        // Titles are matched to fragments by index, so index 0 labels HomeMainFragment and index 5
        // labels VolunteerComplaintFragment; both lists hold six entries.
        String[] titles = new String[]{"点单平台", "我要学习", "我要求助",  "我看排名" ,"注册志愿者", "随手拍"};

        mFragments = new ArrayList<>();

        HomeMainFragment fragment1 = new HomeMainFragment();
        mFragments.add(fragment1);

        LearnMainFragment fragment2 = new LearnMainFragment();
        mFragments.add(fragment2);

        SeekHelpMainFragment fragment3 = new SeekHelpMainFragment();
        mFragments.add(fragment3);

        WebMainPmFragment fragment4 = new WebMainPmFragment();
        mFragments.add(fragment4);

        CvRegisterVolunteerFragment fragment5 = new CvRegisterVolunteerFragment();
        mFragments.add(fragment5);


        VolunteerComplaintFragment fragment6= new VolunteerComplaintFragment();
        mFragments.add(fragment6);

        // The child fragment manager is used because the pages are nested inside this fragment.
        mNewsFragmentStatePagerAdapter = new NewsFragmentStatePagerAdapter(getChildFragmentManager(), mFragments);

        mViewPager.setAdapter(mNewsFragmentStatePagerAdapter);


        // Tabs are bound only after the adapter is set, with one title per page taken from titles.
        mSlidingTabLayout.setViewPager(mViewPager, titles);
    }




}
