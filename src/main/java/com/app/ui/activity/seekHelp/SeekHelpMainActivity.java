/*
 * Hosts a three-page help screen in a pager with swiping turned off, so pages change only through
 * the three tab clicks. Pages 0 and 1 are both SeekHelpListFragment instances, the second switched
 * to type 1, and page 2 is the send form. Each tab click restyles the tab row and moves the pager
 * to the matching index.
 */
package com.app.ui.activity.seekHelp;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.melnefen.civilizaitonaar.libaray.bean.seekhelp.SeekHelpListBean;
import com.app.ui.activity.BaseActivity;
import com.app.ui.fragment.NewsFragmentStatePagerAdapter;
import com.app.ui.fragment.RecyclerViewBaseRefreshFragment;
import com.app.ui.fragment.seekhelp.SeekHelpListFragment;
import com.app.ui.fragment.seekhelp.SeekHelpSendFragment;
import com.app.ui.view.NoScrollViewPager;
import com.melnefen.anyi.volunteer.R;

import java.util.ArrayList;

public class SeekHelpMainActivity extends BaseActivity<String> {
    @Override
    protected int getActivitylayout() {
        return R.layout.cv_seek_help_main_layout;
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        // The pager must be found before initFragment, which sets the adapter on it.
        // setNoScroll(true) leaves the tabs as the only way to move between pages.
        mNoScrollViewPager = findView(R.id.super_tab_scroll_page_id);
        mNoScrollViewPager.setNoScroll(true);
        initFragment();
    }

    private NewsFragmentStatePagerAdapter mNewsFragmentStatePagerAdapter;
    private ArrayList<Fragment> mFragments;

    @Override
    protected String getTitleText() {
        return "我要求助";
    }

    private void initFragment() {
        mFragments = new ArrayList<>();
        RecyclerViewBaseRefreshFragment<SeekHelpListBean> listFragment = new SeekHelpListFragment();
        RecyclerViewBaseRefreshFragment<SeekHelpListBean> typeOneListFragment = new SeekHelpListFragment();
        // The type is set before the fragment reaches the adapter. The second page differs from
        // the first only by this value.
        typeOneListFragment.setmType(1);
        Fragment sendFragment = new SeekHelpSendFragment();
        mFragments.add(listFragment);
        mFragments.add(typeOneListFragment);
        mFragments.add(sendFragment);
        // The order of additions fixes page indices 0, 1 and 2, which the tab cases in click pass
        // to changeTabClick.
        mNewsFragmentStatePagerAdapter = new NewsFragmentStatePagerAdapter(getSupportFragmentManager(), mFragments);
        mNoScrollViewPager.setAdapter(mNewsFragmentStatePagerAdapter);

    }

    private NoScrollViewPager mNoScrollViewPager;

    @Override
    public void click(View view) {
        switch (view.getId()) {
            case R.id.super_tab_click_1:
                changeTabClick(0);
                break;
            case R.id.super_tab_click_2:
                changeTabClick(1);
                break;
            case R.id.super_tab_click_3:
                changeTabClick(2);
                break;
            default:
                break;
        }
        // super.click runs for every view, including ids this switch does not match.
        super.click(view);
    }

    /**
     * Walks every child of the tab row and casts each one to TextView, so the row must hold only
     * TextViews, in page order. The child at index type gets the selected color and background,
     * and all others get the plain color and a transparent background. For example, type 2
     * highlights the third tab and shows the send page.
     */
    private void changeTabClick(int type) {
        LinearLayout linearLayout = findView(R.id.super_tab_click_root);
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            if (type == i) {
                ((TextView) linearLayout.getChildAt(i)).setTextColor(getResources().getColor(R.color.main_fl_txt_color));
                ((TextView) linearLayout.getChildAt(i)).setBackgroundResource(R.drawable.home_main_fl_txt_bg);
            } else {

                ((TextView) linearLayout.getChildAt(i)).setTextColor(getResources().getColor(R.color.main_fl_untxt_color));
                ((TextView) linearLayout.getChildAt(i)).setBackgroundColor(getResources().getColor(android.R.color.transparent));

            }
        }
        mNoScrollViewPager.setCurrentItem(type);

    }
}
