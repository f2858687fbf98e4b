/*
 * Shows the results of one keyword search in three tabs (goods, services, shops), each backed by
 * its own fragment inside a pager. Setup runs in a fixed order: the title bar with its edit box
 * and search action, then a location request, then the view lookups, then reading the keyword and
 * the starting tab from the intent. The pager and its three fragments are built only when the
 * location callback reports success while the network is up. Until then the fragment fields stay
 * null, and both initType and onKeyDown check for that. The tab listener and the page listener
 * both write tabPosition, so the search action always refreshes the tab the user is looking at.
 */
package com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_03_goods_searchresult.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.alibaba.android.arouter.utils.TextUtils;
import com.amap.api.location.AMapLocation;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.KeyboardUtils;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.NoDoubleClickListener;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.ClearEditText;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.common.g05_location.g05_01_location.mvp.LocationFindPresenter;
import com.fenvovio.neighborhoodmarket.R;
import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_03_goods_searchresult.adapter.SearchViewPagerAdapter;
import com.fenvovio.mine.e07_share.e07_01_my_share.bean.TabEntity;
import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_03_goods_searchresult.view.DViewPager;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * FileName:GoodsSearchResultActivity
 * Des:商品页面
 */
public class GoodsSearchResultActivity extends BaseMvpActivity {

    /**
     * Started in initLocation and released and nulled in onDestroy.
     */
    private LocationFindPresenter mLocationPersenter;

    /**
     * Status bar mode read from the title bar; a value of zero or less makes initTitleBar apply a
     * translucent status alpha.
     */
    protected int type = 0;
    private TitleBarView toolbar_search_result;

    private CommonTabLayout search_tab_layout_result;
    private DViewPager search_viewpager_result;

    /**
     * Keyword passed into each fragment when the pager is built, and re-read from the edit box
     * each time the search action is pressed.
     */
    private String query = "";
    private ClearEditText et_search;
    /**
     * Intent extra key holding the index of the tab to open first.
     */
    private static final String WORDSCATEGORY = "categoryType";
    /**
     * Index of the visible tab: 0 goods, 1 services, 2 shops. The same order is used by mTitles,
     * by fragments and by initType.
     */
    private int tabPosition;

    private SearchGoodsFragment searchGoodsFragment;
    private SearchServeFragment searchServeFragment;
    private SearchShopFragment searchShopFragment;
    private SearchViewPagerAdapter searchViewPagerAdapter;

    /**
     * The order of these titles fixes the tab index of each fragment.
     */
    private String[] mTitles = {"商品", "服务", "店铺"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Stay at 0 until a successful location fix, and are passed to each fragment's newInstance.
     */
    private double lon = 0;
    private double lat = 0;

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodmarket_activity_d01_03_searchresult_new;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initTitleBar();
        initLocation();
        initUI();
        initListener();
        initData();
    }

