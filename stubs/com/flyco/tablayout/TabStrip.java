/*
 * Unlike the library's tab layouts, no tl_ XML attributes are read, so colours start at the fixed
 * values below and change only through setIndicatorColor. No indicator bar is drawn either: the
 * selected tab is marked only by its text colour, selected state and icon.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared part of the FlycoTabLayout stand-ins: a row of text tabs, one selected (its text and
 * underline in the indicator colour); a click on a tab selects it and tells the listener.
 */
abstract class TabStrip extends LinearLayout {

    protected final List<TextView> tabs = new ArrayList<>();
    protected int currentTab;
    protected int indicatorColor = Color.parseColor("#ff8900");
    protected int textUnselectColor = Color.parseColor("#666666");
    protected OnTabSelectListener listener;

    TabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Rebuilds the tabs from the titles; icons are (selected, unselected) resource ids or null. */
    protected void buildTabs(List<String> titles, List<int[]> icons) {
        removeAllViews();
        tabs.clear();
        for (int i = 0; i < titles.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(20, 20, 20, 20);
            tab.setTag(icons == null ? null : icons.get(i));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            tabs.add(tab);
        }
        if (currentTab >= tabs.size()) {
            currentTab = 0;
        }
        updateTabSelection();
    }

    protected void onTabClick(int position) {
        if (currentTab != position) {
            setCurrentTab(position);
            if (listener != null) {
                listener.onTabSelect(position);
            }
        } else if (listener != null) {
            listener.onTabReselect(position);
        }
    }

    protected void updateTabSelection() {
        for (int i = 0; i < tabs.size(); i++) {
            TextView tab = tabs.get(i);
            boolean selected = i == currentTab;
            tab.setSelected(selected);
            tab.setTextColor(selected ? indicatorColor : textUnselectColor);
            int[] icon = (int[]) tab.getTag();
            int res = icon == null ? 0 : (selected ? icon[0] : icon[1]);
            tab.setCompoundDrawablesWithIntrinsicBounds(0, res, 0, 0);
        }
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        updateTabSelection();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public int getTabCount() {
        return tabs.size();
    }

    public TextView getTitleView(int tab) {
        return tabs.get(tab);
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        updateTabSelection();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }
}
