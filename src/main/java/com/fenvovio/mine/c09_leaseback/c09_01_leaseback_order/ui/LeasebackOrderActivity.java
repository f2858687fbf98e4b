/*
 * Hosts four order-list pages in a swipeable pager with a matching tab strip, and opens on the tab
 * index passed as the "tabPosition" intent extra. initViews binds the title bar, pager and tab
 * layout, then initData reads the extra, sets up the title bar and builds the pager. Tab taps and
 * page swipes each push the new index to the other widget, so the strip and the pager stay in
 * step. No presenter is used: initPresenter returns null.
 */
package com.fenvovio.mine.c09_leaseback.c09_01_leaseback_order.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.mine.R;
import com.fenvovio.mine.c09_leaseback.c09_01_leaseback_order.adapter.LeasebackViewpagerAdapter;
import com.fenvovio.mine.e07_share.e07_01_my_share.bean.TabEntity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心 - 回租订单
 */

public class LeasebackOrderActivity extends BaseMvpActivity {

    private TitleBarView titleBar;
    private ViewPager vpLeaseback;
    private CommonTabLayout tabLayoutLeaseback;

    private LeasebackViewpagerAdapter viewPagerAdapter;

    private int tabPosition;
    /**
     * Status bar mode read from the title bar; a value of 0 or below is the case that gets the
     * status alpha set.
     */
    private int type = 0;

    /**
     * Tab order must match the order fragments are added in initViews4Viewpager, because tab i
     * selects pager page i.
     */
    private String[] tabTitles = {"待支付", "待收货", "历史订单", "退换申请"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private List<Fragment> fragments=new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_leaseback_order;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleBar = (TitleBarView) findViewById(R.id.titleBar);
        vpLeaseback = (ViewPager) findViewById(R.id.vpLeaseback);
        tabLayoutLeaseback = (CommonTabLayout) findViewById(R.id.tabLayoutLeaseback);
        initData();
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    private void initData() {
        // Defaults to 0, the first tab; for example, an extra of 2 opens the third tab, "历史订单".
        // The value is not range-checked before it reaches the pager and tab strip.
        tabPosition = getIntent().getIntExtra("tabPosition", 0);
        initTitleBar();
        initViews4Viewpager();
    }

    private void initTitleBar() {
        // Returns early when the layout has no titleBar view, leaving type at 0.
        if (titleBar == null) {
            return;
        }
        type = titleBar.getStatusBarModeType();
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
        // Cleared so the list holds exactly the four fragments added below, whose positions become
        // the pager page indices.
        fragments.clear();
        // 设置 TAB 标签
        for (int i = 0; i < tabTitles.length; i++) {
            mTabEntities.add(new TabEntity(tabTitles[i], 0, 0));
        }
        LeasebackWaitPayFragment borrowingWaitPayFragment = LeasebackWaitPayFragment.newInstance("");
        LeasebackWaitReceiveFragment borrowingWaitReceiveFragment = LeasebackWaitReceiveFragment.newInstance("");
        LeasebackHistoryFragment borrowingHistoryFragment = LeasebackHistoryFragment.newInstance("");
        LeasebackReturnsFragment borrowingReturnsFragment = LeasebackReturnsFragment.newInstance("");
        fragments.add(borrowingWaitPayFragment);
        fragments.add(borrowingWaitReceiveFragment);
        fragments.add(borrowingHistoryFragment);
        fragments.add(borrowingReturnsFragment);

        viewPagerAdapter=new LeasebackViewpagerAdapter(getSupportFragmentManager(),fragments);

        vpLeaseback.setAdapter(viewPagerAdapter);
        tabLayoutLeaseback.setTabData(mTabEntities);

        // Both widgets are positioned before the listeners are attached, so the starting tab does
        // not depend on either callback firing.
        vpLeaseback.setCurrentItem(tabPosition);
        tabLayoutLeaseback.setCurrentTab(tabPosition);

        tabLayoutLeaseback.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab tap to pager; the pager then fires onPageSelected, which sets the same tab
                // again.
                vpLeaseback.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        vpLeaseback.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipe to tab, the other half of the two-way sync.
                tabLayoutLeaseback.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
