/*
 * Builds a screen of goods grouped into tabs, one tab per type option that the presenter returns.
 * `initViews` asks for the types, and `finishTypes` then fills three parallel lists (titles, ids,
 * next page numbers), builds the tabs, wires load-more and creates one two-column RecyclerView per
 * tab inside the pager. The first page of every tab is requested at once. `finishGoods` sends each
 * result to the right tab by index and moves that tab's page forward. Tab position, pager item and
 * list index all mean the same tab, so the lists must stay in step.
 */
package com.fenvovio.idleshare.c03_leaseback.c03_01_leaseback_index.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.tablayout.TabLayout;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.idleshare.R;
import com.fenvovio.idleshare.c03_leaseback.c03_01_leaseback_index.adapter.LeasebackGoodsItemAdapter;
import com.fenvovio.idleshare.c03_leaseback.c03_01_leaseback_index.adapter.LeasebackPagerAdapter;
import com.fenvovio.idleshare.c03_leaseback.c03_01_leaseback_index.bean.GoodsBean;
import com.fenvovio.idleshare.c03_leaseback.c03_01_leaseback_index.bean.OptionBean;
import com.fenvovio.idleshare.c03_leaseback.c03_01_leaseback_index.mvp.LeasebackContract;
import com.fenvovio.idleshare.c03_leaseback.c03_01_leaseback_index.mvp.LeasebackPresenter;
import com.fenvovio.idleshare.c03_leaseback.c03_01_leaseback_index.view.CustomViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.umeng.socialize.utils.ContextUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 租回首页面
 */
public class LeasebackIndexActivity extends BaseMvpActivity<LeasebackPresenter> implements LeasebackContract.View {

    private TabLayout tabLayout;
    private CustomViewPager mPager;
    /**
     * `tabTitle`, `tabId` and `tabPage` are parallel lists indexed by tab position. They stay null
     * until `finishTypes` runs.
     */
    private List<String> tabTitle;
    private List<String> tabId;
    /**
     * Holds the next page to request for each tab. It starts at 1 and grows only when a request
     * returns goods.
     */
    private List<Integer> tabPage;
    private TitleBarView toolBar;
    private SmartRefreshLayout refreshLayout;
    /**
     * One list view per tab, in tab order. The pager shows these views as its pages, and
     * `finishGoods` finds a tab's adapter here.
     */
    private List<RecyclerView> recyclerViewList = new ArrayList<>();


