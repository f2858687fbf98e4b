/*
 * Re-styles the store page header each time the view with id appbar moves. layoutDependsOn selects
 * that view. onDependentViewChanged stores it and the CoordinatorLayout, then calls parseBehavior,
 * which needs both fields set first. parseBehavior turns the app bar's scroll offset into a
 * collapse fraction and uses it to fade the toolbar background, a dark top overlay and the toolbar
 * text, and to swap the nav, menu and start icons. Scroll state is also written to the shared
 * StartBean kept as the tag of iv_start.
 */
package com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.view;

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
import com.fenvovio.neighborhoodmarket.R;

public class StoreIndexBehavior extends AppBarLayout.ScrollingViewBehavior {
    private static final String TAG = "StoreIndexBehavior";

    public StoreIndexBehavior() {
    }

    public StoreIndexBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private View dependency;
    private CoordinatorLayout parent;
    private TitleBarView titleBar;

    private void parseBehavior() {
        View view = parent.findViewById(R.id.tabLayout);
        View toolView = parent.findViewById(R.id.toolBar);
        ImageView ivNav = (ImageView) parent.findViewById(R.id.iv_nav);
        ImageView ivMenu = (ImageView) parent.findViewById(R.id.iv_menu);
        ImageView ivStart = (ImageView) parent.findViewById(R.id.iv_start);
        // The scrollable distance is the app bar height minus the toolbar and tab heights. For
        // example, 600 - 150 - 100 = 350; a top of -175 then gives an alpha of 0.5.
        int height = dependency.getHeight() - toolView.getHeight() - view.getHeight();
        float alpha = (float) -dependency.getTop() / height;
        if (toolView instanceof Toolbar) {
            int v = (int) (255 * alpha);
            // The background alpha rises linearly, so 0.5 gives 127. Any value above 200 snaps to
            // fully opaque.
            toolView.setBackgroundColor(Color.argb(v > 200 ? 255 : v, 245, 245, 245));
            // The toolbar title and voice area are either fully shown or fully hidden, switching
            // at 0.8.
            toolView.findViewById(R.id.tv_name_toolBar).setAlpha(alpha > 0.8 ? 1 : 0);
            toolView.findViewById(R.id.rl_toolbar_voice).setAlpha(alpha > 0.8 ? 1 : 0);
        }
        // The overlay TitleBarView is created and added to the parent only on the first change,
        // then reused.
        if (titleBar == null) {
            titleBar = new TitleBarView(parent.getContext());
            parent.addView(titleBar);
        }
        View topView = titleBar.getView(Gravity.TOP);
        // The dark overlay reaches at most 100 of 255 alpha when fully collapsed.
        topView.setBackgroundColor(Color.argb((int) (100 * alpha), 0, 0, 0));
        // The shared StartBean is attached on first use, so every read below sees the same
        // instance.
        if (ivStart.getTag() == null) {
            ivStart.setTag(StartBean.newInstance());
        }
        StartBean bean = (StartBean) ivStart.getTag();
        // At the same 0.8 threshold as the toolbar text, the icons switch to the collapsed set and
        // hasScroll records the state. The start icon picks its drawable from the stored start
        // flag.
        if (alpha > 0.8) {
            ivNav.setBackgroundResource(R.drawable.im_conversation_toolbar_back);
            ivMenu.setBackgroundResource(R.drawable.neighborhoodmarket_icon_shop_toolbar_more);
            bean.hasScroll = true;
            ivStart.setBackgroundResource(bean.isStart() ? R.drawable.neighborhoodmarket_icon_shop_scroll_yes : R.drawable.neighborhoodmarket_icon_shop_scroll_no);

        } else {
            ivNav.setBackgroundResource(R.drawable.im_activity_detail_back);
            ivMenu.setBackgroundResource(R.drawable.im_activity_detail_menu);
            ivStart.setBackgroundResource(bean.isStart() ? R.drawable.neighborhoodmarket_icon_shop_noscroll_yes : R.drawable.neighborhoodmarket_icon_shop_noscroll_no);
            bean.hasScroll = false;
        }

    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        int id = dependency.getId();
        return id == R.id.appbar;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        this.dependency = dependency;
        this.parent = parent;
        parseBehavior();
        return super.onDependentViewChanged(parent, child, dependency);
    }
}
