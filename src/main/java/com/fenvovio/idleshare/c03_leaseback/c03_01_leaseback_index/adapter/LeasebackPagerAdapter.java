/*
 * Serves a fixed list of ready-made RecyclerViews to a ViewPager, one page each, and uses the view
 * itself as the page key.
 */
package com.fenvovio.idleshare.c03_leaseback.c03_01_leaseback_index.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 回租分类页: one RecyclerView page per category tab.
 */
public class LeasebackPagerAdapter extends PagerAdapter {

    /**
     * The list is held, not copied; if it changes, the pager has to be told through
     * notifyDataSetChanged.
     */
    private final List<RecyclerView> views;

    public LeasebackPagerAdapter(List<RecyclerView> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = views.get(position);
        // The pager may ask again for a page whose view is still attached. Adding a view that
        // already has a parent throws, so the view is added only when it is detached.
        if (view.getParent() == null) {
            container.addView(view);
        }
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // This only detaches the view. The list keeps it, so the same instance, with its scroll
        // state, is added again later.
        container.removeView((View) object);
    }
}
