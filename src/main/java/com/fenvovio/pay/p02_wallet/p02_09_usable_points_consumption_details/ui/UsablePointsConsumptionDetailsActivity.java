/*
 * Shows a paged list of usable-points consumption records in a RecyclerView with pull-up loading.
 * Only when the device is online does it request page 1 and then build the title bar, the list and
 * the load-more listener. Each pull-up raises the shared page counter before asking the presenter
 * for that page. getData then either replaces the list (page 1) or appends to it, and showError
 * steps the counter back so that the failed page is requested again. A total of zero shows the
 * empty-state hint instead of touching the list.
 */
package com.fenvovio.pay.p02_wallet.p02_09_usable_points_consumption_details.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.pay.p02_wallet.p02_09_usable_points_consumption_details.adapter.UsablePointsConsumptionDetailsAdapter;
import com.fenvovio.pay.p02_wallet.p02_09_usable_points_consumption_details.bean.UseablePointsBean;
import com.fenvovio.pay.p02_wallet.p02_09_usable_points_consumption_details.mvp.UsablePointsConsumptionDetailsContract;
import com.fenvovio.pay.p02_wallet.p02_09_usable_points_consumption_details.mvp.UsablePointsConsumptionDetailsPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

/**
 * 可用积分消费记录页面
 */
public class UsablePointsConsumptionDetailsActivity extends BaseMvpActivity<UsablePointsConsumptionDetailsPresenter> implements UsablePointsConsumptionDetailsContract.UsablePointsConsumptionDetailsView {
    private TitleBarView titleBarView;
    private int type = 0;
    /**
     * Number of the last page requested, starting at 1. The load-more listener raises it,
     * showError lowers it, and getData reads it to choose between replacing and appending.
     */
    private int page = 1;

    private UsablePointsConsumptionDetailsAdapter mAdapter;

    private RecyclerView rv;
    private SmartRefreshLayout rf;
    private ImageView ivHint;
    private TextView tvHint;

    /**
     * 初始化数据
     */
    private void initData() {
        initTitleBar();
        initRv();
        initRf();
    }



    /**
     * 监听上拉加载操作
     */
    private void initRf() {
        rf.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The counter is raised before the request so getData sees the new page number
                // when the response arrives.
                page += 1;
                mPresenter.getMyCanCoinList(page);
            }
        });
    }

    /**
     * 初始化 recyclerView
     */
    private void initRv() {

        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv.setLayoutManager(manager);
        mAdapter = new UsablePointsConsumptionDetailsAdapter();
        rv.setAdapter(mAdapter);
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        // If the layout has no title bar, the method returns and no title, colour or back handler
        // is set.
        if (titleBarView == null) {
            return;
        }
        //获取状态栏模式
        type = titleBarView.getStatusBarModeType();
        //设置透明状态栏
        if (type <= 0) {
            titleBarView.setStatusAlpha(102);
        }

        titleBarView
                .setTitleMainText("可用积分消费记录")
                .setTitleMainTextColor(Color.parseColor("#333333"))
                .setTitleMainTextSize(17)
                .setLeftTextDrawable(R.drawable.common_complaint_toolbar_back)
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_usable_points_consumption_details;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mPresenter.attachView(this);

        titleBarView =  (TitleBarView) findViewById(R.id.p02_09_titleBar);
        rv = (RecyclerView) findViewById(R.id.p02_09_rv);
        rf = findViewById(R.id.p02_09_rf);
        ivHint = findViewById(R.id.p02_09_empty);
        tvHint = findViewById(R.id.p02_09_tvHint);
        // Offline, only a toast is shown. No request is made and initData is skipped, so the list
        // gets no adapter and load-more gets no listener.
        if (NetUtils.isConnected(this)) {
            mPresenter.getMyCanCoinList(page);
            initData();
        }else {
            ToastUtil.showToast("当前网络不可用！");
        }
    }

    @Override
    public UsablePointsConsumptionDetailsPresenter initPresenter() {
        return new UsablePointsConsumptionDetailsPresenter();
    }

    @Override
    public void showProgress() {
        super.showProgress();

        createLoadingDialog("正在加载...");
    }


    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }

    @Override
    public void showError(String errorMsg) {
        ToastUtil.showToast(errorMsg);
        rf.finishLoadMore();
        // A failed page 1 leaves the counter at 1. A failed later page, e.g. page 3, drops it back
        // to 2, so the next pull-up asks for page 3 again.
        if (page > 1) {
            page -= 1;
        }
    }

    @Override
    public void getData(UseablePointsBean bean) {
        // The loading footer is ended on every response, including the empty and no-more cases
        // that return early.
        rf.finishLoadMore();
        int totalCount = bean.getTotalCount();
        // A total of zero shows the empty-state image and text and returns without changing the
        // list or the load-more setting.
        if (totalCount == 0) {
            // 显示空无一物的页面
            ivHint.setVisibility(View.VISIBLE);
            tvHint.setVisibility(View.VISIBLE);
            return;
        }
        // A reported page size below 20, e.g. 12, turns load-more off so no further pages can be
        // triggered. A size of 20 or more leaves it on.
        if (bean.getPageSize() < 20){
            rf.setEnableLoadMore(false);
        }
        if (page == 1) {
            // 此处不考虑数据是否持久化，每一次只显示从后台拉取的数据。
            mAdapter.setData(bean.getCanUseCoinList());
        }else {
            // An empty later page only shows a no-more-data toast. The counter keeps its raised
            // value, so e.g. after an empty page 3 the next pull-up asks for page 4.
            if (bean.getCanUseCoinList().size() == 0) {
                ToastUtil.showToast("没有更多数据了...");
                return;
            }
            mAdapter.addData(bean.getCanUseCoinList());
        }
    }
}
