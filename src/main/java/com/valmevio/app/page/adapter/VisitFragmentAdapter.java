/*
 * Backs a ViewPager with the given fragments and titles, matched by index, so titles needs at
 * least as many entries as fragments.
 */
package com.valmevio.app.page.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.valmevio.app.base.BaseFragment;

import java.util.List;

/**
 * Pages of the visitor screen: fragment i under tab title i.
 */
public class VisitFragmentAdapter extends FragmentPagerAdapter {

    private final String[] titles;
    private final List<BaseFragment> fragments;

    public VisitFragmentAdapter(FragmentManager fm, String[] titles, List<BaseFragment> fragments) {
        // With this behaviour only the page on screen is resumed; the others are held at the
        // started state.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.titles = titles;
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
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
