/*
 * Hosts a two-tab shop management screen: a basic-information fragment and a service-item fragment
 * sit in a NoSlideViewPager, and a CommonTabLayout moves between them. initViews looks up the
 * views and then runs initData, which builds the title bar actions, the fragments, the tabs and
 * the adapter. Tab changes are refused while the basic-information fragment reports edit type 1.
 * The title bar shows Save on tab 0 and Add Item on tab 1. Clicks are routed to that fragment or
 * to the add-service-item route, and activity results are passed on to both fragment types.
 */
package com.fenvovio.mine.d07_shop_manage.d07_01_shop_manage.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.KeyboardUtils;
import com.fenvovio.baselibrary.util.ScreenUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.mine.R;
import com.fenvovio.mine.d07_shop_manage.d07_01_shop_manage.adapter.ShopManageViewPagerAdapter;
import com.fenvovio.mine.d07_shop_manage.d07_01_shop_manage.mvp.ShopManagePresenter;
import com.fenvovio.mine.d07_shop_manage.d07_01_shop_manage.view.NoSlideViewPager;
import com.fenvovio.mine.e07_share.e07_01_my_share.bean.TabEntity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class ShopManageActivity extends BaseMvpActivity<ShopManagePresenter> implements View.OnClickListener {


    /**
     * Status bar mode read from the title bar; any value of zero or less makes initTitleBar set
     * the status alpha to 102.
     */
    private int type = 0;

    private TitleBarView titleBar;

    private CommonTabLayout tabLayoutShopManage;

    private NoSlideViewPager vpShopManage;

    private BasicInformationFragment basicInformationFragment;

    private ServiceItemFragment serviceItemFragment;

    private ShopManageViewPagerAdapter ShopManageViewPagerAdapter;

    /**
     * Order matters: index 0 must be the basic-information fragment and index 1 the service-item
     * fragment, because tab positions map straight to pager items and onClick casts
     * fragments.get(0).
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * One tab is built per title, so this array must keep the same length and order as fragments.
     */
    private String[] tabTitleStrs = new String[]{"基本信息", "服务项目"};

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * Either 0 or 1; it is read by updateRightActionState to choose which title bar button to
     * show.
     */
    private int tabSelectPosition = 0;

    /**
     * tvActionRight is the Save button (id tvPhotoCount) and btnRightAction2 is the Add Item
     * button, both from the inflated action layout.
     */
    private TextView tvActionRight, btnRightAction2;

    /**
     * initTitleBar runs first because the tab listener and the button-state callback below both
     * use tvActionRight, which it creates.
     */
    private void initData() {
        initTitleBar();
        // Cleared so that the list holds exactly the two fragments built here.
        fragments.clear();
        basicInformationFragment = BasicInformationFragment.newInstance("");
        serviceItemFragment = ServiceItemFragment.newInstance("");
        fragments.add(basicInformationFragment);
        fragments.add(serviceItemFragment);
        ShopManageViewPagerAdapter = new ShopManageViewPagerAdapter(getSupportFragmentManager(), fragments);
        for (int i = 0; i < tabTitleStrs.length; i++) {
            mTabEntities.add(new TabEntity(tabTitleStrs[i], 0, 0));
        }
        tabLayoutShopManage.setTabData(mTabEntities);
        tabLayoutShopManage.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // With edit type 1, choosing tab 1 shows a toast and moves the indicator back to 0
                // while the pager stays put. With type 1 and position 0, neither branch runs, so
                // nothing changes.
                if (basicInformationFragment.getCanEditShopType() == 1 && position == 1) {
                    ToastUtil.showToast("店铺基本信息未保存");
                    tabLayoutShopManage.setCurrentTab(0);
                } else if (basicInformationFragment.getCanEditShopType() == 0) {
                    // Only edit type 0 moves the pager. tabSelectPosition is set before
                    // updateRightActionState because that method reads it.
                    vpShopManage.setCurrentItem(position);
                    tabSelectPosition = position;
                    serviceItemFragment.dismissDialog();
                    updateRightActionState();
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        vpShopManage.setAdapter(ShopManageViewPagerAdapter);
        vpShopManage.setCurrentItem(tabSelectPosition);
        // The fragment's callback switches Save between enabled (orange, white text, clickable)
        // and disabled (grey outline, not clickable).
        basicInformationFragment.setOnBtnStateChanged(new BasicInformationFragment.OnBtnStateChanged() {
            @Override
            public void btnStateChanged(boolean state) {
                if (state) {
                    tvActionRight.setTextColor(ContextCompat.getColor(ShopManageActivity.this, R.color.white));
                    tvActionRight.setBackgroundResource(R.drawable.common_orange_btn_r2);
                    tvActionRight.setClickable(true);
                } else {
                    tvActionRight.setTextColor(ContextCompat.getColor(ShopManageActivity.this, R.color.color_bcbcbc));
                    tvActionRight.setBackgroundResource(R.drawable.mine_bg_line_r2);
                    tvActionRight.setClickable(false);
                }
            }
        });
    }

    /**
     * Builds a shared action layout holding both buttons with the same 14sp text and 25dp height.
     * It does nothing when the title bar view is absent.
     */
    private void initTitleBar() {
        if (titleBar == null) {
            return;
        }
        type = titleBar.getStatusBarModeType();
        if (type <= 0) {
            titleBar.setStatusAlpha(102);
        }
        // Inflated with no parent, so the root's XML layout params are not applied; the layout is
        // attached later through addRightAction.
        LinearLayout actionLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.action_g04_01, null, false);
        tvActionRight = actionLayout.findViewById(R.id.tvPhotoCount);
        btnRightAction2 = actionLayout.findViewById(R.id.btnRightAction2);
        tvActionRight.setOnClickListener(this);
        btnRightAction2.setOnClickListener(this);
        tvActionRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        btnRightAction2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvActionRight.setHeight(ScreenUtils.dip2px(25));
        btnRightAction2.setHeight(ScreenUtils.dip2px(25));
        tvActionRight.setTextColor(ContextCompat.getColor(this, R.color.white));
        btnRightAction2.setTextColor(ContextCompat.getColor(this, R.color.white));
        tvActionRight.setBackgroundResource(R.drawable.common_orange_btn_r2);
        btnRightAction2.setBackgroundResource(R.drawable.common_orange_btn_r2);
        tvActionRight.setText("保存");
        btnRightAction2.setText("添加项目");
        // Hides whichever button does not belong to the current tab, so on first show only Save is
        // visible.
        updateRightActionState();
        titleBar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).addRightAction(titleBar.new ViewAction(actionLayout));
    }

    private void updateRightActionState() {
        if (tabSelectPosition == 0) {
            tvActionRight.setVisibility(View.VISIBLE);
            btnRightAction2.setVisibility(View.GONE);
        } else if (tabSelectPosition == 1) {
            // The soft keyboard is closed through the decor view when the service-item tab is
            // shown.
            KeyboardUtils.HideKeyboard(this.getWindow().getDecorView());
            tvActionRight.setVisibility(View.GONE);
            btnRightAction2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_shop_manage;
    }

    /**
     * The views must be found before initData, which uses all three of them.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.titleBarShopManage);
        tabLayoutShopManage = findViewById(R.id.tabLayoutShopManage);
        vpShopManage = findViewById(R.id.vpShopManage);
        initData();
    }


    /**
     * Every attached BasicInformationFragment and ServiceItemFragment gets the same result
     * whichever of them started the request; other fragments are skipped.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        for (int i = 0; i < fragmentList.size(); i++) {
            if (fragmentList.get(i) instanceof BasicInformationFragment) {
                fragmentList.get(i).onActivityResult(requestCode, resultCode, data);
            } else if (fragmentList.get(i) instanceof ServiceItemFragment) {
                fragmentList.get(i).onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // 添加店铺
        if (id == R.id.tvPhotoCount) {
            ((BasicInformationFragment) fragments.get(0)).addShop();
        } else if (id == R.id.btnRightAction2) {
            // Opens the add-service-item screen through ARouter, passing the isNurs flag read from
            // the basic-information fragment.
            Postcard postcard = ARouter.getInstance().build("/d07/02/add_service_item_activity");
            postcard.withInt("isNurs", ((BasicInformationFragment) fragments.get(0)).getIsNurs());
            postcard.navigation();
        }
    }

    @Override
    public ShopManagePresenter initPresenter() {
        return new ShopManagePresenter();
    }
}
