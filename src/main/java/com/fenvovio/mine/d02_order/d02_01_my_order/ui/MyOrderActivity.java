/*
 * Hosts two order lists in a ViewPager under a two-tab bar, quick orders at position 0 and online
 * orders at position 1, and keeps tab and page in sync in both directions. The starting page comes
 * from the orderType intent extra and is applied only after the adapter and both listeners are set
 * up. The title bar's left text closes the screen.
 */
package com.fenvovio.mine.d02_order.d02_01_my_order.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.mine.R;
import com.fenvovio.mine.d02_order.d02_01_my_order.adapter.MyOrderViewPagerAdapter;
import com.fenvovio.mine.d02_order.d02_01_my_order.mvp.MyOrderContract;
import com.fenvovio.mine.d02_order.d02_01_my_order.mvp.MyOrderPresenter;
import com.fenvovio.mine.e07_share.e07_01_my_share.bean.TabEntity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseMvpActivity<MyOrderPresenter> implements MyOrderContract.MyOrderView{

    private TitleBarView titleBar;
    private CommonTabLayout tabLayoutMyOrder;
    private ViewPager vpMyOrder;

    private MyOrderViewPagerAdapter myOrderViewPagerAdapter; //viewPager适配器

    private int type = 0;  //沉浸式状态
    private int tabSelectPosition = 0; //滑动切换索引

    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Tab order must match the order in which initData adds the fragments.
     */
    private String[] tabTitleStrs = {"快捷订单", "在线订单"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList();

    private int orderType = 0;

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_my_order;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        titleBar = findViewById(R.id.titleBarMyOrder);
        tabLayoutMyOrder = findViewById(R.id.tabLayoutMyOrder);
        vpMyOrder = findViewById(R.id.vpMyOrder);

        initData();
    }

    private void initData() {
        initTitleBar();

        // A missing extra gives 0, the quick-order page; ViewPager clamps out-of-range values to a
        // valid page.
        orderType = getIntent().getIntExtra("orderType", 0);

        fragments.clear();
        fragments.add(MyFastOrderFragment.newInstance(""));
        fragments.add(MyOnlineOrderFragment.newInstance(""));
        myOrderViewPagerAdapter = new MyOrderViewPagerAdapter(getSupportFragmentManager(), fragments);

        for (int i = 0; i < tabTitleStrs.length; i++) {
            mTabEntities.add(new TabEntity(tabTitleStrs[i], 0, 0));
        }
        tabLayoutMyOrder.setTabData(mTabEntities);
        // Tab taps move the pager and the page listener below moves the tab, so either control
        // drives the other.
        tabLayoutMyOrder.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vpMyOrder.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        vpMyOrder.setAdapter(myOrderViewPagerAdapter);
        vpMyOrder.setCurrentItem(tabSelectPosition);
        vpMyOrder.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayoutMyOrder.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Applied after the page listener is registered, so a nonzero orderType also selects the
        // matching tab through onPageSelected.
        vpMyOrder.setCurrentItem(orderType);
    }

    /**
     * 初始化头部
     */
    private void initTitleBar() {
        if (titleBar == null) {
            return;
        }
        type = titleBar.getStatusBarModeType();
        // Modes of zero or below get a partly transparent status area, alpha 0x66 out of 0xFF.
        if (type <= 0) {
            titleBar.setStatusAlpha(0x66);
        }
        titleBar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public MyOrderPresenter initPresenter() {
        return new MyOrderPresenter();
    }

}
