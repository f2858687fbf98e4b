/*
 * Serves the two shop management pages to a ViewPager from a fragment list given by the caller, in
 * list order.
 */
package com.fenvovio.mine.d07_shop_manage.d07_01_shop_manage.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The pages of shop management: basic information and service items.
 */
public class ShopManageViewPagerAdapter extends FragmentPagerAdapter {
    /**
     * The caller's list is kept by reference, and positions index it directly.
     */
    private final List<Fragment> fragments;

    public ShopManageViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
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
