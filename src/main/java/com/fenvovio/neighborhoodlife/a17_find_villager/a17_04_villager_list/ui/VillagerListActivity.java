/*
 * Shows a paged list of villager posts of one note type and lets the user open a post or start
 * publishing a new one. The note type and folks id come from the launching intent, and a "cityNo"
 * bus event can later replace the folks id. Each resume resets to page 1 through the presenter,
 * and load-more fetches the next page. getVillagerListBack either replaces or extends the list it
 * shares with the adapter. Load-more is switched off once a response reports a page size below 20
 * and is switched back on only by the next reset.
 */
package com.fenvovio.neighborhoodlife.a17_find_villager.a17_04_villager_list.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.event.RxBus;
import com.fenvovio.baselibrary.util.AuthorizedDialogUtils;
import com.fenvovio.baselibrary.util.CommonAuthorizedCityDialogUtils;
import com.fenvovio.baselibrary.util.ScreenUtils;
import com.fenvovio.baselibrary.widget.LinearItemDecoration;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a17_find_villager.a17_04_villager_list.adapter.VillagerAdapter;
import com.fenvovio.neighborhoodlife.a17_find_villager.a17_04_villager_list.bean.VillagerListBean;
import com.fenvovio.neighborhoodlife.a17_find_villager.a17_04_villager_list.mvp.VillagerListContract;
import com.fenvovio.neighborhoodlife.a17_find_villager.a17_04_villager_list.mvp.VillagerPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 老乡界面
 */
public class VillagerListActivity extends BaseMvpActivity<VillagerPresenter> implements View.OnClickListener, VillagerAdapter.OnItemClickListener, VillagerListContract.VillagerView {

