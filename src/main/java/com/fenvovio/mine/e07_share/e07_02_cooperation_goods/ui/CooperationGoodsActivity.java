/*
 * Shows the goods list for cooperation sharing. initViews binds the views and calls initData.
 * initData sets up the RecyclerView with CooperationAdapter and then asks the presenter for data.
 * The presenter answers through backFansList, which either shows an empty-list message or appends
 * the goods and hands them to the adapter. Tapping an entry's record button opens the share-record
 * screen for that goods through ARouter.
 */
package com.fenvovio.mine.e07_share.e07_02_cooperation_goods.ui;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.widget.divider.MarginItemDecoration;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.mine.R;
import com.fenvovio.mine.e07_share.e07_02_cooperation_goods.adapter.CooperationAdapter;
import com.fenvovio.mine.e07_share.e07_02_cooperation_goods.bean.DealShareGoodsBean;
import com.fenvovio.mine.e07_share.e07_02_cooperation_goods.mvp.CooperationGoodsContract;
import com.fenvovio.mine.e07_share.e07_02_cooperation_goods.mvp.CooperationGoodsPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class CooperationGoodsActivity extends BaseMvpActivity<CooperationGoodsPresenter> implements CooperationGoodsContract.CooperationGoodsView, CooperationAdapter.OnItemBtnClick {

    private CooperationAdapter cooperationAdapter;
    private SmartRefreshLayout refresh;
    private RecyclerView recData;
    private TextView tvEmptyText;
    private TitleBarView titleBar;
    private int doPosition = 0;
    private int type = 0;
    /**
     * The list the adapter displays; onItemBtnClick indexes into it by position, so both must stay
     * the same list.
     */
    private List<DealShareGoodsBean> dealShareGoodsBeen = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_e07_02_cooperation_goods;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleBar = (TitleBarView) findViewById(R.id.titleBar);
        refresh = (SmartRefreshLayout) findViewById(R.id.refresh);
        recData = (RecyclerView) findViewById(R.id.recData);
        tvEmptyText = (TextView) findViewById(R.id.tvEmptyText);
        // initData uses the views found above, so it must run after the findViewById calls.
        initData();
    }

    private void initData() {
        initTitleBar();
        // Starts from an empty list; backFansList only ever appends to it.
        dealShareGoodsBeen.clear();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recData.setLayoutManager(linearLayoutManager);
        MarginItemDecoration divider = new MarginItemDecoration(ContextCompat.getColor(this, R.color.white), ContextCompat.getColor(this, R.color.transparent));
        recData.addItemDecoration(divider);
        cooperationAdapter = new CooperationAdapter(this);
        recData.setAdapter(cooperationAdapter);
        cooperationAdapter.setOnItemBtnClick(this);
        // The request is sent last, after the adapter and the click listener exist, so the
        // response always has an adapter to fill.
        mPresenter.getDealShareGoods();
    }

    private void initTitleBar() {
        if (titleBar == null) {
            return;
        }
        type = titleBar.getStatusBarModeType();
        // Only a mode type of zero or less gets the status alpha set; positive types keep the
        // title bar's own setting.
        if (type <= 0) {
            titleBar.setStatusAlpha(102);
        }
        titleBar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CooperationGoodsActivity.this.finish();
            }
        });
    }

    @Override
    public void backFansList(List<DealShareGoodsBean> shareFansBeen) {
        // An empty result hides the refresh container and shows the fixed empty-list text in its
        // place.
        if (shareFansBeen.isEmpty()) {
            refresh.setVisibility(View.GONE);
            tvEmptyText.setVisibility(View.VISIBLE);
            tvEmptyText.setText("还没有关注您的人");
        } else {
            refresh.setVisibility(View.VISIBLE);
            tvEmptyText.setVisibility(View.GONE);
            // New items are appended to earlier ones rather than replacing them, and the whole
            // accumulated list goes to the adapter.
            dealShareGoodsBeen.addAll(shareFansBeen);
            cooperationAdapter.setData(dealShareGoodsBeen);
        }
    }

    @Override
    public void onItemBtnClick(View view, int position) {
        int id = view.getId();
        doPosition = position;
        // Only the record button navigates; other view ids just update doPosition.
        if (id == R.id.btnRecord) {
            Postcard postcard = ARouter.getInstance().build("/e07/03/share_record_activity");
            // The tapped entry's goods id, picture and name travel as string extras to the
            // share-record route.
            postcard.withString("goodsId", dealShareGoodsBeen.get(position).getGoodsId());
            postcard.withString("pic", dealShareGoodsBeen.get(position).getPic());
            postcard.withString("name", dealShareGoodsBeen.get(position).getGoodsName());
            postcard.navigation();
        }
    }

    @Override
    public CooperationGoodsPresenter initPresenter() {
        return new CooperationGoodsPresenter();
    }
}
