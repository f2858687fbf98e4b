/*
 * Pages through a fixed list of views that are already built, adding each one to the pager when it
 * is shown and removing it when the pager drops it.
 */
package com.fenvovio.idleshare.c01_composite.c01_01_share_composite.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 邻里共享头部: one page per view of the header pager.
 */
public class HeadViewPagerAdapter extends PagerAdapter {

    private final List<View> views;

    public HeadViewPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the view itself as the page key, so an identity comparison is
        // enough to match it.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = views.get(position);
        // Adding a view that already has a parent throws IllegalStateException, so a page that is
        // still attached is not added again.
        if (view.getParent() == null) {
            container.addView(view);
        }
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
