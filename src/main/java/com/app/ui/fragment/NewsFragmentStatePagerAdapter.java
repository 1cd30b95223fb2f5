/*
 * Pager adapter over a replaceable list of fragments, which takes its page titles from each
 * BaseFragment. Because getItemPosition returns POSITION_NONE, notifyDataSetChanged in setData
 * rebuilds every page from the new list.
 */
package com.app.ui.fragment;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class NewsFragmentStatePagerAdapter extends FragmentStatePagerAdapter {


    private ArrayList<Fragment> fragments;

    /**
     * Leaves the list null, so setData must run before the pager asks for the count or an item.
     */
    public NewsFragmentStatePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public NewsFragmentStatePagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Each fragment in the list must be a BaseFragment, or this cast fails.
        return ((BaseFragment) fragments.get(position)).getmTitle();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }


    public void setData(ArrayList<Fragment> fragments) {
        this.fragments = fragments;
        notifyDataSetChanged();
    }
}
