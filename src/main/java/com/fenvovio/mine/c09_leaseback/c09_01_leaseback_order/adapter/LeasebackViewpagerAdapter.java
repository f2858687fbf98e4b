package com.fenvovio.mine.c09_leaseback.c09_01_leaseback_order.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The pages of the leaseback orders: one fragment per order state, in the tabs' order.
 */
public class LeasebackViewpagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public LeasebackViewpagerAdapter(FragmentManager fm, List<Fragment> fragments) {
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