    private TitleBarView titleBar;
    private SmartRefreshLayout refresh;
    private RecyclerView recVillager;
    /**
     * Current page, starting at 1; load-more raises it and resetList puts it back to 1.
     */
    private int page = 1;
    private VillagerAdapter villagerAdapter;
    private int doPosition;
    private List<VillagerListBean.VillagerBean> villagerBeanList = new ArrayList<>();
    private static final int REQUEST_CODE_PUBLISH = 101;
    private int noteType = -1;
    private String folksId = "";
    private LinearLayout ll_empty_root;
    private TextView tv_empty_tip;
    private TextView tv_empty_btn;

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleBar = (TitleBarView) findViewById(R.id.titleBar);
        refresh = (SmartRefreshLayout) findViewById(R.id.refresh);
        recVillager = (RecyclerView) findViewById(R.id.recVillager);
        ImageView btnToPublish = (ImageView) findViewById(R.id.btnToPublish);
        ll_empty_root = (LinearLayout) findViewById(R.id.ll_empty_root);
        tv_empty_tip = (TextView) findViewById(R.id.tv_empty_tip);
        tv_empty_btn = (TextView) findViewById(R.id.tv_empty_btn);
        // Later "cityNo" events replace folksId, which takes effect on the next request; the
        // subscription is dropped in onDestroy.
        RxBus.getDefault().subscribe(this, "cityNo", new RxBus.Callback<String>() {
            @Override
            public void onEvent(String s) {
                folksId = s;
            }
        });
        btnToPublish.setOnClickListener(this);
        tv_empty_btn.setOnClickListener(this);
        initData();
    }

    private void initData() {
        noteType = getIntent().getIntExtra("noteType", -1);
        // If the intent lacks this extra, folksId becomes null and is put into the request map as
        // null.
        folksId = getIntent().getStringExtra("folksId");
        initTitleBar();
        // A missing note type (-1) closes the screen. Types 2 and 3 get their own title and
        // empty-state tip, and any other type keeps the layout's defaults.
        if (noteType < 0) {
            finish();
        } else if (noteType == 2) {
            titleBar.setTitleMainText("老乡聚餐");
            tv_empty_tip.setText("暂无聚餐活动，发起一个试试吧");
        } else if (noteType == 3) {
            titleBar.setTitleMainText("组团活动");
            tv_empty_tip.setText("暂无老乡活动，发起一个试试吧");
        }
        titleBar.getTextView(17).setTextColor(Color.parseColor("#333333"));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recVillager.setLayoutManager(layoutManager);
        // Divider of 1 dp, converted to pixels, between rows.
        LinearItemDecoration linearItemDecoration = new LinearItemDecoration(LinearLayoutManager.VERTICAL, ScreenUtils.dip2px(1.0F));
        recVillager.addItemDecoration(linearItemDecoration);
        villagerAdapter = new VillagerAdapter(this);
        villagerAdapter.setOnItemClickListener(this);
        recVillager.setAdapter(villagerAdapter);
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is raised before the request, e.g. from 1 to 2, so getVillagerListBack
                // then appends rather than clears.
                page++;
                mPresenter.getVillagerList(page, noteType, folksId);
            }
        });
    }

    private void initTitleBar() {
        if (titleBar == null) {
            return;
        }
        if (titleBar.getStatusBarModeType() <= 0) {
            titleBar.setStatusAlpha(102);
        }
        titleBar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_activity_a17_04_villager_list;
    }

    @Override
    public VillagerPresenter initPresenter() {
        return new VillagerPresenter();
    }

    @Override
    public void getVillagerListBack(VillagerListBean villagerListBean) {
        // Ends both the refresh and the load-more states.
        refresh.finishRefresh();
        refresh.finishLoadMore();
        // totalCount 0 shows the empty view with its publish button; any other count hides it.
        if (villagerListBean.totalCount == 0) {
            ll_empty_root.setVisibility(View.VISIBLE);
        } else {
            ll_empty_root.setVisibility(View.GONE);
        }
        // The response's pageSize, not the list length, decides: e.g. pageSize 12 turns load-more
        // off, while 20 leaves it on. Only resetList turns it back on.
        if (villagerListBean.pageSize < 20) {
            refresh.setEnableLoadMore(false);
        }
        // Page 1 replaces the list; later pages append, e.g. page 2 adds its actList after page
        // 1's rows.
        if (page == 1) {
            villagerBeanList.clear();
        }
        villagerBeanList.addAll(villagerListBean.actList);
        // The adapter keeps this very list, so both share the same rows.
        villagerAdapter.setData(villagerBeanList);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnToPublish || id == R.id.tv_empty_btn) {
            // Publishing is gated by two chained dialogs: the authorization dialog's toCall opens
            // the city dialog, whose next opens the publish screen with the current note type and
            // folks id.
            AuthorizedDialogUtils.getInstance().unauthorizedMDialog(VillagerListActivity.this, new AuthorizedDialogUtils.CallBack() {
                @Override
                public void toCall() {
                    CommonAuthorizedCityDialogUtils.getInstance().create(VillagerListActivity.this, new CommonAuthorizedCityDialogUtils.CallBack() {
                        @Override
                        public void next() {
                            Postcard postcard = ARouter.getInstance().build("/a17/05/publish_villager_activity");
                            postcard.withInt("noteType", noteType);
                            postcard.withString("folksId", folksId);
                            postcard.navigation();
                        }
                    });
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops bus events from reaching this finished activity.
        RxBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Only the clicked post's noteId is passed to the detail screen, under the key actId.
        doPosition = position;
        Postcard postcard = ARouter.getInstance().build("/a17/03/PartyDetailActivity");
        postcard.withString("actId", villagerBeanList.get(position).noteId);
        postcard.navigation();
    }

    private void resetList() {
        // Load-more is re-enabled because a short page may have turned it off.
        page = 1;
        refresh.setEnableLoadMore(true);
        mPresenter.getVillagerList(page, noteType, folksId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the list reloads from page 1 after returning from the publish
        // or detail screen.
        resetList();
    }
}
