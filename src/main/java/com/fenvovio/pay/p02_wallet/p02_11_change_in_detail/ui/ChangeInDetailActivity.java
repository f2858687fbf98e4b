/*
 * Shows the user's change-detail list with paging. On start it loads page 1 through the presenter
 * and sets up the title bar, the list and the load-more listener; each load-more raises the page
 * and requests it. Results arrive in getData, which replaces the list for page 1 and appends for
 * later pages. Failures arrive in showError, which rolls the page back. Progress callbacks open
 * and close a loading dialog.
 */
package com.fenvovio.pay.p02_wallet.p02_11_change_in_detail.ui;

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
import com.fenvovio.pay.p02_wallet.p02_11_change_in_detail.adapter.ChangeInDetailAdapter;
import com.fenvovio.pay.p02_wallet.p02_11_change_in_detail.bean.ChangeInDetailBean;
import com.fenvovio.pay.p02_wallet.p02_11_change_in_detail.mvp.ChangeInDetailContract;
import com.fenvovio.pay.p02_wallet.p02_11_change_in_detail.mvp.ChangeInDetailPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

/**
 * Description：零钱明细
 */
public class ChangeInDetailActivity extends BaseMvpActivity<ChangeInDetailPresenter> implements ChangeInDetailContract.ChangeInDetailView {

    private TitleBarView titleBarView;
    private RecyclerView rv;
    private SmartRefreshLayout rf;
    private int type = 0;
    private ChangeInDetailAdapter mAdapter;
    /**
     * Page being requested; 1 means the list is replaced, and anything higher means rows are
     * appended.
     */
    private int page = 1;
    private ImageView ivHint;
    private TextView tvHint;

    @Override
    public int getLayoutId() {
        return R.layout.activity_p02_11_change_in_detail;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The view is attached before any request is issued below.
        mPresenter.attachView(this);
        titleBarView = findViewById(R.id.p02_11_titleBar);
        rv = findViewById(R.id.p02_11_rv);
        rf = findViewById(R.id.p02_11_rf);
        ivHint = findViewById(R.id.p02_11_empty);
        tvHint = findViewById(R.id.p02_11_tvHint);
        // When offline, the method returns before initData, so the title bar, list adapter and
        // load-more listener are never set up.
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("当前网络不可用！");
            return;
        }
        mPresenter.getMyBalanceList(page);
        // getData fills the adapter created here, just after the first request is issued.
        initData();
    }

    private void initData() {
        initTitleBar();
        initRv();
        initRf();
    }

    private void initRf() {
        rf.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page number goes up before the request and is rolled back in showError if the
                // request fails.
                page++;
                mPresenter.getMyBalanceList(page);
            }
        });
    }

    private void initRv() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(layoutManager);
        mAdapter = new ChangeInDetailAdapter();
        rv.setAdapter(mAdapter);
    }

    private void initTitleBar() {
        if (titleBarView == null) return;
        // 自定义控件的状态栏
        type = titleBarView.getStatusBarModeType();
        if (type <= 0) {
            titleBarView.setStatusAlpha(102);
        }
        titleBarView
                .setTitleMainText("零钱明细")//设置标题TextView内容文字
                .setTitleMainTextSize(17)//设置标题文字大小
                .setTitleMainTextColor(Color.parseColor("#333333"))//设置标题文字颜色
                .setLeftTextDrawable(R.drawable.common_complaint_toolbar_back)//设置左边按钮图标
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }

    @Override
    public void showProgress() {
        super.showProgress();
        createLoadingDialog("正在加载...");
    }

    @Override
    public void showError(String errorMsg) {
        super.showError(errorMsg);
        // Rolls back the page raised in onLoadMore. If loading page 3 fails, page returns to 2 and
        // the next pull asks for 3 again; page 1 is never lowered.
        if (page > 1) {
            page--;
        }
        rf.finishLoadMore();
    }

    @Override
    public ChangeInDetailPresenter initPresenter() {
        return new ChangeInDetailPresenter();
    }

    @Override
    public void getData(ChangeInDetailBean bean) {
        // Both indicators are stopped, whichever action triggered the request.
        rf.finishRefresh();
        rf.finishLoadMore();
        // With no records at all, the empty hint is shown and the adapter is left untouched.
        if (bean.getTotalCount() == 0) {
            ivHint.setVisibility(View.VISIBLE);
            tvHint.setVisibility(View.VISIBLE);
            return;
        }
        // A page size under 20 is taken as the last page and turns load-more off; nothing in this
        // class turns it back on.
        if (bean.getPageSize() < 20) {
            rf.setEnableLoadMore(false);
        }
        //判断是否加载更多
        if (page == 1) {
            mAdapter.setData(bean.getMyBalanceList());
        } else {
            // An empty later page only shows a toast; page is not rolled back, so the next pull
            // asks for the page after it.
            if (bean.getMyBalanceList().size() == 0) {
                ToastUtil.showToast("没有更多数据了...");
                return;
            }
            mAdapter.addData(bean.getMyBalanceList());
        }
    }
}
