/*
 * Serves the evaluation management pages to a ViewPager from a caller-supplied fragment list, with
 * one page per list entry in list order.
 */
package com.fenvovio.mine.d08_evaluation_management.d08_01_evaluation_management.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The pages of evaluation management, one per evaluation filter, in the tabs' order.
 */
public class EvaluationManagementViewPagerAdapter extends FragmentPagerAdapter {
    /**
     * The caller's list is kept by reference, so its size decides the page count.
     */
    private final List<Fragment> fragments;

    public EvaluationManagementViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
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
}
