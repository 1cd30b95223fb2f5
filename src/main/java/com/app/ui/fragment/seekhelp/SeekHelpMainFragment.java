/*
 * Hosts three pages in a NoScrollViewPager: the send form at page 0, a SeekHelpListFragment with
 * its default type at page 1, and one with type 1 at page 2. Tab clicks and page selections both
 * go through changeTabClick. That method restyles the children of super_tab_click_root and sets
 * the current page. The tabs map to pages in reverse order: tab 1 opens page 2, tab 2 page 1, and
 * tab 3 page 0. initData does nothing, so all setup happens in initView.
 */
package com.app.ui.fragment.seekhelp;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.app.ui.fragment.BaseFragment;
import com.app.ui.fragment.NewsFragmentStatePagerAdapter;
import com.melnefen.anyi.volunteer.R;
import com.melnefen.civilizaitonaar.libaray.view.NoScrollViewPager;

import java.util.ArrayList;

public class SeekHelpMainFragment extends BaseFragment<String> implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private NoScrollViewPager mNoScrollViewPager;
    private ArrayList<Fragment> mFragments;
    private NewsFragmentStatePagerAdapter mNewsFragmentStatePagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.cv_seek_help_main_layout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The shared layout's toolbar is hidden for this screen.
        findView(R.id.toolbar_id).setVisibility(View.GONE);
        mNoScrollViewPager = (NoScrollViewPager) findView(R.id.super_tab_scroll_page_id);
        findView(R.id.super_tab_click_1).setOnClickListener(this);
        findView(R.id.super_tab_click_2).setOnClickListener(this);
        findView(R.id.super_tab_click_3).setOnClickListener(this);
        // The page listener is registered before initFragment sets the adapter.
        mNoScrollViewPager.addOnPageChangeListener(this);
        initFragment();
    }

    private void initFragment() {
        mFragments = new ArrayList<>();
        SeekHelpListFragment mineSeekHelpListFragment = new SeekHelpListFragment();
        SeekHelpListFragment seekHelpListFragment = new SeekHelpListFragment();
        // Only this instance gets type 1, which sends its request to the old-list endpoint; the
        // other keeps the default.
        seekHelpListFragment.setmType(1);
        // The order of adds fixes the page indices that click() and changeTabClick rely on.
        mFragments.add(new SeekHelpSendFragment());
        mFragments.add(mineSeekHelpListFragment);
        mFragments.add(seekHelpListFragment);
        // The child fragment manager makes the page fragments children of this fragment rather
        // than of the activity.
        mNewsFragmentStatePagerAdapter = new NewsFragmentStatePagerAdapter(getChildFragmentManager(),mFragments);
        mNoScrollViewPager.setAdapter(mNewsFragmentStatePagerAdapter);
    }

    // Highlights the tab at position and shows the matching page
    private void changeTabClick(int position){
        LinearLayout linearLayout = (LinearLayout) findView(R.id.super_tab_click_root);
        // Every child of super_tab_click_root must be a TextView, or the casts throw. Child index
        // j is compared directly with the page position.
        for (int j = 0; j < linearLayout.getChildCount(); j++) {
            // For position 2, child 2 gets the selected colour and background, and children 0 and
            // 1 get the unselected colour with a transparent background.
            if (position == j ){
                ((TextView)linearLayout.getChildAt(j)).setTextColor(getResources().getColor(R.color.main_fl_txt_color));
                ((TextView)linearLayout.getChildAt(j)).setBackgroundResource(R.drawable.home_main_fl_txt_bg);
            }else{
                ((TextView)linearLayout.getChildAt(j)).setTextColor(getResources().getColor(R.color.main_fl_untxt_color));
                ((TextView)linearLayout.getChildAt(j)).setBackgroundColor(getResources().getColor(android.R.color.transparent));
            }
        }
        // When the page changes, ViewPager calls onPageSelected, which comes back here once with
        // the same position; that second setCurrentItem finds the page already current, so it
        // stops.
        mNoScrollViewPager.setCurrentItem(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        changeTabClick(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        click(v);
    }

    @Override
    public void click(View view) {
        // The reverse mapping pairs super_tab_click_1 with page 2 and super_tab_click_3 with page
        // 0.
        switch (view.getId()) {
            case R.id.super_tab_click_1:
                changeTabClick(2);
                break;
            case R.id.super_tab_click_2:
                changeTabClick(1);
                break;
            case R.id.super_tab_click_3:
                changeTabClick(0);
                break;
        }
        // The base class's click handling runs after the tab switch, for every view, including
        // ones not matched above.
        super.click(view);
    }
}
