/*
 * Pager adapter that takes a list of fragments and a list of titles, handing out the fragment and
 * the title at each position. The page count comes from the fragment list only.
 */
package com.fenvovio.idleshare.c02_city_share.c02_02_top_ranking.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 排行榜分类页: one fragment per tab, titled from the tab list.
 */
public class TopRankingPagerAdapter extends FragmentPagerAdapter {

    /**
     * Both lists are kept by reference, so changing them later changes what the adapter returns.
     */
    private final List<Fragment> fragments;
    private final List<String> titles;

    public TopRankingPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored fragment at this position; an index outside the list throws.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // Counts fragments only, so titles needs at least as many entries, or getPageTitle throws
        // on the later pages.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are matched to fragments by index, e.g. titles[2] labels fragments[2].
        return titles.get(position);
    }
}
