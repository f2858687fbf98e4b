/*
 * A CoordinatorLayout behavior for a scrolling view that reacts each time the view with id appbar
 * moves or resizes. On every change it works out how far the app bar has scrolled as a fraction of
 * its collapsible range. It then paints the toolbar a fixed orange and darkens the top view of a
 * TitleBarView that it adds to the parent once. parseBehavior reads the dependency and parent
 * fields, so onDependentViewChanged must set them before calling it.
 */
package com.fenvovio.idleshare.c01_composite.c01_01_share_composite.view;

import android.content.Context;
import android.graphics.Color;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.idleshare.R;

public class ShareHomeBehavior extends AppBarLayout.ScrollingViewBehavior {

    private static final String TAG = "ShareHomeBehavior";
    private View dependency;
    private CoordinatorLayout parent;

    private TitleBarView view;


    public ShareHomeBehavior() {
    }

    public ShareHomeBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {

        // Only the app bar triggers the callbacks, so changes in the toolbar or tab layout alone
        // do not recompute the shading.
        return dependency.getId() == R.id.appbar;
    }

    //Behavior主要是在这一步拿到相对应的View
    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View view, View dependency) {
        this.dependency = dependency;
        this.parent = parent;
        // The fields must be stored first, because parseBehavior reads them instead of taking
        // parameters.
        parseBehavior();
        return super.onDependentViewChanged(parent, view, dependency);
    }

    //自定义滑动逻辑
    private void parseBehavior() {

        View mTabLaytout = parent.findViewById(R.id.share_home_tab_layout);
        View mToolbar = parent.findViewById(R.id.toolBar);
        // The collapsible range is the app bar height minus the toolbar and tab heights, for
        // example 600 - 112 - 88 = 400 px.
        int distanceY = dependency.getHeight() - mToolbar.getHeight() - mTabLaytout.getHeight();
        // This is float division, so a range of zero gives Infinity or NaN rather than an
        // exception; with top -200 and range 400, y is 0.5.
        float y = (float) -dependency.getTop() / distanceY;
        if (mToolbar instanceof Toolbar) {
            ((Toolbar) mToolbar).setBackgroundColor(Color.parseColor("#FF8900"));
        }
        // The title bar is created and added only on the first change, so repeated scroll
        // callbacks do not stack extra views in the parent.
        if (view == null) {
            view = new TitleBarView(parent.getContext());
            parent.addView(view);
        }
        // The alpha is y scaled to 0..100 out of 255 and truncated by the cast, so y 0.5 gives a
        // black overlay with alpha 50.
        view.getView(Gravity.TOP).setBackgroundColor(Color.argb((int) (y * 100), 0, 0, 0));
    }
}
