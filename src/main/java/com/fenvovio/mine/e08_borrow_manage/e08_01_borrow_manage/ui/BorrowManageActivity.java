/*
 * Shows five fixed pages in a view pager under a matching tab bar and keeps the two in step.
 * initViews finds the views, then initData reads the starting tab from the launching intent, sets
 * up the title bar and builds the pages. A tab tap moves the pager and a page swipe moves the tab
 * highlight, so either control can drive the other. No presenter is used.
 */
package com.fenvovio.mine.e08_borrow_manage.e08_01_borrow_manage.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.mine.R;
import com.fenvovio.mine.e07_share.e07_01_my_share.bean.TabEntity;
import com.fenvovio.mine.e08_borrow_manage.e08_01_borrow_manage.adapter.BorrowManageViewPagerAdapter;
import com.fenvovio.mine.view.WrapContentHeightViewPager;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：借入管理
 */
public class BorrowManageActivity extends BaseMvpActivity {

    private TitleBarView titleBar;

    private WrapContentHeightViewPager vpBorrowManage;
    private CommonTabLayout tabLayoutBorrowManage;
    /**
     * The title order must match the order the fragments are added below, because a tab index is
     * also used as a page index.
     */
    private String[] tabTitles = new String[]{"待支付", "待通过", "在借", "待结算", "历史借入"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Holds the title bar's status bar mode; a value of zero or less triggers the alpha fallback
     * in initTatleBar.
     */
    private int type = 0;
    /**
     * Starting page index from the intent extra "tabPosition". It defaults to 0, the first tab,
     * and is not range-checked.
     */
    private int tabPosition;
    private List<Fragment> fragments = new ArrayList<>();
    private BorrowManageViewPagerAdapter viewPagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_borrow_manage;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleBar = (TitleBarView) findViewById(R.id.titleBar);
        vpBorrowManage = (WrapContentHeightViewPager) findViewById(R.id.vpBorrowManage);
        tabLayoutBorrowManage = (CommonTabLayout) findViewById(R.id.tabLayoutBorrowManage);
        initData();
    }

    @Override
    public BasePresenter initPresenter() {
        // Returning null means this screen runs without a presenter.
        return null;
    }

    private void initData() {
        tabPosition = getIntent().getIntExtra("tabPosition", 0);
        initTatleBar();
        initViews4Viewpager();
    }

    private void initTatleBar() {
        if (titleBar == null) {
            return;
        }
        type = titleBar.getStatusBarModeType();
        // For a mode of zero or less, the status alpha is set to 102 out of 255, about 40 percent
        // opacity.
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

    private void initViews4Viewpager() {
        // The page list is emptied before the five pages are added, so the adapter receives
        // exactly these pages.
        fragments.clear();

        for (int i = 0; i < tabTitles.length; i++) {
            mTabEntities.add(new TabEntity(tabTitles[i], 0, 0));
        }


        // Each page is created with an empty string argument.
        BorrowingWaitPayFragment borrowingWaitPayFragment = BorrowingWaitPayFragment.newInstance("");
        BorrowingWaitPassFragment borrowingWaitPassFragment = BorrowingWaitPassFragment.newInstance("");
        BorrowingBorrowingFragment borrowingBorrowingFragment = BorrowingBorrowingFragment.newInstance("");
        BorrowingWaitSettleFragment borrowingWaitSettleFragment = BorrowingWaitSettleFragment.newInstance("");
        BorrowingHistoryFragment borrowingHistoryFragment = BorrowingHistoryFragment.newInstance("");

        fragments.add(borrowingWaitPayFragment);
        fragments.add(borrowingWaitPassFragment);
        fragments.add(borrowingBorrowingFragment);
        fragments.add(borrowingWaitSettleFragment);
        fragments.add(borrowingHistoryFragment);


        viewPagerAdapter =
                new BorrowManageViewPagerAdapter(getSupportFragmentManager(), fragments);
        vpBorrowManage.setAdapter(viewPagerAdapter);

        // Tab data is set before setCurrentTab so that the selected index refers to existing tabs.
        tabLayoutBorrowManage.setTabData(mTabEntities);
        // The listeners are attached only after this, so the pager and tabs are set to the start
        // index directly. For example, tabPosition 2 opens the third page and highlights the third
        // tab.
        vpBorrowManage.setCurrentItem(tabPosition);
        tabLayoutBorrowManage.setCurrentTab(tabPosition);
        tabLayoutBorrowManage.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vpBorrowManage.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        vpBorrowManage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // A swipe updates the tab highlight to the same index, mirroring onTabSelect
                // above.
                tabLayoutBorrowManage.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

}
