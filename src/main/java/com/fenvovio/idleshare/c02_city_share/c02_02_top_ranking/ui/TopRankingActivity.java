/*
 * Shows a tabbed ranking screen whose layout and header depend on the fromType intent extra: 0
 * gives the hot-ranking variant, and any other value, including the default -1, gives the
 * good-things variant. Once the views are found, the presenter is asked for the tab list with type
 * 1. Its reply arrives in showTab, which fills the parallel tabTitles and tabId lists and then
 * builds one TopRankingFragment per tab inside a ViewPager linked to the TabLayout. Selecting a
 * page resets that fragment's page counter to the activity's page value and asks the fragment's
 * presenter for that tab's goods.
 */
package com.fenvovio.idleshare.c02_city_share.c02_02_top_ranking.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.tablayout.TabLayout;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.idleshare.R;
import com.fenvovio.idleshare.c02_city_share.c02_02_top_ranking.adapter.TopRankingPagerAdapter;
import com.fenvovio.idleshare.c02_city_share.c02_02_top_ranking.bean.TabBean;
import com.fenvovio.idleshare.c02_city_share.c02_02_top_ranking.mvp.TopRankingContract;
import com.fenvovio.idleshare.c02_city_share.c02_02_top_ranking.mvp.TopRankingPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门排行
 */
public class TopRankingActivity extends BaseMvpActivity<TopRankingPresenter> implements TopRankingContract.TopRankingView {

    // 类型值(0:热门排行，其他：一手好物)
    private int fromType = -1;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * Tab captions in the order the server returns them. Index i pairs with tabId index i and with
     * the fragment at index i in mFragments, and initTabLayout relies on this.
     */
    private List<String> tabTitles = new ArrayList<>();
    private TopRankingPagerAdapter mAdapter;
    private List<Fragment> mFragments = new ArrayList<>();
    private TitleBarView titleBarView;

    /**
     * Builds a tab whose custom view is a white, centred 14sp TextView, so the tab's look is set
     * here rather than by the TabLayout style. The text view uses the application context.
     */
    private TabLayout.Tab getTabView(CharSequence title) {
        TextView textView = new TextView(getApplicationContext());
        textView.setText(title);
        textView.setTextSize(14f);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        return tabLayout.newTab().setCustomView(textView);
    }

    private void initData() {
        initTitleBar();
    }

    private void initTabLayout() {
        // Only the fragments are cleared; tabTitles and tabId are kept, so each call builds one
        // fragment for every entry currently in those lists.
        mFragments.clear();
        //设置数据
        for (String tabName : tabTitles) {
            tabLayout.addTab(getTabView(tabName));
        }
        // Fragment i gets the caption and option id at index i, so tabTitles and tabId must be the
        // same size; showTab keeps them equal by adding to both in one loop.
        for (int i = 0; i < tabTitles.size(); i++) {
            mFragments.add(TopRankingFragment.newInstance(tabTitles.get(i), tabId.get(i)));
        }
        // The adapter gets the same fragment list that onPageSelected indexes into, so page
        // positions match indices in mFragments.
        mAdapter = new TopRankingPagerAdapter(getSupportFragmentManager(), mFragments, tabTitles);
        viewPager.setAdapter(mAdapter);
        tabLayout.setupWithViewPager(viewPager);
        //标签选中事件
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Passing false switches pages without the smooth-scroll animation.
                viewPager.setCurrentItem(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        //页面切换事件
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //加载当前页的数据
                TopRankingFragment fragment = (TopRankingFragment) mFragments.get(viewPager.getCurrentItem());
                // The fragment's counter goes back to page 1 with the request, so the answer
                // replaces its list instead of being appended to the pages already shown.
                fragment.page = page;
                // The position picks the option id, so the request goes to the tab that was just
                // shown.
                fragment.mPresenter.GetGoodsInfo(tabId.get(position), page);
                position1 = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initTitleBar() {
        // Only fromType 0 gets the red status bar and the hot-ranking title. Every other value,
        // including the -1 default when no extra is passed, gets the blue good-things header. Both
        // back buttons close the activity.
        if (fromType == 0) {
            titleBarView.setStatusColor(Color.parseColor("#FF6B6B"));
            titleBarView.setTitleMainText("热门排行")
                    .setTitleMainTextSize(18)
                    .setTitleMainTextColor(Color.WHITE)
                    .setLeftTextDrawable(R.drawable.idleshare_back)
                    .setOnLeftTextClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
        } else {
            titleBarView.setStatusColor(Color.parseColor("#80A2FF"));
            titleBarView.setTitleMainText("一手好物")
                    .setTitleMainTextSize(18)
                    .setTitleMainTextColor(Color.WHITE)
                    .setLeftTextDrawable(R.drawable.idleshare_back)
                    .setOnLeftTextClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
        }
    }

    private int type = 1;
    /**
     * Stays 1 in this class; onPageSelected copies it into the fragment, so a tab switch always
     * reloads from the first page.
     */
    private int page = 1;

    private int position1 = 0;

    @Override
    public int getLayoutId() {
        // fromType is set here because the chosen layout depends on it, so initTitleBar must run
        // after this method for its header to match the layout.
        fromType = getIntent().getIntExtra("fromType", fromType);
        //0:热门排行
        if (fromType == 0) {
            return R.layout.idleshare_activity_c02_02_top_ranking;
        } else {
            //其他：一手好物
            return R.layout.idleshare_activity_good_things;
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mPresenter.attachView(this);
        tabLayout = findViewById(R.id.c02_02_tabLayout);
        viewPager = findViewById(R.id.c02_02_viewPager);
        titleBarView = findViewById(R.id.c02_02_titleBar);
        // With no connection the method returns before tabs are requested or the title bar is set
        // up, so the screen stays empty and the back button gets no click handler.
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("当前网络不可用！");
            return;
        }
        // Tabs are requested with type 1; showTab then builds the pager from the returned list.
        mPresenter.GetTab(type);
        initData();
    }

    private List<String> tabId = new ArrayList<>();

    @Override
    public void showTab(List<TabBean> tabBeans) {
        // A null or empty list shows a toast and leaves the pager with no adapter.
        if (tabBeans == null || tabBeans.size() == 0) {
            ToastUtil.showToast("暂无数据...");
            return;
        }
        // Titles and ids are appended together so their indices line up. For example, two beans
        // give tabTitles [a, b] and tabId [idA, idB], and tab 1 then loads with idB.
        for (int i = 0; i < tabBeans.size(); i++) {
            TabBean tabBean = tabBeans.get(i);
            tabTitles.add(tabBean.getOption());
            tabId.add(tabBean.getOptionId());
        }

        initTabLayout();
    }

    @Override
    public TopRankingPresenter initPresenter() {
        return new TopRankingPresenter();
    }
}
