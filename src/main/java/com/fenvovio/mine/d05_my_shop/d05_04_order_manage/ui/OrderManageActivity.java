/*
 * Shows orders on two pages, a FastOrderFragment and an OnlineOrderFragment, with a
 * CommonTabLayout and a ViewPager kept in step. initViews looks up the three views and then calls
 * initData. initData sets up the title bar, reads the launch extras, builds the fragments and
 * matching tab entries, and wires each widget's selection listener to move the other. The start
 * page is 0 unless the orderType extra is 1, in which case page 1 opens. initPresenter supplies an
 * OrderManagePresenter to the base activity.
 */
package com.fenvovio.mine.d05_my_shop.d05_04_order_manage.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.mine.R;
import com.fenvovio.mine.d05_my_shop.d05_04_order_manage.adapter.OrderManageViewPagerAdapter;
import com.fenvovio.mine.d05_my_shop.d05_04_order_manage.mvp.OrderManageContract;
import com.fenvovio.mine.d05_my_shop.d05_04_order_manage.mvp.OrderManagePresenter;
import com.fenvovio.mine.e07_share.e07_01_my_share.bean.TabEntity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class OrderManageActivity extends BaseMvpActivity<OrderManagePresenter> implements OrderManageContract.OrderManageView {

    private TitleBarView titleBar;
    private CommonTabLayout tabLayoutOrderManage;//订单管理
    private ViewPager vpOrderManage;//订单管理
    private OrderManageViewPagerAdapter orderManageViewPagerAdapter;//订单管理适配器

    /**
     * 1：在线订单
     */
    public int orderType;
    /**
     * 播放背景图
     */
    public String liveBackgroundImg;

    /**
     * 0:未结束 1:结束
     */
    public int liveState;
    /**
     * Title状态栏
     */
    private int type = 0;
    /**
     * Page opened once the pager is built: 0 by default, 1 when orderType is 1.
     */
    private int tabSelectPosition = 0;


    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_order_manage;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleBar = (TitleBarView) findViewById(R.id.titleBarOrderManage);
        tabLayoutOrderManage = (CommonTabLayout) findViewById(R.id.tabLayoutOrderManage);
        vpOrderManage = (ViewPager) findViewById(R.id.vpOrderManage);

        // Must run after the lookups above, since initData calls into the tab layout and pager,
        // and initTitleBar skips all setup when titleBar is null.
        initData();
    }

    @Override
    public OrderManagePresenter initPresenter() {
        return new OrderManagePresenter();
    }

    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Tab order must match the fragment order in initData, because tab index i drives pager page i
     * and the reverse.
     */
    private String[] tabTitleStrs = {"快捷订单", "在线订单"};

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    private void initData() {
        initTitleBar();
        // Missing extras read as 0 for the ints and null for the image, so a plain launch opens
        // page 0.
        liveState = getIntent().getIntExtra("liveState", 0);
        orderType = getIntent().getIntExtra("orderType", 0);
        liveBackgroundImg = getIntent().getStringExtra("liveBackgroundImg");


        if (orderType == 1) {
            tabSelectPosition = 1;
        }


        // Emptied first so the list holds just the two fragments added next, in the same order as
        // the tab titles.
        fragments.clear();

        fragments.add(FastOrderFragment.newInstance(""));

        fragments.add(OnlineOrderFragment.newInstance(""));

        orderManageViewPagerAdapter = new OrderManageViewPagerAdapter(getSupportFragmentManager(), fragments);


        for (int i = 0; i < tabTitleStrs.length; i++) {
            mTabEntities.add(new TabEntity(tabTitleStrs[i], 0, 0));
        }

        tabLayoutOrderManage.setTabData(mTabEntities);

        tabLayoutOrderManage.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vpOrderManage.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        vpOrderManage.setAdapter(orderManageViewPagerAdapter);

        vpOrderManage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swipe moves the tab highlight to the same index, so both widgets stay in step
                // whichever one the user touches.
                tabLayoutOrderManage.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Called after the adapter and page listener are in place; for orderType 1 the move from
        // page 0 to page 1 fires onPageSelected, which also selects tab 1.
        vpOrderManage.setCurrentItem(tabSelectPosition);

    }

    /**
     * 设置TitleBar部分
     * <p>
     * 设置状态栏透明度和返回点击
     */
    private void initTitleBar() {
        if (titleBar == null) {
            return;
        }
        type = titleBar.getStatusBarModeType();
        // Status alpha 102 is set only when the mode type is 0 or below; a positive type leaves
        // the alpha untouched here.
        if (type <= 0) {
            titleBar.setStatusAlpha(102);
        }

        titleBar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


}
