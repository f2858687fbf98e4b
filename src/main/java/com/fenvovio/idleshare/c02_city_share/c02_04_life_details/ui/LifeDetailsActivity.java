/*
 * Shows a second-level category screen. The intent supplies a kind id, a title and a color, and
 * the presenter loads the subcategories for that id. Each subcategory becomes one tab, backed by
 * its own LifeDetailsFragment in a ViewPager. initViews finds the title bar first, then the tab
 * layout and pager, and reads the intent last, because initData writes into those views. The
 * loaded list fills two parallel collections, mTitles for tab labels and mFagments for pages, and
 * the inner pager adapter reads both by the same index.
 */
package com.fenvovio.idleshare.c02_city_share.c02_04_life_details.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.idleshare.R;
import com.fenvovio.idleshare.c02_city_share.c02_04_life_details.bean.LikeCategoryBean;
import com.fenvovio.idleshare.c02_city_share.c02_04_life_details.mvp.LifeDetailsContract;
import com.fenvovio.idleshare.c02_city_share.c02_04_life_details.mvp.LifeDetailsPresenter;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享无价-邻里分享-生活好料-二级分类
 */
public class LifeDetailsActivity extends BaseMvpActivity<LifeDetailsPresenter> implements LifeDetailsContract.LifeDetailsView {

    /**
     * Status bar mode reported by the title bar; zero or less means the mode can't be switched and
     * a translucent tint is used instead.
     */
    protected int type = 0;

    private ViewPager life_viewpager;
    private TitleBarView titleBar_life_details;
    private SlidingTabLayout life_tab_layout;
    private LifeDetailsPagerAdapter adapter;
    /**
     * Pages and titles are filled together in getLikeLifeTwo, so position i in mFagments matches
     * mTitles[i].
     */
    private ArrayList<LifeDetailsFragment> mFagments = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    private String[] mTitles = {};
    private String title = "";
    private String kindId = "";
    private String bgColor = "";


    @Override
    public int getLayoutId() {
        return R.layout.idleshare_activity_c02_07_life_details;
    }


    @Override
    public void initViews(Bundle savedInstanceState) {
        // Order matters: initData calls setters on titleBar_life_details and life_tab_layout, so
        // both must be found before it runs.
        initTitleBar();
        initUI();
        initData();
    }

    private void initData() {
        // A missing extra comes back as null; TextUtils.isEmpty treats null like empty, so each
        // step below is skipped rather than failing.
        kindId = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
        bgColor = getIntent().getStringExtra("color");
        if (!TextUtils.isEmpty(title)) {
            titleBar_life_details.setTitleMainText(title);
            titleBar_life_details.setTitleMainTextFakeBold(true);
        }
        if (!TextUtils.isEmpty(bgColor)) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, and
            // the same color is applied to both the bar and the tabs.
            titleBar_life_details.setBackgroundColor(Color.parseColor(bgColor));
            life_tab_layout.setBackgroundColor(Color.parseColor(bgColor));
        }
        if (!TextUtils.isEmpty(kindId)) {
            // Without a kind id no request is made and the pager stays empty.
            initLocation(kindId);
        }
    }

    private void initLocation(String id) {
        // When offline the user gets a toast and nothing is requested; this screen does not retry
        // later.
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("当网络不可用");
            return;
        }
        if (!TextUtils.isEmpty(id)) {
            mPresenter.getLikeLifeTwo(id);
        }
    }

    private void initTitleBar() {
        titleBar_life_details = (TitleBarView) findViewById(R.id.titleBar_life_details);
        if (null == titleBar_life_details) {
            return;
        }
        //获取状态栏模式
        type = titleBar_life_details.getStatusBarModeType();
        // The fallback alpha is 255 * 40 / 100 = 102 in integer math, about 40% opaque.
        if (type <= 0) {
            //不支持修改模式，采用透明度进行设置
            titleBar_life_details.setStatusAlpha(255 * 40 / 100);
        }
        // title is still "" here because initData runs later and sets the real text; this call
        // fixes white color, bold, 18sp size and the back icon.
        titleBar_life_details.setTitleMainText(title).setTitleMainTextColor(Color.WHITE).setTitleMainTextFakeBold(true).setTitleMainTextSize(18f).setLeftTextDrawable(R.drawable.idleshare_back).setOnLeftTextClickListener(new View.OnClickListener() {
            // Back closes this screen through AppManager by class rather than calling finish() on
            // this instance.
            @Override
            public void onClick(View v) {
                //关闭界面
                AppManager.getAppManager().finishActivity(LifeDetailsActivity.class);
            }
        });
    }


    private void initUI() {
        life_tab_layout = (SlidingTabLayout) findViewById(R.id.life_tab_layout);
        life_viewpager = (ViewPager) findViewById(R.id.life_viewpager);

    }


    @Override
    public LifeDetailsPresenter initPresenter() {
        return new LifeDetailsPresenter();
    }

    @Override
    public void getLikeLifeTwo(List<LikeCategoryBean> data) {
        // A null or empty list leaves the pager without an adapter, so no tabs appear.
        if (data != null && !data.isEmpty()) {
            for (int i = 0; i < data.size(); i++) {
                titleList.add(data.get(i).getTwoKindsName());
            }

            // Example: names ["Food", "Tools"] give mTitles of length 2, and the loop below then
            // builds two fragments.
            mTitles = titleList.toArray(new String[0]);

            for (int i = 0; i < mTitles.length; i++) {
                // Each fragment gets the subcategory's name and id as arguments; the id is what it
                // later queries goods with.
                mFagments.add(LifeDetailsFragment.newInstance(data.get(i).getTwoKindsName(), data.get(i).getTwoKindsId()));
            }

            adapter = new LifeDetailsPagerAdapter(getSupportFragmentManager());
            life_viewpager.setAdapter(adapter);
            // Passing mTitles explicitly labels the tabs from that array.
            life_tab_layout.setViewPager(life_viewpager, mTitles);
        }
    }

    @Override
    public void getLikeLifeTwoError(int code, String mHxMsg) {
        ToastUtil.showToast(mHxMsg);
    }

    /**
     * Serves the prebuilt fragments rather than creating new ones per position;
     * FragmentStatePagerAdapter can drop and restore off-screen page state.
     */
    private class LifeDetailsPagerAdapter extends FragmentStatePagerAdapter {

        public LifeDetailsPagerAdapter(FragmentManager fm) {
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
            return mTitles[position];
        }
    }
}
