/*
 * Fades the wish page's toolbar in as the app bar scrolls away, as a CoordinatorLayout behavior
 * depending on the view with id appbar. Each time that view moves, onDependentViewChanged stores
 * the parent and app bar and calls parseBehavior before the inherited ScrollingViewBehavior logic
 * runs. parseBehavior turns the scroll into a fraction and applies it to the toolbar, its title,
 * an overlay TitleBarView and the back icon.
 */
package com.fenvovio.idleshare.c06_wishingwell.c06_01_wish_well.view;

import android.content.Context;
import android.graphics.Color;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.idleshare.R;

public class WishBehavior extends AppBarLayout.ScrollingViewBehavior {
    private TitleBarView view;
    private View dependency;
    private CoordinatorLayout parent;
    private static final String TAG = "WishBehavior";

    public WishBehavior() {
    }

    public WishBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency.getId() == R.id.appbar;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        this.dependency = dependency;
        this.parent = parent;
        parseBehavior();
        return super.onDependentViewChanged(parent, child, dependency);
    }

    private void parseBehavior() {
        View wish_tab_layout = parent.findViewById(R.id.wish_tab_layout);
        View toolBar = parent.findViewById(R.id.toolBar);
        ImageView iv_back = (ImageView) parent.findViewById(R.id.iv_back);
        // distance is how far the app bar scrolls before only the toolbar and tabs remain, and
        // percent is the scrolled fraction of it. A 600 pixel app bar with a 150 toolbar and 100
        // tabs gives 350, and a top of -175 gives 0.5.
        int distance = dependency.getHeight() - toolBar.getHeight() - wish_tab_layout.getHeight();
        float percent = (float) (-dependency.getTop()) / distance;

        if (toolBar instanceof Toolbar) {
            int colorCode = Color.argb((int) (255 * percent), 245, 245, 245);
            toolBar.setBackgroundColor(colorCode);
            toolBar.findViewById(R.id.tv_name_toolBar).setAlpha(percent);
        }
        // The overlay TitleBarView is created and added to the parent on the first change only,
        // then reused.
        if (view == null) {
            view = new TitleBarView(parent.getContext());
            parent.addView(view);
        }
        view.getView(Gravity.TOP).setBackgroundColor(Color.argb((int) (100 * percent), 0, 0, 0));
        // The back icon switches once more than half of the distance has scrolled.
        if (percent > 0.5) {
            iv_back.setBackgroundResource(R.drawable.idleshare_back_2);
        } else {
            iv_back.setBackgroundResource(R.drawable.idleshare_back_3);
        }
    }


}
