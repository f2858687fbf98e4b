/*
 * Hosts the publish pages listed by BottomTabData under a row of bottom tabs, with one page
 * visible at a time. initViews builds a TextView tab for each entry of BottomTabData.getTabsTxt(),
 * hides any page the fragment manager already holds under its "publish_tab_" tag, and selects tab
 * 0. selectTab swaps the visible page and recolours the tabs. The index it stores in current is
 * also where onActivityResult sends picker and camera results.
 */
package com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_02_publish.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_02_publish.mvp.HomePulishContract;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_02_publish.mvp.HomePulishPresenter;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_02_publish.view.BottomTabData;

/**
 * 首页发布：BottomTabData 的几个发布页（随手发发、邻里拼单、二手闲置、邻里微商）在底部标签间切换；
 * 选图、拍照的结果交给当前页。
 */
public class HomePulishActivity extends BaseMvpActivity<HomePulishPresenter> implements HomePulishContract.HomePulishView {

    private Fragment[] fragments;
    private LinearLayout llTabs;
    /**
     * -1 means no page is shown yet, so the first selectTab call has nothing to hide.
     */
    private int current = -1;

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_a01_02_activity_home_pulish;
    }

    @Override
    public HomePulishPresenter initPresenter() {
        return new HomePulishPresenter();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        findViewById(R.id.iv_publish_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        llTabs = findViewById(R.id.ll_publish_tabs);
        String[] texts = BottomTabData.getTabsTxt();
        fragments = new Fragment[texts.length];
        // Pages restored under their tags are hidden first: with current still at -1, selectTab(0)
        // never hides them, and two pages could otherwise show together.
        FragmentTransaction restoreFt = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < texts.length; i++) {
            final int index = i;
            fragments[i] = getSupportFragmentManager().findFragmentByTag("publish_tab_" + i);
            if (fragments[i] != null) {
                restoreFt.hide(fragments[i]);
            }
            TextView tab = new TextView(this);
            tab.setText(texts[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(11);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
            llTabs.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        restoreFt.commitNowAllowingStateLoss();
        selectTab(0);
    }

    /** 显示该标签的发布页（首次用时创建），并点亮其图标 */
    public void selectTab(int index) {
        // Reselecting the tab already showing returns early, so a repeated tap neither rebuilds
        // the page nor repaints the tabs.
        if (index == current) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            ft.hide(fragments[current]);
        }
        // On first use the page is created from the BottomTabData.getFragments() class at the same
        // index, through its no-argument constructor; any failure there becomes an
        // IllegalStateException.
        if (fragments[index] == null) {
            try {
                fragments[index] = (Fragment) BottomTabData.getFragments()[index].newInstance();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            ft.add(R.id.fl_publish_content, fragments[index], "publish_tab_" + index);
        } else {
            ft.show(fragments[index]);
        }
        // Committed now so the page is attached or shown before current moves; the state-loss
        // variant lets the commit run even after state has been saved.
        ft.commitNowAllowingStateLoss();
        current = index;
        // The tab views and the text and icon arrays must share order and length; the chosen tab
        // gets the light icon and orange text, and the others get grey.
        for (int i = 0; i < llTabs.getChildCount(); i++) {
            TextView tab = (TextView) llTabs.getChildAt(i);
            tab.setCompoundDrawablesWithIntrinsicBounds(0, i == index ? BottomTabData.getTabsImgLight()[i] : BottomTabData.getTabsImg()[i], 0, 0);
            tab.setTextColor(Color.parseColor(i == index ? "#FF8900" : "#999999"));
        }
    }

    public int getCurrentTab() {
        return current;
    }

    /** 发布页以本页发起的选图/拍照，结果交给当前页 */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (current >= 0 && fragments[current] != null) {
            fragments[current].onActivityResult(requestCode, resultCode, data);
        }
    }
}
