/*
 * Pager adapter over a caller-supplied fragment list, taking titles from getmTitle, so every entry
 * must be a BaseFragment. getItemPosition always answers POSITION_NONE, so after setData and
 * notifyDataSetChanged the pager drops and rebuilds every page rather than keeping old ones.
 */
package com.melnefen.civilizaitonaar.libaray.fragment;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class NewsFragmentStatePagerAdapter extends
        FragmentStatePagerAdapter {

    private ArrayList<Fragment> fragments;

    /**
     * Leaves the list unset, so setData must supply one before the pager asks for a count.
     */
    public NewsFragmentStatePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public NewsFragmentStatePagerAdapter(FragmentManager fm,
                                         ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return ((BaseFragment) (fragments.get(position))).getmTitle();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    public void setData(ArrayList<Fragment> fragments) {
        this.fragments = fragments;
        notifyDataSetChanged();
    }
}
