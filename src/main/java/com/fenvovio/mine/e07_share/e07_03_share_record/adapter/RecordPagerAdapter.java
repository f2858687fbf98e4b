/*
 * Pages a fixed list of pre-built views in a ViewPager. Each page's key object is the view itself:
 * instantiateItem adds it to the container and returns it, and destroyItem removes it without
 * discarding it, so it can be added again later.
 */
package com.fenvovio.mine.e07_share.e07_03_share_record.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享记录ViewPagerAdapter
 */

public class RecordPagerAdapter extends PagerAdapter {

    private List<View> views = new ArrayList<>();

    public RecordPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // An identity check suffices because instantiateItem returns the view itself as the key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(views.get(position));
    }

}
