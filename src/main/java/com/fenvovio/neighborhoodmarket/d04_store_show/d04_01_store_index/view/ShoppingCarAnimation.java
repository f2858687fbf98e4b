/*
 * Animates a small red dot from one view to another. init creates an instance, and addParams must
 * supply the activity and both views before start. start then adds the dot to the window's decor
 * view, slides it and removes it.
 */
package com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

/** 加入购物袋的动画：一个小圆点从“+”按钮飞到购物袋图标，结束后移除。 */
public class ShoppingCarAnimation {

    private Activity mActivity;
    private View mEndView, mStartView;

    public static ShoppingCarAnimation init() {
        return new ShoppingCarAnimation();
    }

    public ShoppingCarAnimation addParams(Activity activity, View endView, View startView) {
        mActivity = activity;
        mEndView = endView;
        mStartView = startView;
        return this;
    }

    public void start() {
        // A missing argument makes start return without doing anything, so calling it before
        // addParams is ignored.
        if (mActivity == null || mEndView == null || mStartView == null) {
            return;
        }
        final ViewGroup root = (ViewGroup) mActivity.getWindow().getDecorView();
        int[] start = new int[2], end = new int[2];
        // Both positions are window coordinates, the same frame as the decor view that takes the
        // dot. The deltas below therefore move the dot from one view's top-left corner to the
        // other's.
        mStartView.getLocationInWindow(start);
        mEndView.getLocationInWindow(end);
        final ImageView dot = new ImageView(mActivity);
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(Color.parseColor("#ff463c"));
        dot.setImageDrawable(shape);
        // Converts 12dp to pixels. For example, it gives 36px on a screen with density 3.0.
        int size = (int) (12 * mActivity.getResources().getDisplayMetrics().density);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size);
        lp.leftMargin = start[0];
        lp.topMargin = start[1];
        root.addView(dot, lp);
        TranslateAnimation anim = new TranslateAnimation(0, end[0] - start[0], 0, end[1] - start[1]);
        anim.setDuration(500);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removal is deferred to a later message on the root's queue, so the dot is not
                // taken out of the hierarchy while its own animation-end callback is still
                // running.
                root.post(new Runnable() {
                    @Override
                    public void run() {
                        root.removeView(dot);
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        dot.startAnimation(anim);
    }
}
