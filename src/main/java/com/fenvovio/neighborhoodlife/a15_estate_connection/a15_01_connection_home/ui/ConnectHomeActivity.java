/*
 * Shows the estate connection home screen: a header with four percentage rings, and one paged tab
 * per work category, each page a ConnectHomeFragment. initViews binds the views, registers the
 * activity with ListenerManager and starts a chain of requests. initNet(1) asks the presenter for
 * census ratios, the getCensusRatio callback fills the rings and calls initNet(2), and the
 * getWorkCategory callback builds the fragments and tabs. The category pages depend on
 * mHomeConnectBean having been set by the first request. A RESULT_OK return to REQUEST_CODE, or a
 * refreshA15 call, starts the chain again.
 */
package com.fenvovio.neighborhoodlife.a15_estate_connection.a15_01_connection_home.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.AuthorizedDialogUtils;
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ScreenUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.StatusBarUtil;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.RoundTextView;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a15_estate_connection.a15_01_connection_home.bean.FirstHomeBean;
import com.fenvovio.neighborhoodlife.a15_estate_connection.a15_01_connection_home.bean.HomeConnectBean;
import com.fenvovio.neighborhoodlife.a15_estate_connection.a15_01_connection_home.mvp.HomeConnectionContract;
import com.fenvovio.neighborhoodlife.a15_estate_connection.a15_01_connection_home.mvp.HomeConnectionPresenter;
import com.fenvovio.neighborhoodlife.a15_estate_connection.a15_05_perfect_info.view.IRefreshListener;
import com.fenvovio.neighborhoodlife.a15_estate_connection.a15_05_perfect_info.view.ListenerManager;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view, receiving the two result/error callback pairs. It is also the
 * click listener for the back icon, the my-connections text and the unregistered-user banner, and
 * an IRefreshListener reached through ListenerManager.
 */
public class ConnectHomeActivity extends BaseMvpActivity<HomeConnectionPresenter> implements HomeConnectionContract.HomeConnectionView, View.OnClickListener , IRefreshListener {

    private TitleBarView titleBar_connect_home;
    /**
     * Status-bar mode reported by the title bar in initTitleBar; a value of zero or less makes it
     * set a status alpha of 102.
     */
    protected int type = 0;
    private CoordinatorLayout coordinator_layout;
    private ViewPager connect_view_pager;
    private ImageView iv_connect_image;
    private LinearLayout ll_top;
    private LinearLayout ll_un_view;
    private TextView tv_go_rm;
    private View view_line;
    private TabLayout tab_layout;
    private RoundTextView rt_one;
    private RoundTextView rt_two;
    private RoundTextView rt_three;
    private RoundTextView rt_four;
    private TextView tv_one_title;
    private TextView tv_two_title;
    private TextView tv_three_title;
    private TextView tv_four_title;

    /**
     * Read from SpUtils on each initViews; while it is empty, initNet(1) sends no request, so
     * neither the rings nor the tabs ever load.
     */
    private String estateId = "";
    private ImageView iv_back;
    private TextView tv_name_toolBar;
    private TextView tv_my_connect;
    private Toolbar toolBar;
    /**
     * Pages served by WishFragmentPagerAdapter, kept in the same order and size as titleList,
     * which supplies the tab titles.
     */
    private ArrayList<ConnectHomeFragment> mFagments = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    private WishFragmentPagerAdapter wishFragmentPagerAdapter;
    private SlidingTabLayout connect_tab_layout;
    /**
     * Used when opening MyConnetActivity; a RESULT_OK reply carrying this code makes
     * onActivityResult reload the census data.
     */
    private static final int REQUEST_CODE = 4113;
    /**
     * Latest census result, null until the first getCensusRatio callback; the navigation handlers
     * do nothing while it is null, and its isExist flag is passed into every fragment.
     */
    private HomeConnectBean mHomeConnectBean;

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_a15_01_home;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Read before initData runs so that initNet(1) sees the stored estate id.
        estateId = (String) SpUtils.get("estateId", "");
        initTitleBar();
        toolBar = (Toolbar) findViewById(R.id.toolBar);
        coordinator_layout = (CoordinatorLayout) findViewById(R.id.coordinator_layout);
        connect_view_pager = (ViewPager) findViewById(R.id.connect_view_pager);
        connect_tab_layout = (SlidingTabLayout) findViewById(R.id.connect_tab_layout);
        iv_connect_image = (ImageView) findViewById(R.id.iv_connect_image);
        ll_top = (LinearLayout) findViewById(R.id.ll_top);
        ll_un_view = (LinearLayout) findViewById(R.id.ll_un_view);

