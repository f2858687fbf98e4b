/*
 * Shows the wallet's transaction records as a paged list with load-more. initViews attaches the
 * presenter and finds the views; when the network is connected, it requests page 1 and sets up the
 * title bar, list and load-more listener, and otherwise it only shows a toast. Each load-more
 * raises page and requests it. The reply comes back through getData, which fills or extends the
 * adapter, or through showError, which rolls page back. The page field is shared by all three and
 * decides whether a reply replaces or extends the list.
 */
package com.fenvovio.pay.p02_wallet.p02_02_transaction_records.ui;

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
import com.fenvovio.pay.p02_wallet.p02_02_transaction_records.adapter.TransactionRecordsAdapter;
import com.fenvovio.pay.p02_wallet.p02_02_transaction_records.bean.PayRecordsBean;
import com.fenvovio.pay.p02_wallet.p02_02_transaction_records.mvp.TransactionRecordsContract;
import com.fenvovio.pay.p02_wallet.p02_02_transaction_records.mvp.TransactionRecordsPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

/**
 *
 *  功能描述：交易记录Activity
 */
public class TransactionRecordsActivity extends BaseMvpActivity<TransactionRecordsPresenter> implements TransactionRecordsContract.TransactionRecordsView {

    private TitleBarView titleBarView;
    private RecyclerView rv;
    private SmartRefreshLayout rf;
    private TransactionRecordsAdapter mAdapter;
    /**
     * Status bar mode read from the title bar; a value of zero or less makes initTitleBar set the
     * status bar alpha.
     */
    private int type = 0;
    /**
     * Page number of the latest request, starting at 1. A value of 1 means the next successful
     * reply replaces the list, and anything higher means it is appended.
     */
    private int page = 1;
    private TextView tvHint;
    private ImageView ivHint;

    @Override
    public void initViews(Bundle savedInstanceState) {
        mPresenter.attachView(this);
        titleBarView = (TitleBarView) findViewById(R.id.p02_02_titleBar);
        rv = (RecyclerView) findViewById(R.id.p02_02_rv);
        rf = (SmartRefreshLayout) findViewById(R.id.p02_02_rf);
        ivHint = (ImageView) findViewById(R.id.p02_02_empty);
        tvHint = (TextView) findViewById(R.id.p02_02_tvHint);
        if (NetUtils.isConnected(this)) {
            mPresenter.getPayRecord(page);
            initData();
        } else {
            ToastUtil.showToast("当前网络不可用！");
        }
    }

    private void initData() {
        initTitleBar();
        initRv();
        initRf();
    }

    private void initRf() {
        rf.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request and rolled back in showError if the request fails.
                page = page + 1;
                mPresenter.getPayRecord(page);
            }
        });
    }

    private void initRv() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(linearLayoutManager);

        mAdapter = new TransactionRecordsAdapter();
        rv.setAdapter(mAdapter);
    }

    private void initTitleBar() {
        if (titleBarView == null) return;
        type = this.titleBarView.getStatusBarModeType();
        if (type <= 0) {
            titleBarView.setStatusAlpha(102);//设置一下状态栏透明度为40%
        }

        titleBarView.setTitleMainText("交易记录")
                .setTitleMainTextColor(Color.parseColor("#333333"))
                .setTitleMainTextSize(17.0F)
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
        return R.layout.activity_p02_02_transaction_records;
    }

    @Override
    public TransactionRecordsPresenter initPresenter() {
        return new TransactionRecordsPresenter();
    }

    @Override
    public void showProgress() {
        super.showProgress();
        // Opens the loading dialog in addition to the base progress handling; hideProgress closes
        // it with finishDialog.
        createLoadingDialog("正在加载...");
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        // Only a failed load-more is undone. With page at 3, a failure sets it back to 2, so the
        // next load-more asks for 3 again, and the load-more indicator is closed. A failure on
        // page 1 leaves page at 1.
        if (page > 1) {
            page = page - 1;
            rf.finishLoadMore();
        }
    }

    @Override
    public void getData(PayRecordsBean data) {
        // Both the refresh and load-more indicators are closed here.
        rf.finishRefresh();
        rf.finishLoadMore();
        // An empty result shows the hint image and text and leaves the adapter untouched.
        if (data.getTotalCount() == 0) {
            ivHint.setVisibility(View.VISIBLE);
            tvHint.setVisibility(View.VISIBLE);
            return;
        }
        // A pageSize below 20 switches load-more off, and no shown code switches it back on; for
        // example, 12 disables it while 20 keeps it on.
        if (data.getPageSize() < 20) {
            rf.setEnableLoadMore(false);
        }
        if (page == 1) {
            mAdapter.setData(data.getPayRecordList());
        } else {
            // An empty later page shows a "no more data" toast and leaves the existing rows as
            // they are; page stays at the value just requested.
            if (data.getPayRecordList().size() == 0) {
                ToastUtil.showToast("没有更多数据了...");
                return;
            }
            mAdapter.addData(data.getPayRecordList());
        }
    }
}
