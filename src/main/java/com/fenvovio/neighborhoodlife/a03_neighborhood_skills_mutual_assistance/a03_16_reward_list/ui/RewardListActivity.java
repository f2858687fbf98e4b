/*
 * Shows the paged, category-filtered list of reward posts. initViews finds the views and calls
 * initData, which wires the adapter, the pull-to-refresh listener and the tab listener. It then
 * asks the presenter for page 1 of category "0" and for the category list. The shared page and
 * kind1Id fields decide what every request asks for: a refresh or a tab change resets page to 1,
 * and load-more increments it. backRewards clears the list on page 1 and appends otherwise. The
 * adapter and onItemBtnClick share that list, so a clicked row's helpId opens the details screen,
 * and returning from it triggers a refresh.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_16_reward_list.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ScreenUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_16_reward_list.adapter.RewardAdapter;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_16_reward_list.bean.Kind1;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_16_reward_list.bean.RewardBeanList;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_16_reward_list.mvp.RewardListContract;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_16_reward_list.mvp.RewardListPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class RewardListActivity extends BaseMvpActivity<RewardListPresenter> implements RewardListContract.MVPView, View.OnClickListener, RewardAdapter.OnItemBtnClickListener {
    /**
     * Request code for the details screen; onActivityResult refreshes for this code whatever the
     * result code is.
     */
    private static final int REQUEST_CODE_R = 110;
    private TabLayout tabLayout;
    private RecyclerView recReward;
    private SmartRefreshLayout refresh;
    private TextView tvEmptyText;
    private TitleBarView titleBar;
    private RewardAdapter rewardAdapter;
    /**
     * page is the last page requested and starts at 1; type holds the title bar's status bar mode,
     * not a tab index.
     */
    private int type = 0, page = 1;
    /**
     * "0" is the starting filter and also the id of the extra first tab added in backKind1List, so
     * the first load and tab 0 ask for the same data.
     */
    private String kind1Id = "0";
    /**
     * Entry i matches tab i because backKind1List adds tabs in list order; onTabSelected relies on
     * this when it reads kind1s by the selected position.
     */
    private List<Kind1> kind1s = new ArrayList<>();
    private List<RewardBeanList.RewardBean> rewardBeanList = new ArrayList<>();

    private void initData() {
        initTitleBar();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recReward.setLayoutManager(manager);
        rewardAdapter = new RewardAdapter(this);
        rewardAdapter.setOnItemBtnClickListener(this);
        recReward.setAdapter(rewardAdapter);

        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // When offline, the load-more spinner is closed and page is left unchanged, so the
                // next attempt asks for the same page; after page 2 a failed attempt keeps page at
                // 2, and the next success requests 3.
                if (NetUtils.isConnected(RewardListActivity.this) == false) {
                    ToastUtil.showToast("网络不可用");
                    refresh.finishLoadMore();
                    return;
                }
                page++;
                mPresenter.getRewards(page, kind1Id);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (NetUtils.isConnected(RewardListActivity.this) == false) {
                    ToastUtil.showToast("网络不可用");
                    refresh.finishRefresh();
                    return;
                }
                // A refresh restarts at page 1 and turns load-more back on, since backRewards may
                // have turned it off.
                page = 1;
                refresh.setEnableLoadMore(true);
                mPresenter.getRewards(page, kind1Id);
            }
        });

        tabLayout.setTabGravity(16);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int type = tabLayout.getSelectedTabPosition();
                if (NetUtils.isConnected(RewardListActivity.this) == false) {
                    ToastUtil.showToast("网络不可用");
                    return;
                }
                // A new category starts again at page 1, so backRewards replaces the list instead
                // of appending to it.
                page = 1;
                kind1Id = kind1s.get(type).kind1Id;
                refresh.setEnableLoadMore(true);
                mPresenter.getRewards(page, kind1Id);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Without a connection neither request is made; the tabs are built only when the category
        // list arrives, so none appear yet.
        if (NetUtils.isConnected(this) == false) {
            ToastUtil.showToast("网络不可用");
            return;
        }
        mPresenter.getRewards(page, kind1Id);
        mPresenter.getKind1List();

    }

    private void initTitleBar() {
        if (null == titleBar)
            return;
        type = titleBar.getStatusBarModeType();
        if (type <= 0)
            titleBar.setStatusAlpha(102);

        titleBar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_activity_a03_16_reward_list;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleBar = (TitleBarView) findViewById(R.id.titleBar);
        refresh = (SmartRefreshLayout) findViewById(R.id.refresh);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        recReward = (RecyclerView) findViewById(R.id.recReward);
        tvEmptyText = (TextView) findViewById(R.id.tvEmptyText);
        initData();
    }

    @Override
    public void backKind1List(List<Kind1> kind1List) {
        // An extra first tab with id "0" goes in front of the server's categories, so server item
        // k becomes tab k+1.
        Kind1 kind1 = new Kind1();
        kind1.kind1Id = "0";
        kind1.kind1Name = "全部";
        kind1s.add(kind1);
        kind1s.addAll(kind1List);
        // Tabs are added by index so that getTabView reads each name from kind1s at the same
        // position; adding the first tab selects it, which runs onTabSelected.
        for (int i = 0; i < kind1s.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setCustomView(getTabView(i)));
        }
    }

    @Override
    public void showError(String error) {
        // Closes both spinners so that a failed request does not leave either one running.
        super.showError(error);
        refresh.finishLoadMore();
        refresh.finishRefresh();
    }

    @Override
    public void backRewards(RewardBeanList rewards) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        // A totalCount of 0 hides the list and shows the empty text in its place.
        if (rewards.totalCount == 0) {
            refresh.setVisibility(View.GONE);
            tvEmptyText.setVisibility(View.VISIBLE);
            tvEmptyText.setText("暂无数据");
        } else {
            refresh.setVisibility(View.VISIBLE);
            tvEmptyText.setVisibility(View.GONE);
        }
        // Load-more is turned off when the reply reports a pageSize below 20; pageSize 12 disables
        // it, and only a refresh or a tab change turns it back on.
        if (rewards.pageSize < 20)
            refresh.setEnableLoadMore(false);
        // Page 1 replaces the rows and later pages append, so pages 1 and 2 of 20 rows each leave
        // 40 rows.
        if (page == 1)
            rewardBeanList.clear();
        rewardBeanList.addAll(rewards.skillList);
        // The same list object is passed every time, so the adapter and onItemBtnClick index into
        // the same data.
        rewardAdapter.setData(rewardBeanList);
    }

    /**
     * Builds a tab's custom view; position must be a valid index into kind1s.
     */
    public View getTabView(int position) {
        View view = LayoutInflater.from(this).inflate(R.layout
                .neighborhoodlife_item_a03_15_filter, null);
        TextView tvFilterName = (TextView) view.findViewById(R.id.tvFilterName);
        tvFilterName.setPadding(0, ScreenUtils.dip2px(3), 0, ScreenUtils.dip2px(3));
        tvFilterName.setMaxWidth(ScreenUtils.dip2px(70));
        tvFilterName.setMinWidth(ScreenUtils.dip2px(70));
        tvFilterName.setGravity(Gravity.CENTER);
        tvFilterName.setText(kind1s.get(position).kind1Name);
        return view;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from the details screen runs onRefresh, which reloads page 1 of the current
        // category.
        if (requestCode == REQUEST_CODE_R) {
            refresh.autoRefresh();
        }
    }

    @Override
    public void onItemBtnClick(View view, int position) {
        Postcard postcard = ARouter.getInstance()
                .build("/a03/21/RewardDetailsActivity");

        // The adapter position is a valid index here because the adapter shows this same list.
        postcard.withString("helpId", rewardBeanList.get(position).helpId);
        postcard.navigation(RewardListActivity.this, REQUEST_CODE_R);
    }

    @Override
    public RewardListPresenter initPresenter() {
        return new RewardListPresenter();
    }
}
