/*
 * ScrollView that takes the touch stream from its children once a finger has moved vertically
 * farther than the system touch slop since it went down. onInterceptTouchEvent records the raw
 * down position on ACTION_DOWN and compares later ACTION_MOVE positions with it. Every other case
 * falls through to the normal ScrollView decision.
 */
package com.fenvovio.idleshare.c06_wishingwell.c06_02_wish_publish.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class WishScrollView extends ScrollView {
    // 最小距离
    private int mTouchSlop;
    // 按下时的X、Y值。
    private int downX;
    private int downY;

    public WishScrollView(Context context) {
        super(context);
        // The slop is read in each constructor and is already scaled for screen density.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public WishScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public WishScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // 按下时记录下X、Y值
                downX = (int) ev.getRawX();
                downY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw screen coordinates keep the distance free of this view's own scrolling; e.g.
                // slop 24, down at y 500, move to y 530 gives dy 30, so the gesture is
                // intercepted. Only vertical distance counts.
                int endY = (int) ev.getRawY();
                int dy = Math.abs(endY - downY);
                if (dy > mTouchSlop) {
                    // Returning true sends ACTION_CANCEL to the child and lets this view handle
                    // the rest of the gesture.
                    return true;
                }
                break;

        }
        return super.onInterceptTouchEvent(ev);
    }
}
