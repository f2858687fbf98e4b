/*
 * Returns prebuilt fragments by position from a list held by reference; the base class calls
 * getItem only when the manager holds no fragment for that position yet, so later list changes do
 * not replace existing pages.
 */
package com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_03_goods_searchresult.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/** 搜索结果页“商品/服务/店铺”三页的适配器。 */
public class SearchViewPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments;

    public SearchViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
