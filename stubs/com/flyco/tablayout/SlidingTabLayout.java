/*
 * Unlike the library's SlidingTabLayout, which scrolls horizontally and moves its indicator along
 * as the pages scroll, the tabs here share the width equally through TabStrip and change only when
 * a page is selected.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for FlycoTabLayout's SlidingTabLayout: tabs tied to a ViewPager; a tab click moves the
 * pager (selecting the tab) and calls OnTabSelectListener; paging selects the matching tab.
 */
public class SlidingTabLayout extends TabStrip {

    private ViewPager viewPager;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Ties the tabs to the pager, titled from the pager's adapter. */
    public void setViewPager(ViewPager vp) {
        if (vp == null || vp.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < vp.getAdapter().getCount(); i++) {
            CharSequence title = vp.getAdapter().getPageTitle(i);
            titles.add(title == null ? "" : title.toString());
        }
        bind(vp, titles);
    }

    /** Ties the tabs to the pager with the given titles (one per page). */
    public void setViewPager(ViewPager vp, String[] titles) {
        if (vp == null || vp.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        if (titles == null || titles.length == 0) {
            throw new IllegalStateException("Titles can not be EMPTY !");
        }
        if (titles.length != vp.getAdapter().getCount()) {
            throw new IllegalStateException("Titles length must be the same as the page count !");
        }
        bind(vp, Arrays.asList(titles));
    }

    private void bind(ViewPager vp, List<String> titles) {
        viewPager = vp;
        currentTab = vp.getCurrentItem();
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                SlidingTabLayout.super.setCurrentTab(position);
            }
        });
        buildTabs(titles, null);
    }

    @Override
    protected void onTabClick(int position) {
        if (viewPager != null && viewPager.getCurrentItem() != position) {
            setCurrentTab(position);
            if (listener != null) {
                listener.onTabSelect(position);
            }
        } else if (listener != null) {
            listener.onTabReselect(position);
        }
    }

    @Override
    public void setCurrentTab(int currentTab) {
        super.setCurrentTab(currentTab);
        if (viewPager != null && viewPager.getCurrentItem() != currentTab) {
            viewPager.setCurrentItem(currentTab);
        }
    }
}
