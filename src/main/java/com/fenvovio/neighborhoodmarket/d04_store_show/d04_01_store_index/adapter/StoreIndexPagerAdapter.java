/*
 * Serves a fixed list of fragments to a ViewPager by index. The page count is the list size.
 */
package com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/** 店铺首页“商品/商家/评价”各页的适配器。 */
public class StoreIndexPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments;

    public StoreIndexPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the same instance from the list each time. A position outside the list throws
        // IndexOutOfBoundsException.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
