/*
 * Shows a tabbed screen of nearby offers, one tab per shop category. When the location callback
 * reports success and the network is up, it stores the longitude and latitude and asks the
 * presenter for categories. shopCategory then builds one NearCategoryFragment per category,
 * passing the category value, its id and the stored coordinates, and attaches them to the
 * ViewPager and SlidingTabLayout. The inner pager adapter reads the activity's fragment list and
 * title array, so both are filled before the adapter is set. The location presenter is released in
 * onDestroy.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.d03_02_nearby_concession.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.common.g05_location.g05_01_location.mvp.LocationFindPresenter;
import com.fenvovio.neighborhoodmarket.R;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_02_nearby_concession.bean.NearByConcessionBean;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_02_nearby_concession.mvp.NearByConcessionContract;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_02_nearby_concession.mvp.NearByConcessionPresenter;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @func :  d03  卡包
 * <p>
 * d03_02 附近优惠
 */
public class NearByConcessionActivity extends BaseMvpActivity<NearByConcessionPresenter> implements NearByConcessionContract.NearByConcessionView {
    //标题栏
    private TitleBarView toolbar_nearbyconcession;
    /**
     * Holds the title bar's status bar mode; initTitleBar sets a status alpha of 102 when this is
     * zero or negative.
     */
    protected int type = 0;
    private ViewPager voucher_viewpager;
    private SlidingTabLayout voucher_tab_layout;
    private NearCategoryPagerAdapter adapter;
    /**
     * Filled in step with mTitles by shopCategory, so index i in each refers to the same category
     * and getItem agrees with getPageTitle.
     */
    private ArrayList<NearCategoryFragment> mFagments = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    /**
     * Stays empty until shopCategory converts titleList into this array.
     */
    private String[] mTitles = {};
    private LocationFindPresenter mLocationPersenter;
    /**
     * Stay 0 until a successful location fix; categories are only requested from that callback, so
     * fragments are built after the coordinates are set.
     */
    private double lat = 0;
    private double lon = 0;


    /**
     * 获取布局 id
     */
    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodmarket_activity_d03_02_nearbyconcession;
    }

    /**
     * With no network it shows a toast and sends no request, so the screen keeps no tabs.
     */
    private void initData() {
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("当网络不可用");
            return;
        }
        mPresenter.getShopCategory();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // shopCategory uses the pager and tab views found in initUI, so the categories must arrive
        // after initUI has run.
        initTitleBar();
        initLocation();
        initUI();
        initListener();
    }

    private void initLocation() {
        mLocationPersenter = new LocationFindPresenter(this);
        mLocationPersenter.getLocation(new LocationFindPresenter.LocationCallBack() {
            @Override
            public void getLocation(boolean isSuccess, AMapLocation location) {
                // On a failed fix nothing further happens: no categories are requested and no
                // message is shown.
                if (isSuccess) {
                    if (!NetUtils.isConnected(NearByConcessionActivity.this)) {
                        ToastUtil.showToast("当网络不可用");
                        return;
                    }
                    lon = location.getLongitude();//获取经度
                    lat = location.getLatitude();//获取纬度
                    initData();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guards against onDestroy running before initLocation created the presenter.
        if (mLocationPersenter != null) {
            mLocationPersenter.destory();
        }
    }

    private void initUI() {
        voucher_tab_layout = (SlidingTabLayout) findViewById(R.id.voucher_tab_layout);
        voucher_viewpager = (ViewPager) findViewById(R.id.voucher_viewpager);
    }

    private void initListener() {

    }


    private void initTitleBar() {
        toolbar_nearbyconcession = findViewById(R.id.toolbar_nearbyconcession);
        if (toolbar_nearbyconcession == null) {
            return;
        }
        type = toolbar_nearbyconcession.getStatusBarModeType();
        if (type <= 0) {
            toolbar_nearbyconcession.setStatusAlpha(102);
        }

        toolbar_nearbyconcession.setBackgroundColor(ContextCompat.getColor(NearByConcessionActivity.this, R.color.color_f5f5f5));
        toolbar_nearbyconcession.setTitleMainText("附近优惠")
                .setTitleMainTextColor(Color.BLACK)
                .setLeftTextDrawable(R.drawable.common_arrows_l)
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The left arrow simply closes the activity.
                        finish();
                    }
                });
    }

    @Override
    public NearByConcessionPresenter initPresenter() {
        return new NearByConcessionPresenter();
    }

    @Override
    public void shopCategory(List<NearByConcessionBean> list) {
        // A null or empty list leaves the pager without an adapter, so no tabs appear.
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                titleList.add(list.get(i).getDdValue());
            }
            mTitles = titleList.toArray(new String[0]);
            //将字符串数组转换成fragment
            for (int i = 0; i < mTitles.length; i++) {
                // Example: categories "A" (id 1) and "B" (id 2) give two fragments and titles
                // {"A", "B"}, each fragment carrying the same lon and lat.
                mFagments.add(NearCategoryFragment.newInstance(list.get(i).getDdValue(), list.get(i).getId(), lon, lat));
            }

            // FragmentStatePagerAdapter keeps only the state of off-screen pages, while the
            // fragment objects themselves stay referenced in mFagments.
            adapter = new NearCategoryPagerAdapter(getSupportFragmentManager());
            //viewpager加载adapter
            voucher_viewpager.setAdapter(adapter);
            //TabLayout 加载viewpager
            voucher_tab_layout.setViewPager(voucher_viewpager, mTitles);
        }

    }

    @Override
    public void shopCategoryError(int code, String msg) {
        // Category load failures show only the message; no retry is offered.
        ToastUtil.showToast(msg);
    }

    //动态加载Fragment。FragmentStatePagerAdapter常用于大量的Fragment循环使用的场景。
    //注意：getItem()和getCount()是必须要实现的。
    private class NearCategoryPagerAdapter extends FragmentStatePagerAdapter {

        public NearCategoryPagerAdapter (FragmentManager fm){
            super(fm);
        }


        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt fragment instead of creating one, so every page is the instance
            // made in shopCategory.
            return mFagments.get(position);
        }

        @Override
        public int getCount() {
            return mFagments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Index matches getItem because both lists were filled from the same category order.
            return mTitles[position];
        }
    }
}
