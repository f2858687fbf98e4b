/*
 * Scrolling-view behavior tied to the view with id appbar. Each time the app bar changes, it
 * stores the parent and the app bar, runs parseBehavior, then lets the base behavior position the
 * child. parseBehavior looks up the tab layout and title bar in the parent and calls getHeight on
 * them, so both ids must be present in that CoordinatorLayout.
 */
package com.fenvovio.neighborhoodlife.a15_estate_connection.a15_01_connection_home.view;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.neighborhoodlife.R;

public class ConnectHomeBehavior extends AppBarLayout.ScrollingViewBehavior {
    private static final String   TAG    = "ConnectHomeBehavior";
    private              View            dependency;
    private              CoordinatorLayout parent;
    private TitleBarView view;

    public ConnectHomeBehavior() {
    }

    public ConnectHomeBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // Only the view whose id is appbar is a dependency; other siblings do not trigger
        // onDependentViewChanged.
        return dependency.getId() == R.id.appbar;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        this.dependency = dependency;
        this.parent = parent;
        // The fields are set just before this call because parseBehavior reads them.
        parseBehavior();
        return super.onDependentViewChanged(parent, child, dependency);
    }

    // 首次调用时添加标题栏，并保持状态栏浅色模式
    private void parseBehavior() {
        View table = parent.findViewById(R.id.connect_tab_layout);
        View toolbar = parent.findViewById(R.id.titleBar_connect_home);
        dependency.getHeight();
        toolbar.getHeight();
        table.getHeight();
        dependency.getTop();
        // The check is per behavior instance, so a new instance adds a further TitleBarView to the
        // parent.
        if (view == null) {
            view = new TitleBarView(parent.getContext());
            parent.addView(view);
        }
        view.setStatusBarLightMode(true);
    }
}
