/*
 * Adds a one-way switch to ViewPager: once it is set, touches are ignored and the one-argument
 * setCurrentItem jumps without animation.
 */
package com.fenvovio.idleshare.c03_leaseback.c03_01_leaseback_index.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 回租首页的ViewPager: after noScrollAndAnimation() pages change only through the tabs, without swipe or animation.
 */
public class CustomViewPager extends ViewPager {

    /**
     * Nothing resets this once it is true.
     */
    private boolean noScroll;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void noScrollAndAnimation() {
        noScroll = true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false lets touches reach the child pages and stops the pager from starting a
        // swipe.
        return !noScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !noScroll && super.onTouchEvent(ev);
    }

    @Override
    public void setCurrentItem(int item) {
        // Only this overload is changed; setCurrentItem(item, true) still animates.
        super.setCurrentItem(item, !noScroll);
    }
}
