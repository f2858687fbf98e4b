/*
 * Scroll view that takes over a touch sequence once the finger moves vertically beyond the system
 * touch slop, so children keep taps and small movements while vertical drags scroll the container.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.d03_01_card_package.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class CardPackageScrollView extends ScrollView {

    private int downX;
    private int downY;
    /**
     * Scaled for screen density; each constructor reads it because they call different super
     * constructors rather than each other.
     */
    private int mTouchSlop;

    public CardPackageScrollView(Context context) {
        super(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();

    }

    public CardPackageScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
    }

    public CardPackageScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are screen-relative, so the offset is unaffected by this view's
                // own scrolling.
                downX = (int) ev.getRawX();
                downY = (int) ev.getRawY();
                break;

            case MotionEvent.ACTION_MOVE:

                int moveY = (int) ev.getRawY();
                //纵向移动超过阈值时拦截
                if (Math.abs(moveY - downY) > mTouchSlop) {
                    // Example: with a slop of 24 px, a 30 px drag intercepts; later events then go
                    // to this view's onTouchEvent.
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
