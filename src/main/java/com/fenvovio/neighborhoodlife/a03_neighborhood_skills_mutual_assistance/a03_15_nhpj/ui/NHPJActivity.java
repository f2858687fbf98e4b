/*
 * Drives the skills-and-rewards home screen. initViews wires the views and lists, then, if online,
 * asks NHPJPresenter for categories, rewards with dynamics, and the first page of skills. The
 * presenter answers through backKind1List, backRewardAndDy and backSkills, which refill the
 * activity's own lists and hand them to the adapters. page and kind1Id are the shared query state:
 * a filter tap or pull-to-refresh resets page to 1, load-more raises it, and backSkills clears or
 * appends depending on it. Every screen opened from here is started with REQUEST_CODE_REFRESH, and
 * its return triggers a refresh.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_15_nhpj.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_15_nhpj.adapter.FilterAdapter;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_15_nhpj.adapter.RewardAdapter;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_15_nhpj.adapter.SkillAdapter;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_15_nhpj.bean.Kind1;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_15_nhpj.bean.Reward8Dy;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_15_nhpj.bean.SkillBeanList;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_15_nhpj.mvp.NHPJContract;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_15_nhpj.mvp.NHPJPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 邻里技能/悬赏首页: category filters, the rewards neighbours are helping with, a scrolling line of
 * dynamics and the paged list of skills; entries lead to publishing, my skills and my rewards.
 */
