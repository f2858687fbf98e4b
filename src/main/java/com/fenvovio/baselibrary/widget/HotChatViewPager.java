/*
 * ViewPager whose scrolling can be switched off and which keeps horizontal swipes from being taken
 * by its parent. It hands the swipe back when the drag is vertical or would go past the first or
 * last page.
 */
package com.fenvovio.baselibrary.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class HotChatViewPager extends ViewPager {



    private boolean isCanScroll = true;
    private int startX;
    private int startY;

    public HotChatViewPager(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every event first claims the gesture; the MOVE branch below may hand it back.
        getParent().requestDisallowInterceptTouchEvent(true);

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = (int) ev.getX();
                startY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
               int endX   = (int) ev.getX();
                int endY =(int) ev.getY();

                // Distances are measured from the DOWN point, so the direction reflects the whole
                // drag so far.
                int distanceX = endX - startX ;
                int distanceY = endY - startY;

                if (Math.abs(distanceX) > Math.abs(distanceY)){
                    int currentItem = getCurrentItem();
                    // A rightward drag on page 0, or a leftward drag on the last page, cannot move
                    // the pager, so the parent may take it.
                    if (distanceX > 0){
                        if (currentItem == 0){
                            getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }else {
                        if (currentItem == getAdapter().getCount()-1){
                            getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }else {
                    // Mostly vertical drags go to the parent, e.g. for scrolling a list.
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;

            case MotionEvent.ACTION_UP:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public HotChatViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置是否允许滚动
     *
     * @param canScroll true允许滚动, false禁止滚动
     */
    public void setCanScroll(boolean canScroll) {
        isCanScroll = canScroll;
    }

    @Override
    public void scrollTo(int x, int y) {
        // While scrolling is disabled, scroll offsets stop changing, so the displayed page stays
        // in place.
        if (isCanScroll) {
            super.scrollTo(x, y);
        }
    }
}
