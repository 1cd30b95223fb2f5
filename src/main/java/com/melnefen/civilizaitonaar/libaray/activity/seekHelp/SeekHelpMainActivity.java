/*
 * Presents the help-request section as three pages in a pager that does not respond to swipes, so
 * pages change only through the tab buttons. initFragment builds the page list, and each tab click
 * calls changeTabClick, which highlights the matching tab text and moves the pager to the same
 * index. Page 0 is the send form and pages 1 and 2 are list fragments of the same class, the
 * second given type 1.
 */
package com.melnefen.civilizaitonaar.libaray.activity.seekHelp;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.melnefen.anyi.volunteer.R;
import com.melnefen.civilizaitonaar.libaray.activity.CivliBaseActivity;
import com.melnefen.civilizaitonaar.libaray.bean.seekhelp.SeekHelpListBean;
import com.melnefen.civilizaitonaar.libaray.fragment.NewsFragmentStatePagerAdapter;
import com.melnefen.civilizaitonaar.libaray.fragment.RecyclerViewBaseRefreshFragment;
import com.melnefen.civilizaitonaar.libaray.fragment.seekhelp.SeekHelpListFragment;
import com.melnefen.civilizaitonaar.libaray.fragment.seekhelp.SeekHelpSendFragment;
import com.melnefen.civilizaitonaar.libaray.view.NoScrollViewPager;

import java.util.ArrayList;

/**
 *
 *求助主页面
 */
public class SeekHelpMainActivity extends CivliBaseActivity<String> {


    /**
     * Swiping is turned off in onActivityCreate, so setCurrentItem in changeTabClick is the only
     * way pages change.
     */
    private NoScrollViewPager mNoScrollViewPager;
    private ArrayList<Fragment> mFragments;
    private NewsFragmentStatePagerAdapter mNewsFragmentStatePagerAdapter;

    @Override
    protected int getActivitylayout() {
        return R.layout.cv_seek_help_main_layout;
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        mNoScrollViewPager=findView(R.id.super_tab_scroll_page_id);
        mNoScrollViewPager.setNoScroll(true);
        initFragment();
    }

    @Override
    protected String getTitleText() {
        return "我要求助";
    }


    @Override
    public void click(View v) {
        // Tab ids map in reverse: click_3 opens page 0, click_2 page 1 and click_1 page 2.
        if(v.getId() == R.id.super_tab_click_3){
            changeTabClick(0);
        }
        else if(v.getId()==R.id.super_tab_click_2){
            changeTabClick(1);
        }else if(v.getId()==R.id.super_tab_click_1){
            changeTabClick(2);
        }
        super.click(v);
    }

    /**
     * Every child of the tab row is cast to TextView, and child index i is matched to pager index
     * pos, so the children must be TextViews laid out in page order; for pos 1 the second child
     * gets the selected colour and background and the other two turn plain on a transparent
     * background.
     */
    private void changeTabClick(int pos) {
        LinearLayout rootView= findView(R.id.super_tab_click_root);
        for(int i=0;i<rootView.getChildCount();i++) {
            if (pos == i) {
                ((TextView) rootView.getChildAt(i)).setTextColor(getResources().getColor(R.color.main_fl_txt_color));
                ((TextView) rootView.getChildAt(i)).setBackgroundResource(R.drawable.cv_seek_main_fl_txt_bg);
            } else {
                ((TextView) rootView.getChildAt(i)).setTextColor(getResources().getColor(R.color.main_fl_untxt_color));
                ((TextView) rootView.getChildAt(i)).setBackgroundColor(getResources().getColor(android.R.color.transparent));
            }
        }
            mNoScrollViewPager.setCurrentItem(pos);

    }

    private void initFragment() {
        mFragments = new ArrayList<>();
        // This list fragment keeps its default type and sits at index 1.
        SeekHelpListFragment mRecyclerViewBaseRefreshFragment =new SeekHelpListFragment();
        RecyclerViewBaseRefreshFragment<SeekHelpListBean>  seekHelpListFragment=new SeekHelpListFragment();
        // The type is set before the fragment is handed to the adapter, so page 2 shows the list
        // for type 1.
        seekHelpListFragment.setmType(1);
        mFragments.add(new SeekHelpSendFragment());
        mFragments.add(mRecyclerViewBaseRefreshFragment);
        mFragments.add(seekHelpListFragment);
        // The adapter serves pages from mFragments by index, so the order of the add calls above
        // fixes which tab shows which page.
        mNewsFragmentStatePagerAdapter=new NewsFragmentStatePagerAdapter(getSupportFragmentManager(),mFragments);
        mNoScrollViewPager.setAdapter(mNewsFragmentStatePagerAdapter);
    }


}
