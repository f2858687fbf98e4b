/*
 * Serves the order management pages to a ViewPager from a fragment list given by the caller, with
 * one page per entry in list order.
 */
package com.fenvovio.mine.d05_my_shop.d05_04_order_manage.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The pages of the shop's order management, in the tabs' order.
 */
public class OrderManageViewPagerAdapter extends FragmentPagerAdapter {
    /**
     * The caller's list is kept by reference, and positions index it directly.
     */
    private final List<Fragment> fragments;

    public OrderManageViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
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
