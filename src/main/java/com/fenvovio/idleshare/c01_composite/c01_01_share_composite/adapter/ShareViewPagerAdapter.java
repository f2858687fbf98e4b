/*
 * Serves fragments from a list supplied by the caller as pager pages, and the page count equals
 * the list size.
 */
package com.fenvovio.idleshare.c01_composite.c01_01_share_composite.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 共享首页: the neighbour and city sharing fragments as pages.
 */
public class ShareViewPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;

    public ShareViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when its FragmentManager holds no fragment for this
        // position yet.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
