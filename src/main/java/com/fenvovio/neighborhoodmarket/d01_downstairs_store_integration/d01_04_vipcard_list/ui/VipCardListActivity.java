/*
 * Hosts the card list screen. initViews finds the views, wires the toolbar, sets up a two-column
 * grid with an empty adapter and asks the presenter for data. The presenter calls back into
 * finishVipList or toast, and showProgress and hideProgress wrap the request with a loading
 * dialog. A non-empty result replaces the adapter, while an empty or null one hides the refresh
 * layout and shows the empty view.
 */
package com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_04_vipcard_list.ui;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.neighborhoodmarket.R;
import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_01_store_integration.bean.VipCardBean;
import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_04_vipcard_list.adapter.VipCardListAdapter;
import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_04_vipcard_list.mvp.VipCardListContract;
import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_04_vipcard_list.mvp.VipCardListPresenter;
import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_04_vipcard_list.view.VipCardListRecyclerViewItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class VipCardListActivity extends BaseMvpActivity<VipCardListPresenter> implements VipCardListContract.IVipCardListView {

    private TitleBarView mToolBar;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView mVipCardList;
    private LinearLayout ll_empty;

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodmarket_activity_d01_04_vip_card_list;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The view is attached before initData triggers getVipList, because the presenter calls
        // getIView().showProgress() straight away.
        mPresenter.attachView(this);
        mToolBar = this.findViewById(R.id.toolbar);
        refreshLayout = this.findViewById(R.id.refreshLayout);
        mVipCardList = this.findViewById(R.id.rv_vipCardList);
        ll_empty = this.findViewById(R.id.ll_empty);
        initToolBar();
        initData();

    }

    @Override
    public VipCardListPresenter initPresenter() {
        return new VipCardListPresenter();
    }

    private void initData() {
        // Cards are laid out two per row.
        mVipCardList.setLayoutManager(new GridLayoutManager(this, 2));
        mVipCardList.setItemAnimator(new DefaultItemAnimator());
        mVipCardList.addItemDecoration(new VipCardListRecyclerViewItemDecoration());
        // A placeholder adapter with an empty list keeps the RecyclerView set up until the reply
        // arrives.
        mVipCardList.setAdapter(new VipCardListAdapter(new ArrayList<VipCardBean>()));
        mPresenter.getVipList();
    }

    private void initToolBar() {
        // Status bar alpha is set only when the toolbar reports a mode of zero or less.
        if (mToolBar.getStatusBarModeType() <= 0) {
            mToolBar.setStatusAlpha(0x66);
        }
        mToolBar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void finishVipList(List<VipCardBean> list) {
        // Null and empty results are treated alike: the list area is hidden and the empty view is
        // shown.
        if (list == null || list.size() == 0) {
            refreshLayout.setVisibility(View.GONE);
            ll_empty.setVisibility(View.VISIBLE);
        } else {
            refreshLayout.setVisibility(View.VISIBLE);
            ll_empty.setVisibility(View.GONE);
            // A fresh adapter is set here, since VipCardListAdapter only shows whatever list it
            // was constructed with.
            mVipCardList.setAdapter(new VipCardListAdapter(list));

        }
    }

    @Override
    public void toast(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void showProgress() {
        super.showProgress();
        // Besides the base behaviour, this shows a dialog with the shared loading text, and
        // hideProgress closes it.
        createLoadingDialog(getResources().getString(com.fenvovio.baselibrary.R.string.loading));
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }

}