    /**
     * Converts dp to whole pixels with the display density; for example, 10 dp at density 3.0
     * gives 30 px, and any fraction is dropped by the int cast.
     */
    private int dp2px(int dpValue) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dpValue,
                getResources().getDisplayMetrics());
    }


    @Override
    public int getLayoutId() {
        return R.layout.idleshare_activity_c03_01_leaseback_index;
    }

    @Override
    public LeasebackPresenter initPresenter() {
        return new LeasebackPresenter();
    }

    /**
     * Every tab's custom view is a TextView, because the selection listener casts
     * `getCustomView()` to TextView to change its size.
     */
    private TabLayout.Tab getTabView(CharSequence title) {
        TextView textView = new TextView(ContextUtil.getContext());
        textView.setText(title);
        textView.setTextSize(14);
        textView.setTextColor(Color.parseColor("#FFFFFF"));
        textView.setGravity(Gravity.CENTER);
        return tabLayout.newTab().setCustomView(textView);
    }

    private void initPager() {
        for (int i = 0; i < tabTitle.size(); i++) {
            RecyclerView recyclerView = new RecyclerView(this);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setFocusableInTouchMode(false);
            recyclerView.requestFocus();
            // Lays out each tab's goods in two columns.
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            recyclerView.setAdapter(new LeasebackGoodsItemAdapter());
            recyclerViewList.add(recyclerView);
        }

        LeasebackPagerAdapter adapter = new LeasebackPagerAdapter(recyclerViewList);
        mPager.setAdapter(adapter);
        // Pager moves update the tab strip, and tab selection moves the pager in `initTabLayout`,
        // so the two stay in step both ways.
        TabLayout.TabLayoutOnPageChangeListener listener = new TabLayout.TabLayoutOnPageChangeListener(tabLayout);
        mPager.addOnPageChangeListener(listener);
        mPager.noScrollAndAnimation();

        // When offline, the tabs and pages are still built but no goods are asked for. A tab fills
        // only on a later load-more.
        if (!NetUtils.isConnected(getApplicationContext())) {
            ToastUtil.showToast("\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528");
            return;
        }
        // Asks for each tab's current page (1 at this point) and passes the tab index, which
        // `finishGoods` uses to find the adapter.
        for (int position = 0; position < tabId.size(); position++) {
            mPresenter.getGoodsList(tabId.get(position), tabPage.get(position), position);
        }
    }

    private void initTabLayout() {
        for (String title : tabTitle) {
            tabLayout.addTab(getTabView(title));
        }

        // No selection callback has run for the first tab, so it gets the selected text size here.
        // The guard keeps `getTabAt(0)` from being called when there are no types.
        if (!tabTitle.isEmpty()) {
            TextView textView = (TextView) tabLayout.getTabAt(0).getCustomView();
            textView.setTextSize(17);
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView textView = (TextView) tab.getCustomView();
                textView.setTextSize(17.0f);
                // `false` switches the page without a smooth scroll.
                mPager.setCurrentItem(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView textView = (TextView) tab.getCustomView();
                textView.setTextSize(14.0f);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void initToolBar() {
        // A tap on the toolbar's left text acts as the back key.
        toolBar.setStatusAlpha(102).setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void initType() {
        // Without the types nothing else is set up. An offline start leaves this screen with no
        // tabs until it is opened again.
        if (!NetUtils.isConnected(getApplicationContext())) {
            ToastUtil.showToast("\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528");
            return;
        }
        mPresenter.getTypes();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        toolBar = findViewById(R.id.toolBar);
        tabLayout = findViewById(R.id.tabLayout);
        refreshLayout = findViewById(R.id.refresh);
        mPager = findViewById(R.id.pager);
        initToolBar();
        initType();
    }

    @Override
    public void finishGoods(GoodsBean bean, boolean isRefresh, int index) {
        refreshLayout.finishLoadMore();
        if (bean.getRetGoods().isEmpty()) {
            return;
        }
        int page = tabPage.get(index);
        page++;
        tabPage.set(index, page);
        LeasebackGoodsItemAdapter adapter = (LeasebackGoodsItemAdapter) recyclerViewList.get(index).getAdapter();
        adapter.addData(bean.getRetGoods());
    }

    @Override
    public void showError(String error) {
        super.showError(error);
        // A failed page ends the load-more too; the tab keeps its page, so the next load-more
        // asks for it again.
        refreshLayout.finishLoadMore();
    }

    @Override
    public void finishTypes(List<OptionBean> beanList) {
        tabTitle = new ArrayList<>();
        tabId = new ArrayList<>();
        tabPage = new ArrayList<>();
        for (OptionBean bean : beanList) {
            tabTitle.add(bean.getOption());
            tabId.add(bean.getOptionId());
            tabPage.add(1);
        }
        initTabLayout();
        initRefresh();
        initPager();
    }

    /**
     * Its View parameter matches a click handler. It opens the rules screen with a title and a web
     * view type.
     */
    public void goInfo(View view) {
        Postcard baseRouter = ARouter.getInstance().build("/g08/01/ComplaintInstructionActivity");
        baseRouter.withString("title", "\u89c4\u5219\u8bf4\u660e");
        baseRouter.withString("fromType", AppConfig.WEB_VIEW_TYPE_201);
        baseRouter.navigation();
    }

    public void initRefresh() {
        // Load-more reads the pager's current item and uses it as the tab index to fetch that
        // tab's next page.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPresenter.getGoodsList(tabId.get(mPager.getCurrentItem()), tabPage.get(mPager.getCurrentItem()), mPager.getCurrentItem());
            }
        });
    }


}