public class NHPJActivity extends BaseMvpActivity<NHPJPresenter> implements NHPJContract.NHPJView, View.OnClickListener {
    /**
     * Used for every navigation out of this screen. Any return carrying it triggers autoRefresh,
     * whatever the result code.
     */
    private static final int REQUEST_CODE_REFRESH = 111;
    private TitleBarView titleBar;
    private SmartRefreshLayout refresh;
    private RecyclerView recFilter, recReward, recSkills;
    private Vertical2LinesTextView vtvDynamic;
    private TextView tvEmptyText;
    private FilterAdapter filterAdapter;
    private RewardAdapter rewardAdapter;
    private SkillAdapter skillAdapter;
    /** page is 1-based; "0" is the id of the synthetic "全部" filter. */
    private int page = 1;
    /**
     * Starts as "0", the same id backKind1List gives the synthetic 全部 entry, so the first skills
     * request matches that entry.
     */
    private String kind1Id = "0";
    /**
     * Filter positions index this list. After backKind1List, index 0 is the 全部 entry; before it
     * arrives, the list is empty.
     */
    private List<Kind1> kind1s = new ArrayList<>();
    /**
     * The rewards and skills lists are owned here and passed to the adapters. Item clicks look up
     * helpId and skillId by adapter position, so their order must match what the adapters show.
     */
    private List<Reward8Dy.RewardBean> rewards = new ArrayList<>();
    private List<SkillBeanList.SkillBean> skills = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_activity_a03_15_nhpj;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.titleBar);
        refresh = findViewById(R.id.refresh);
        recFilter = findViewById(R.id.recFilter);
        recReward = findViewById(R.id.recReward);
        recSkills = findViewById(R.id.recSkills);
        vtvDynamic = findViewById(R.id.vtvDynamic);
        tvEmptyText = findViewById(R.id.tvEmptyText);
        findViewById(R.id.tvMoreReward).setOnClickListener(this);
        findViewById(R.id.tvMySkills).setOnClickListener(this);
        findViewById(R.id.tvMyRewards).setOnClickListener(this);
        findViewById(R.id.tvReleaseSkill).setOnClickListener(this);
        findViewById(R.id.tvReleaseReward).setOnClickListener(this);
        titleBar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initLists();
        vtvDynamic.setText(13, 5, Color.parseColor("#666666"));
        vtvDynamic.setTextStillTime(3000);
        vtvDynamic.setAnimTime(400);
        // When offline, none of the three requests is sent. Pull-to-refresh later reloads rewards
        // and skills, but nothing else in this class requests the category list again.
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("网络不可用");
            return;
        }
        // Each answer arrives through its own back* callback, in whatever order the presenter
        // delivers them.
        mPresenter.getKind1List();
        mPresenter.getRewardAndDy();
        mPresenter.getSkills(page, kind1Id);
    }

    private void initLists() {
        recFilter.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        filterAdapter = new FilterAdapter(this);
        filterAdapter.setOnItemBtnClickListener(new FilterAdapter.OnItemBtnClickListener() {
            @Override
            public void onItemBtnClick(View view, int position) {
                // A new category restarts paging. page goes back to 1 so backSkills clears the old
                // skills, and load-more is re-enabled in case the previous category had reached
                // its last page.
                kind1Id = kind1s.get(position).kind1Id;
                page = 1;
                refresh.setEnableLoadMore(true);
                mPresenter.getSkills(page, kind1Id);
            }
        });
        recFilter.setAdapter(filterAdapter);

        recReward.setLayoutManager(new LinearLayoutManager(this));
        rewardAdapter = new RewardAdapter(this);
        rewardAdapter.setOnItemBtnClickListener(new RewardAdapter.OnItemBtnClickListener() {
            @Override
            public void onItemBtnClick(View view, int position) {
                // The detail screen gets the reward's helpId and, on return, triggers a refresh
                // through onActivityResult.
                ARouter.getInstance().build("/a03/21/RewardDetailsActivity")
                        .withString("helpId", rewards.get(position).helpId)
                        .navigation(NHPJActivity.this, REQUEST_CODE_REFRESH);
            }
        });
        recReward.setAdapter(rewardAdapter);

        recSkills.setLayoutManager(new LinearLayoutManager(this));
        skillAdapter = new SkillAdapter(this);
        skillAdapter.setOnItemBtnClickListener(new SkillAdapter.OnItemBtnClickListener() {
            @Override
            public void onItemBtnClick(View view, int position) {
                ARouter.getInstance().build("/a03/20/SkillDetailsActivity")
                        .withString("skillId", skills.get(position).skillId)
                        .navigation(NHPJActivity.this, REQUEST_CODE_REFRESH);
            }
        });
        recSkills.setAdapter(skillAdapter);

        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // When offline, page is left unchanged so the next attempt asks for the same page.
                // finishLoadMore stops the spinner.
                if (!NetUtils.isConnected(NHPJActivity.this)) {
                    ToastUtil.showToast("网络不可用");
                    refresh.finishLoadMore();
                    return;
                }
                // page is raised before the request. For example, after pages 1 and 2 have loaded,
                // this asks for page 3.
                page++;
                mPresenter.getSkills(page, kind1Id);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (!NetUtils.isConnected(NHPJActivity.this)) {
                    ToastUtil.showToast("网络不可用");
                    refresh.finishRefresh();
                    return;
                }
                // A refresh resets paging the same way a filter change does, and also reloads
                // rewards and dynamics, but not the category list.
                page = 1;
                refresh.setEnableLoadMore(true);
                mPresenter.getRewardAndDy();
                mPresenter.getSkills(page, kind1Id);
            }
        });
    }

    @Override
    public void backKind1List(List<Kind1> kind1List) {
        // The list is rebuilt on every answer with 全部 (id "0") first. A null answer still leaves
        // that single entry.
        kind1s.clear();
        Kind1 all = new Kind1();
        all.kind1Id = "0";
        all.kind1Name = "全部";
        kind1s.add(all);
        if (kind1List != null)
            kind1s.addAll(kind1List);
        filterAdapter.setData(kind1s);
    }

    @Override
    public void backRewardAndDy(Reward8Dy reward8Dy) {
        // Rewards are replaced, not appended.
        rewards.clear();
        if (reward8Dy.rewardList != null)
            rewards.addAll(reward8Dy.rewardList);
        rewardAdapter.setData(rewards);
        // An empty or null dynamics list leaves the scroller showing whatever it had before.
        if (reward8Dy.dynamicList != null && !reward8Dy.dynamicList.isEmpty()) {
            vtvDynamic.setTextList(reward8Dy.dynamicList);
            vtvDynamic.startAutoScroll();
        }
    }

    @Override
    public void backSkills(SkillBeanList skillBeanList) {
        // Both spinners are stopped because this one callback answers both refresh and load-more.
        refresh.finishRefresh();
        refresh.finishLoadMore();
        // A page shorter than 20 is the last one.
        if (skillBeanList.pageSize < 20)
            refresh.setEnableLoadMore(false);
        // Page 1 replaces the list and later pages append to it. For example, page 1 with pageSize
        // 20 and then page 2 with pageSize 7 keeps both pages, and load-more is switched off after
        // the second.
        if (page == 1)
            skills.clear();
        if (skillBeanList.skillList != null)
            skills.addAll(skillBeanList.skillList);
        // The empty text shows only when nothing is held across all loaded pages.
        tvEmptyText.setVisibility(skills.isEmpty() ? View.VISIBLE : View.GONE);
        tvEmptyText.setText("暂无技能");
        skillAdapter.setData(skills);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvMoreReward) {
            ARouter.getInstance().build("/a03/15/reward_list_activity").navigation(this, REQUEST_CODE_REFRESH);
        } else if (id == R.id.tvMySkills) {
            ARouter.getInstance().build("/a03/22/MySkillsActivity").navigation(this, REQUEST_CODE_REFRESH);
        } else if (id == R.id.tvMyRewards) {
            ARouter.getInstance().build("/a03/23/MyRewardsActivity").navigation(this, REQUEST_CODE_REFRESH);
        } else if (id == R.id.tvReleaseSkill) {
            ARouter.getInstance().build("/a03/17/skill_type_list_activity").navigation(this, REQUEST_CODE_REFRESH);
        } else if (id == R.id.tvReleaseReward) {
            ARouter.getInstance().build("/a03/19/ReleaseRewardActivity").navigation(this, REQUEST_CODE_REFRESH);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any return refreshes. autoRefresh runs the onRefresh
        // listener set in initLists.
        if (requestCode == REQUEST_CODE_REFRESH)
            refresh.autoRefresh();
    }

    @Override
    protected void onDestroy() {
        // The scroller is stopped before the base class tears down.
        vtvDynamic.stopAutoScroll();
        super.onDestroy();
    }

    @Override
    public NHPJPresenter initPresenter() {
        return new NHPJPresenter();
    }
}
