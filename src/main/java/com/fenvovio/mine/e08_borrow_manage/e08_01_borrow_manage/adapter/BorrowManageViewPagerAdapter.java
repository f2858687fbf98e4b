package com.fenvovio.mine.e08_borrow_manage.e08_01_borrow_manage.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The pages of the lending manager: one fragment per order state, in the tabs' order.
 */
public class BorrowManageViewPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public BorrowManageViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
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
