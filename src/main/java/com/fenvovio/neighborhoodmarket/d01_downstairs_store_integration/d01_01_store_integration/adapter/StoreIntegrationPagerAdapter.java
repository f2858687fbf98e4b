/*
 * Shows ready-made views as pager pages. instantiateItem attaches a page and returns the page
 * itself as its key, isViewFromObject matches by identity, and destroyItem detaches it; the same
 * view returns later, so it keeps its state.
 */
package com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_01_store_integration.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/** 集市页“楼下好店/特惠专区”两页的 ViewPager 适配器，页面是现成的 View。 */
public class StoreIntegrationPagerAdapter extends PagerAdapter {

    private List<View> mPages;

    public StoreIntegrationPagerAdapter(List<View> pages) {
        mPages = pages;
    }

    @Override
    public int getCount() {
        return mPages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = mPages.get(position);
        // addView throws if the page still has a parent, so a page must be detached by destroyItem
        // before it is attached again.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