        tv_go_rm = (TextView) findViewById(R.id.tv_go_rm);
        // Fixed at 70 dp, converted to pixels for the device density.
        tv_go_rm.setWidth(ScreenUtils.dip2px(70));

        view_line = findViewById(R.id.view_line);
        tab_layout = (TabLayout) findViewById(R.id.tab_layout);

        rt_one = (RoundTextView) findViewById(R.id.rt_one);
        rt_two = (RoundTextView) findViewById(R.id.rt_two);
        rt_three = (RoundTextView) findViewById(R.id.rt_three);
        rt_four = (RoundTextView) findViewById(R.id.rt_four);

        tv_one_title = (TextView) findViewById(R.id.tv_one_title);
        tv_two_title = (TextView) findViewById(R.id.tv_two_title);
        tv_three_title = (TextView) findViewById(R.id.tv_three_title);
        tv_four_title = (TextView) findViewById(R.id.tv_four_title);

        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_name_toolBar = (TextView) findViewById(R.id.tv_name_toolBar);
        tv_my_connect = (TextView) findViewById(R.id.tv_my_connect);

        iv_back.setOnClickListener(this);
        tv_my_connect.setOnClickListener(this);
        ll_un_view.setOnClickListener(this);


        // initStatusBar reads toolBar's layout params, so it must run after toolBar is found
        // above.
        initStatusBar();

        // Lets another screen trigger refreshA15; onDestroy removes the registration.
        ListenerManager.getInstance().registerListtener(this);


