/*
 * Shows the wishing-well screen: a header with how many people have had wishes come true, and one
 * tab per wish category. initViews binds the views, pads the toolbar under the status bar and,
 * when the network is up, asks WishPresenter for the wish sum and the category list. The presenter
 * answers through showWishSum, which renders the count as styled HTML, and showWishCategory, which
 * builds one WishWellFragment per category and wires the ViewPager to the SlidingTabLayout. Each
 * fragment calls initWishSum again when it becomes the visible tab, so the header count is
 * refetched on every tab switch.
 */
package com.fenvovio.idleshare.c06_wishingwell.c06_01_wish_well.ui;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.AuthorizedDialogUtils;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.StatusBarUtil;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.idleshare.R;
import com.fenvovio.idleshare.c06_wishingwell.c06_01_wish_well.bean.WishCategoryBean;
import com.fenvovio.idleshare.c06_wishingwell.c06_01_wish_well.bean.WishSumBean;
import com.fenvovio.idleshare.c06_wishingwell.c06_01_wish_well.mvp.WishContract;
import com.fenvovio.idleshare.c06_wishingwell.c06_01_wish_well.mvp.WishPresenter;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class WishWellActivity extends BaseMvpActivity<WishPresenter> implements WishContract.WishView, View.OnClickListener {

    private Toolbar toolBar;
    private ImageView iv_share_image;
    private ImageView iv_back;
    private TextView tv_wish_publish;
    private WishFragmentPagerAdapter wishFragmentPagerAdapter;
    private SlidingTabLayout wish_tab_layout;
    private TextView tv_people_num;
    private ViewPager wish_view_pager;
    /**
     * Parallel to mTitles: index i of each describes the same tab, and the pager adapter reads
     * both by position.
     */
    private ArrayList<WishWellFragment> mFagments = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    private String[] mTitles = new String[0];
    private TextView tv_name_toolBar;

    @Override
    public int getLayoutId() {
        return R.layout.idleshare_activity_c06_01_wishlist;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // initUI must run first, because initStatusBar resizes toolBar and initData writes into
        // tv_name_toolBar.
        initUI();
        initStatusBar();
        initData();
    }

    private void initData() {
        setTitleName("许愿池");
        initLocation();
    }

    private void initLocation() {
        // Both requests go out only when connected; offline, a toast shows and neither callback is
        // triggered from here.
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("当网络不可用");
            return;
        }
        mPresenter.getWishSum();
        mPresenter.getWishCategory();
    }

    /**
     * 初始化状体栏
     */
    private void initStatusBar() {
        //支持更改状态栏字体颜色的系统
        if (StatusBarUtil.isSupportStatusBarFontChange()) {
            StatusBarUtil.setStatusBarDarkMode(this);
        }
        // 沉浸式状态栏 4.4以上
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //工具栏高度加上状态栏高度，避免与状态栏重叠
            ((CollapsingToolbarLayout.LayoutParams) toolBar.getLayoutParams()).height += TitleBarView.getStatusBarHeight();
            //给工具栏留出状态栏的空间
            toolBar.setPadding(0, TitleBarView.getStatusBarHeight(), 0, 0);
        }
    }

    private void initUI() {
        toolBar = (Toolbar) findViewById(R.id.toolBar);
        iv_share_image = findViewById(R.id.iv_share_image);
        wish_tab_layout = findViewById(R.id.wish_tab_layout);
        tv_people_num = findViewById(R.id.tv_people_num);
        tv_wish_publish = (TextView) findViewById(R.id.tv_wish_publish);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_name_toolBar = (TextView) findViewById(R.id.tv_name_toolBar);
        wish_view_pager = (ViewPager) findViewById(R.id.wish_view_pager);
        iv_back.setOnClickListener(this);
        tv_wish_publish.setOnClickListener(this);
    }

    private void setTitleName(@NonNull CharSequence title) {
        tv_name_toolBar.setText(title);
    }

    @Override
    public WishPresenter initPresenter() {
        return new WishPresenter();
    }

    /**
     * 刷新许愿数量
     */
    public void initWishSum() {
        // Called from WishWellFragment.onResume whenever a tab becomes visible, with the same
        // connectivity guard as the initial load.
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("当网络不可用");
            return;
        }
        mPresenter.getWishSum();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            // Closes through the shared AppManager rather than calling finish() directly.
            AppManager.getAppManager().finishActivity(this);
        } else if (id == R.id.tv_wish_publish) {
            // Routing to the publish screen happens only inside toCall, so it depends on the
            // authorization dialog helper calling back.
            AuthorizedDialogUtils.getInstance().unauthorizedMDialog(this, new AuthorizedDialogUtils.CallBack() {
                @Override
                public void toCall() {
                     ARouter.getInstance().build("/c06/02/ui/WishPublishActivity").navigation();
                }
            });
        }
    }


    @Override
    public void showWishCategory(List<WishCategoryBean> data) {
        // With no categories, the pager never gets an adapter and no tabs are shown.
        if (data == null || data.isEmpty()) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            titleList.add(data.get(i).getOption());
        }
        mTitles = titleList.toArray(new String[0]);
        // mTitles has exactly data.size() entries, so fragment i is built from category i; three
        // categories give three fragments, each created with its option text and optionId.
        for (int i = 0; i < mTitles.length; i++) {
            WishWellFragment taskListFragment = WishWellFragment.newInstance(data.get(i).getOption(), data.get(i).getOptionId());
            mFagments.add(taskListFragment);
        }
        // The adapter is created only after mFagments is filled; getCount reads the list size on
        // each call.
        wishFragmentPagerAdapter = new WishFragmentPagerAdapter(getSupportFragmentManager());
        wish_view_pager.setAdapter(wishFragmentPagerAdapter);
        // The explicit title array supplies the tab labels to the tab layout.
        wish_tab_layout.setViewPager(wish_view_pager, mTitles);
    }

    @Override
    public void showWishCategoryError(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void showWishSum(WishSumBean wishSumBean) {
        // The count sits between grey text spans and is drawn in orange, enlarged twice by the
        // nested big tags.
        String html = "<font color='#333333'>已有 </font><font color='#FF8900'><big><big>" + wishSumBean.getWishSum() +
                "</big></big></font><font color='#FF8900'>人</font><font color='#333333'> 实现愿望</font>";
        Spanned text;
        // The one-argument fromHtml is deprecated from API 24; FROM_HTML_MODE_LEGACY keeps the
        // same parsing there.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//区别版本写法
            text = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            text = Html.fromHtml(html);
        }
        tv_people_num.setText(text);
    }


    @Override
    public void showWishSumError(int code, String msg) {
        ToastUtil.showToast(msg);
    }


    /**
     * tablyout适配器
     */
    private class WishFragmentPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Inner class, so it reads the activity's mFagments and mTitles directly; getItem hands
         * back the pre-built instances instead of creating new fragments.
         */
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
            // Safe in range because mTitles and mFagments are built from the same category list.
            return mTitles[position];
        }

    }
}
