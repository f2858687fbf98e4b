package com.fenvovio.mine.d02_order.d02_01_my_order.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The pages of my orders: online orders and fast orders, in the tabs' order.
 */
public class MyOrderViewPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public MyOrderViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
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