        // Runs last because the request callbacks write into the views bound above.
        initData();
    }

    /**
     * Resets the toolbar title and starts the load chain with the census request; used on first
     * start and by refreshA15.
     */
    private void initData() {
        setTitleName(getString(R.string.a_connection));
        initNet(1);
    }

    /**
     * Sends one of two requests by code: 1 fetches census ratios for estateId, 2 fetches work
     * categories, and any other code does nothing. With no connection it only shows a toast, so
     * the chain stops until a later reload. The parameter shadows the field of the same name.
     */
    private void initNet(int type) {
        if (!NetUtils.isConnected(ConnectHomeActivity.this)) {
            ToastUtil.showToast("网络不可用");
            return;
        }

        if (type == 1) {
            // An empty estate id ends the chain here without any message.
            if (TextUtils.isEmpty(estateId)) {
                return;
            }
            mPresenter.getCensusRatio(estateId);
        } else if (type == 2) {
            mPresenter.getWorkCategory();
        }

    }


    /**
     * On KitKat or newer, the toolbar grows by the status bar height and gets the same top
     * padding, so its content sits below the status bar. For example, a 48-pixel toolbar under a
     * 24-pixel status bar becomes 72 pixels tall with 24 pixels of top padding.
     */
    private void initStatusBar() {
        if (StatusBarUtil.isSupportStatusBarFontChange()) {
            StatusBarUtil.setStatusBarDarkMode(this);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            CollapsingToolbarLayout.LayoutParams layoutParams = (CollapsingToolbarLayout.LayoutParams)
                    toolBar.getLayoutParams();
            layoutParams.height += TitleBarView.getStatusBarHeight();
            toolBar.setPadding(0, TitleBarView.getStatusBarHeight(), 0, 0);
        }
    }


    /**
     * 沉浸式标题
     */
    private void initTitleBar() {
        titleBar_connect_home = (TitleBarView) findViewById(R.id.titleBar_connect_home);
        // The layout may not contain this title bar; in that case no title bar setup is done.
        if (titleBar_connect_home == null) {
            return;
        }
        type = titleBar_connect_home.getStatusBarModeType();
        if (type <= 0) {
            titleBar_connect_home.setStatusAlpha(102);
        }
        titleBar_connect_home
                .setTitleMainText(getString(R.string.a_connection))
                .setTitleMainTextColor(Color.parseColor("#333333"))
                .setTitleMainTextSize(18)
                .setLeftTextDrawable(R.drawable.idleshare_back_2)
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppManager.getAppManager().finishActivity(ConnectHomeActivity.this);
                    }
                })
                .setRightText("我的人脉")
                .setRightTextColor(Color.parseColor("#333333"))
                .setRightTextSize(14)
                .setOnRightTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same routing as the tv_my_connect click, but without the authorization
                        // dialog: a user whose isExist is 1 opens their own connections page for a
                        // result, and anyone else goes to the info completion page.
                        if (mHomeConnectBean == null) {
                            return;
                        }
                        if (mHomeConnectBean.getIsExist() == 1) {
                            // The current user's id is sent as otherUserId so the page shows the
                            // user's own connections.
                            String userId = (String) SpUtils.get("userId", "");
                            Postcard postcard = ARouter.getInstance().build("/a15/02/ui/MyConnetActivity");
                            postcard.withString("otherUserId", userId);
                            // Starting it for a result lets onActivityResult reload the ratios
                            // when the user comes back.
                            postcard.navigation(ConnectHomeActivity.this, REQUEST_CODE);
                        } else {
                            ARouter.getInstance().build("/a15/05/ui/PerfectNewActivity").navigation();
                        }
                    }
                });
    }

    private void setTitleName(@NonNull CharSequence text) {
        tv_name_toolBar.setText(text);
        tv_name_toolBar.setTextColor(Color.parseColor("#333333"));
        tv_name_toolBar.setTextSize(18);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK reply to the connections page triggers a reload; cancelled or unrelated
        // results leave the screen as it is.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            initNet(1);
        }
    }


    @Override
    public void getCensusRatio(HomeConnectBean bean) {
        if (bean == null) {
            return;
        }
        mHomeConnectBean = bean;

        // isExist 1 hides the prompt banner and its divider; any other value shows them.
        if (mHomeConnectBean.getIsExist() == 1) {
            ll_un_view.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
        } else {
            ll_un_view.setVisibility(View.VISIBLE);
            view_line.setVisibility(View.VISIBLE);
        }
        // The census list must hold at least four entries; entries 0 to 3 fill the four rings in
        // order. Each ring uses its entry's ratio as stored progress, text and animation target,
        // so a stored progress of 35 makes the ring read "35%".
        rt_one.setmProgress(mHomeConnectBean.getCensusList().get(0).getRatio());
        rt_one.setText(rt_one.getmProgress() + "%");
        //设置从 0 到 mProgress 的动画进度
        rt_one.setAnimProgress(mHomeConnectBean.getCensusList().get(0).getRatio());
        tv_one_title.setText(mHomeConnectBean.getCensusList().get(0).getKind1Name());

        rt_two.setmProgress(mHomeConnectBean.getCensusList().get(1).getRatio());
        rt_two.setText(rt_two.getmProgress() + "%");
        //设置从 0 到 mProgress 的动画进度
        rt_two.setAnimProgress(mHomeConnectBean.getCensusList().get(1).getRatio());
        tv_two_title.setText(mHomeConnectBean.getCensusList().get(1).getKind1Name());


        rt_three.setmProgress(mHomeConnectBean.getCensusList().get(2).getRatio());
        rt_three.setText(rt_three.getmProgress() + "%");
        //设置从 0 到 mProgress 的动画进度
        rt_three.setAnimProgress(mHomeConnectBean.getCensusList().get(2).getRatio());
        tv_three_title.setText(mHomeConnectBean.getCensusList().get(2).getKind1Name());


        rt_four.setmProgress(mHomeConnectBean.getCensusList().get(3).getRatio());
        rt_four.setText(rt_four.getmProgress() + "%");
        //设置从 0 到 mProgress 的动画进度
        rt_four.setAnimProgress(mHomeConnectBean.getCensusList().get(3).getRatio());
        tv_four_title.setText(mHomeConnectBean.getCensusList().get(3).getKind1Name());

        // Sent only after mHomeConnectBean is stored, because getWorkCategory reads its isExist
        // value for every fragment it creates.
        initNet(2);
    }

    @Override
    public void getCensusRatioError(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void getWorkCategory(List<FirstHomeBean> list) {
        if (list == null) {
            return;
        }
        // Titles and fragments are replaced on each call; both lists are cleared first so
        // repeated calls do not duplicate tabs.
        titleList.clear();
        mFagments.clear();
        for (int i = 0; i < list.size(); i++) {
            titleList.add(list.get(i).getKind1Name());
        }
        int size = titleList.size();
        for (int i = 0; i < size; i++) {
            ConnectHomeFragment fragment = ConnectHomeFragment.newInstance(
                    list.get(i).getKind1Name(), list.get(i).getKind1(),mHomeConnectBean.getIsExist());
            mFagments.add(fragment);
        }

        // A new adapter is created on each call and replaces the old one on the pager.
        wishFragmentPagerAdapter = new WishFragmentPagerAdapter(getSupportFragmentManager());
        connect_view_pager.setAdapter(wishFragmentPagerAdapter);

        // This creates the tabs from the adapter's page titles, so the custom tab views below must
        // be applied after it.
        tab_layout.setupWithViewPager(connect_view_pager);

        // The selected and unselected callbacks restyle a tab through updateTabView, and
        // reselection does nothing. The instance is kept in the listener field, which refreshA15
        // passes to removeOnTabSelectedListener.
        listener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabView(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabView(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };

        // Each tab gets the custom item layout with its title. The first tab also takes the tab
        // layout's colour list and the default typeface, matching the selected styling in
        // updateTabView.
        for (int j = 0; j < size; j++) {
            // There is one tab for each of the size fragments the adapter reports, so every index
            // here has a tab.
            TabLayout.Tab tabCP = tab_layout.getTabAt(j);
            tabCP.setCustomView(R.layout.neighborhoodlife_item_a15_01_tab);

            if (j == 0) {
                TextView txtView = (TextView) tabCP.getCustomView().findViewById(R.id.tv_tab);
                txtView.setTextColor(tab_layout.getTabTextColors());
                txtView.setTypeface(Typeface.DEFAULT);
                txtView.setText(titleList.get(j));
            } else {
                ((TextView) tabCP.getCustomView().findViewById(R.id.tv_tab)).setText(titleList.get(j));
            }
        }
    }

    @Override
    public void getWorkCategoryError(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void showProgress() {
        super.showProgress();
        createLoadingDialog(getString(com.fenvovio.baselibrary.R.string.loading));
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }


    @Override
    public HomeConnectionPresenter initPresenter() {
        return new HomeConnectionPresenter();
    }

    @Override
    public void onClick(View v) {
        // Rapid repeated clicks are dropped here, before any branch runs.
        if (MultiClickUtil.isMultiClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_back) {
            AppManager.getAppManager().finishActivity(ConnectHomeActivity.this);
        } else if (id == R.id.tv_my_connect) {
            // The navigation runs inside the authorization dialog utility's callback. A user whose
            // isExist is 1 opens their own connections page for a result; anyone else is sent to
            // the info completion page.
            AuthorizedDialogUtils.getInstance().unauthorizedMDialog(this, new AuthorizedDialogUtils.CallBack() {
                @Override
                public void toCall() {
                    if (mHomeConnectBean == null) {
                        return;
                    }
                    if (mHomeConnectBean.getIsExist() == 1) {
                        String userId = (String) SpUtils.get("userId", "");
                        Postcard postcard = ARouter.getInstance().build("/a15/02/ui/MyConnetActivity");
                        postcard.withString("otherUserId", userId);
                        postcard.navigation(ConnectHomeActivity.this, REQUEST_CODE);
                    } else {
                        ARouter.getInstance().build("/a15/05/ui/PerfectNewActivity").navigation();
                    }
                }
            });
        } else if (id == R.id.ll_un_view) {
            // The banner's callback goes straight to the info completion page without checking
            // mHomeConnectBean.
            AuthorizedDialogUtils.getInstance().unauthorizedMDialog(this, new AuthorizedDialogUtils.CallBack() {
                @Override
                public void toCall() {
                    ARouter.getInstance().build("/a15/05/ui/PerfectNewActivity").navigation();
                }
            });
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registerListtener call made in initViews.
        ListenerManager.getInstance().unRegisterListener(this);
    }

    @Override
    public void refreshA15() {
        titleList.clear();
        mFagments.clear();
        wishFragmentPagerAdapter.notifyDataSetChanged();
        tab_layout.removeOnTabSelectedListener(listener);
        initData();
    }

    /**
     * Assigned in getWorkCategory and null until then.
     */
    private TabLayout.OnTabSelectedListener listener = null;

    /**
     * Gives a tab the custom item layout if it has none, then styles its text. A selected tab
     * takes the tab layout's colour list and the default typeface; an unselected one only gets the
     * default typeface and keeps its current colour.
     */
    public void updateTabView(TabLayout.Tab tab, boolean isSelect) {

        if (tab.getCustomView() == null) {
            tab.setCustomView(R.layout.neighborhoodlife_item_a15_01_tab);
        }
        if (isSelect) {
            TextView txtView = (TextView) tab.getCustomView().findViewById(R.id.tv_tab);
            txtView.setTextColor(tab_layout.getTabTextColors());
            txtView.setTypeface(Typeface.DEFAULT);
        } else {
            TextView txtView = (TextView) tab.getCustomView().findViewById(R.id.tv_tab);
            txtView.setTypeface(Typeface.DEFAULT);
        }
    }

    /**
     * Reads the activity's live mFagments and titleList instead of holding copies, so any change
     * to those lists must be followed by notifyDataSetChanged, as refreshA15 does. As a
     * FragmentStatePagerAdapter it may destroy off-screen fragments and keep only their saved
     * state.
     */
    private class WishFragmentPagerAdapter extends FragmentStatePagerAdapter {
        public WishFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFagments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFagments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The title index matches the fragment index because both lists are filled from the
            // same category list in the same order.
            return titleList.get(position);
        }
    }
}
