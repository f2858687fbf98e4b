/*
 * Scales ViewPager pages so the centred page is full size and its neighbours shrink, giving a
 * gallery look; every branch below applies the same scale, 1 minus the page's distance from
 * centre, floored at min_scale.
 */
package com.fenvovio.imlibrary.conversation.neighborhoodhotchat.view;

import android.support.v4.view.ViewPager;
import android.view.View;

public class HotChatGallyPageTransformer implements ViewPager.PageTransformer {

    private static final float min_scale = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        // For example, position 0.1 gives 0.9, while 0.5 or anything further out gives the 0.85
        // floor.
        float scale = Math.max(min_scale, 1 - Math.abs(position));

        if (position < -1) {  // [-Infinity,-1)
            // This page is way off-screen to the left.
            page.setScaleX(scale);
            page.setScaleY(scale);

        } else if (position < 0) { // [-1,0)
            page.setScaleX(scale);
            page.setScaleY(scale);

        } else if (position >= 0 && position < 1) { // [0,1)
            page.setScaleX(scale);
            page.setScaleY(scale);

        } else if (position >= 1) {  // [1,+Infinity)
            // This page is way off-screen to the right.
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }
}