    private void initData() {
        // getStringExtra returns null when the extra is absent.
        query = getIntent().getStringExtra("goodsName");
        tabPosition = getIntent().getIntExtra(WORDSCATEGORY, 0);
        // setText fires the edit box watcher, so an empty or missing keyword makes onTextChanged
        // finish the activity at once.
        et_search.setText(query);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLocationPersenter != null) {
            mLocationPersenter.destory();
            mLocationPersenter = null;
        }
    }

    private void initLocation() {
        //开启定位
        mLocationPersenter = new LocationFindPresenter(this);
        mLocationPersenter.getLocation(new LocationFindPresenter.LocationCallBack() {
            @Override
            public void getLocation(boolean status, AMapLocation aMapLocation) {
                // On a failed fix nothing happens, so the pager is never built and the fragment
                // fields stay null.
                if (status) {
                    boolean connected = NetUtils.isConnected(GoodsSearchResultActivity.this);
                    if (!connected) {
                        // Warns and returns before the coordinates are stored, so the pager is not
                        // built in this case either.
                        ToastUtil.showToast("当网络不可用");
                        return;
                    }
                    lon = aMapLocation.getLongitude();
                    lat = aMapLocation.getLatitude();
                    // Builds the tabs only now, so each fragment is created with real coordinates.
                    initViewsViewpager();
                }
            }
        });
    }

    private void initTitleBar() {
        //初始化TitleBar的布局
        toolbar_search_result = (TitleBarView) findViewById(R.id.toolbar_search_result);
        // Without the title bar the method returns before et_search is assigned.
        if (toolbar_search_result == null) {
            return;
        }
        type = toolbar_search_result.getStatusBarModeType();
        if (type <= 0) {
            toolbar_search_result.setStatusAlpha(0x66);
        }

        LayoutInflater inflater = getLayoutInflater();
        // The inflated view holds the search box and is added as the title bar's center action
        // further down.
        View rightView = inflater.from(this).inflate(R.layout.neighborhoodmarket_view_center_edit_action, null, false);
        et_search = rightView.findViewById(R.id.et_action_search);
        et_search.setVisibility(View.VISIBLE);

        toolbar_search_result.setLeftTextDrawable(R.drawable.common_arrows_l)
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setRightText("搜索").setRightTextSize(16).setRightTextPadding(20, 0, 0, 0)
                .setRightTextColor(ContextCompat.getColor(this, R.color.color_ff8900))
                .setOnRightTextClickListener(new NoDoubleClickListener(500) {
                    @Override
                    protected void onNoDoubleClick(View view) {
                        KeyboardUtils.HideKeyboard(view);
                        query = et_search.getText().toString().trim();
                        // Pressing the search action with an empty keyword closes the page instead
                        // of searching.
                        if (TextUtils.isEmpty(query)) {
                            AppManager.getAppManager().finishActivity(GoodsSearchResultActivity.this);
                        } else {
                            //用输入的关键词刷新当前分类
                            initType(tabPosition, query);
                        }
                    }
                }).addCenterAction(toolbar_search_result.new ViewAction(rightView));

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Clearing the box hides the keyboard and closes the page; for any other edit the
                // cursor is moved to the end of the text.
                if (TextUtils.isEmpty(et_search.getText().toString().trim())) {
                    KeyboardUtils.HideKeyboard(et_search);
                    AppManager.getAppManager().finishActivity(GoodsSearchResultActivity.this);
                } else {
                    et_search.setSelection(s.toString().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Greys the search label when the text is empty and orange otherwise. The
                // clickable flag is set on the title bar view itself, not on the right-hand label.
                if (TextUtils.isEmpty(s.toString())) {
                    toolbar_search_result.setRightTextColor(ContextCompat.getColor(GoodsSearchResultActivity.this, R.color.color_999999));
                    toolbar_search_result.setClickable(false);
                } else {
                    toolbar_search_result.setRightTextColor(ContextCompat.getColor(GoodsSearchResultActivity.this, R.color.color_ff8900));
                    toolbar_search_result.setClickable(true);
                }
            }
        });
    }

    private void initListener() {

    }

    private void initUI() {
        search_tab_layout_result = (CommonTabLayout) findViewById(R.id.search_tab_layout_result);
        search_viewpager_result = findViewById(R.id.search_viewpager_result);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // If the fragments were never built, Back just finishes the page. Otherwise it closes the
        // first open filter popup, checking goods, then services, then shops, and falls through to
        // the default handling only when none is showing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (searchGoodsFragment == null || searchServeFragment == null || searchShopFragment == null) {
                AppManager.getAppManager().finishActivity(this);
                return true;
            }
            if (searchGoodsFragment.popupWindowFilter != null && searchGoodsFragment.popupWindowFilter.isShowing()) {
                searchGoodsFragment.closePop();
                return true;
            } else if (searchServeFragment.popupWindowFilter != null && searchServeFragment.popupWindowFilter.isShowing()) {
                searchServeFragment.closePop();
                return true;
            } else if (searchShopFragment.popupWindowFilter != null && searchShopFragment.popupWindowFilter.isShowing()) {
                searchShopFragment.closePop();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initViewsViewpager() {
        // The fragment list is cleared before the three new fragments are added, so the adapter
        // holds exactly three pages.
        fragments.clear();
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }
        // Each fragment receives an empty first argument, the current keyword and the coordinates
        // of the location fix.
        searchGoodsFragment = SearchGoodsFragment.newInstance("", query, lon, lat);
        searchServeFragment = SearchServeFragment.newInstance("", query, lon, lat);
        searchShopFragment = SearchShopFragment.newInstance("", query, lon, lat);
        fragments.add(searchGoodsFragment);
        fragments.add(searchServeFragment);
        fragments.add(searchShopFragment);
        searchViewPagerAdapter = new SearchViewPagerAdapter(getSupportFragmentManager(), fragments);
        search_viewpager_result.setAdapter(searchViewPagerAdapter);
        search_tab_layout_result.setTabData(mTabEntities);

        //选中传入的分类
        search_viewpager_result.setCurrentItem(tabPosition);
        // Keeps the tab strip and the pager on the same index as the opening tab.
        search_tab_layout_result.setCurrentTab(tabPosition);
        search_tab_layout_result.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tapping a tab records its index and moves the pager to it.
                tabPosition = position;
                search_viewpager_result.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        search_viewpager_result.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping the pager records the index and highlights the matching tab, so tab taps
                // and swipes both keep tabPosition current.
                tabPosition = position;
                search_tab_layout_result.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void showProgress() {
        super.showProgress();
        // Shows a loading dialog on top of the base class's progress handling; hideProgress closes
        // it again.
        createLoadingDialog("加载数据中...");
    }

    /**
     * Refreshes only the fragment at the given index. For example, position 1 with the keyword
     * "rice" calls searchServeFragment.refresh("rice"); positions outside 0 to 2 do nothing.
     */
    public void initType(int position, String query) {
        // The fragments are null when the location step did not succeed, so the user is told setup
        // failed and no refresh is attempted.
        if (searchGoodsFragment == null || searchServeFragment == null || searchShopFragment == null) {
            ToastUtil.showToast("GPS相关权限未开启,初始化失败");
            return;
        }
        if (position == 0) {
            searchGoodsFragment.refresh(query);
        } else if (position == 1) {
            searchServeFragment.refresh(query);
        } else if (position == 2) {
            searchShopFragment.refresh(query);
        }
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        // Closes the dialog opened in showProgress.
        finishDialog();
    }

}
