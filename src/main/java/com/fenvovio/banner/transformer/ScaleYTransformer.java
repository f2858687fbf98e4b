/*
 * Scales each ViewPager page on both axes by its distance from the centre, so the current page is
 * full size and its neighbours shrink to no less than 90 percent.
 */
package com.fenvovio.banner.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ScaleYTransformer implements ViewPager.PageTransformer{

    /**
     * Lower bound for the scale: at position 0.05 the scale is 0.95, while at 0.5 or beyond it
     * stays 0.9.
     */
    private static final float MIN_SCALE = 0.9f;

    @Override
    public void transformPage(View view, float position) {
        // 这里改变scale控制View缩放的大小，这里的逻辑是这样的，position是有一个范围的，
        // 范围就是【-1,1】，所以，取一个|position|作为基准变量，只要view没有完全显示出来，就会发生
        // 缩放。
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position));
        // Every branch applies the same value.
        if (position < -1) { // [-Infinity,-1)
            // ViewPager左侧之外完全不可见的页面
            view.setScaleX(scale);
            view.setScaleY(scale);
        } else if (position < 0) { // [-1,0)
            // ViewPager左侧可见的页面
            view.setScaleX(scale);
            view.setScaleY(scale);
        } else if (position >= 0 && position < 1) { // [0,1)
            // ViewPager右侧可见的页面
            view.setScaleX(scale);
            view.setScaleY(scale);
        } else if (position >= 1) { // [1,+Infinity)
            // ViewPager右侧之外完全不可见的页面
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
    }
}
