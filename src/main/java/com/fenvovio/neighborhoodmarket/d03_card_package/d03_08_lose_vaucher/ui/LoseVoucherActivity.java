/*
 * Shows the user's invalid coupons in a paged list with load-more, a count in the title, and an
 * empty layout when there are none. initViews wires the title bar, the views and the adapter in
 * that order, because initData needs the views that initUI looks up. Load-more raises page and
 * asks the presenter for it. Results arrive in loseVoucher, which replaces the list for page 1 and
 * appends otherwise, while loseVoucherError undoes the page step.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.d03_08_lose_vaucher.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.neighborhoodmarket.R;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_08_lose_vaucher.adapter.LoseVaucherAdapter;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_08_lose_vaucher.bean.LoseVaucherBean;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_08_lose_vaucher.mvp.LoseVoucherContract;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_08_lose_vaucher.mvp.LoseVoucherPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

/**
 * @Description:失效优惠券列表展示
 */

public class LoseVoucherActivity extends BaseMvpActivity<LoseVoucherPresenter> implements LoseVoucherContract.LoseVoucherView {
    protected int type = 0;
    private TitleBarView toolbar_lose_voucherlist;
    private LinearLayout ll_empty;
    private RecyclerView rl_lose_voucher;
    private LoseVaucherAdapter loseVaucherAdapter;
    private SmartRefreshLayout sm_refresh;
    /**
     * Total number of invalid coupons from the last response, shown in the title; it is 0 until
     * the first load.
     */
    private int loseVoucher = 0;
    /**
     * 1-based page counter shared by onResume, the load-more listener and both callbacks to tell a
     * first load from an append.
     */
    private int page = 1;

    /**
     * A response whose page size is below this value ends paging.
     */
    private static final int PAGE_SIZE = 20;

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodmarket_activity_d03_08_lose_voucherlist;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initTitleBar();
        initUI();
        initListener();
        initData();
    }

    @Override
    public LoseVoucherPresenter initPresenter() {
        return new LoseVoucherPresenter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!NetUtils.isConnected(this)) {//-- 检测是否有网络
            // When offline, the request is skipped and only a toast is shown.
            ToastUtil.showToast("当网络不可用");
            return;
        }
        // Only the first page is requested on resume, so coming back after load-more keeps the
        // coupons already shown.
        if (page == 1) {
            mPresenter.getLoseVoucher(page);
        }
    }


    /**
     * @Explain: 初始化监听
     */
    private void initListener() {

    }

    /**
     * @Explain: 初始化titlebar
     */
    private void initTitleBar() {
        toolbar_lose_voucherlist = (TitleBarView) findViewById(R.id.toolbar_lose_voucherlist);
        if (toolbar_lose_voucherlist == null) return;
        type = toolbar_lose_voucherlist.getStatusBarModeType();
        if (type <= 0) {
            toolbar_lose_voucherlist.setStatusAlpha(102);
        }
        toolbar_lose_voucherlist.setBackgroundColor(ContextCompat.getColor(this, R.color.color_f5f5f5));
        // The title starts as 失效券(0) and is rewritten with the real count when data arrives.
        toolbar_lose_voucherlist.setTitleMainText("失效券(" + loseVoucher + ")")
                .setTitleMainTextColor(Color.BLACK)
                .setLeftTextDrawable(R.drawable.common_arrows_l)
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
    }

    /**
     * @Explain: 控件初始化
     */
    private void initUI() {
        sm_refresh = this.findViewById(R.id.sm_refresh);

        rl_lose_voucher = this.findViewById(R.id.rl_lose_voucher);
        ll_empty = this.findViewById(R.id.ll_empty);
    }

    /**
     * @Explain: 控件数据初始化
     */
    private void initData() {
        loseVaucherAdapter = new LoseVaucherAdapter(this);
        rl_lose_voucher.setLayoutManager(new LinearLayoutManager(rl_lose_voucher.getContext()));
        rl_lose_voucher.setAdapter(loseVaucherAdapter);

        sm_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request, and a failed load lowers it again.
                page++;
                mPresenter.getLoseVoucher(page);
            }
        });

    }

    @Override
    public void showProgress() {
        super.showProgress();
        // The presenter calls this before each request, and the dialog it opens is closed by
        // hideProgress.
        createLoadingDialog(getString(com.fenvovio.baselibrary.R.string.loading));
    }


    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }

    @Override
    public void loseVoucher(LoseVaucherBean loseVaucherBean) {
        // Both the refresh and load-more indicators are stopped before the null check, so the
        // spinner ends even when no data came back.
        sm_refresh.finishRefresh();
        sm_refresh.finishLoadMore();
        if (loseVaucherBean == null) return;

        loseVoucher = loseVaucherBean.getTotalCount();
        toolbar_lose_voucherlist.setTitleMainText("失效券(" + loseVoucher + ")");
        sm_refresh.setVisibility(View.VISIBLE);
        ll_empty.setVisibility(View.GONE);

        // A total of 0 swaps the list for the empty layout and returns, leaving the adapter's old
        // rows in place.
        if (loseVaucherBean.getTotalCount() == 0) {
            sm_refresh.setVisibility(View.GONE);
            ll_empty.setVisibility(View.VISIBLE);
            return;
        }
        // A short page ends paging: a page size of 12 against 20 turns load-more off, and nothing
        // in this activity turns it back on.
        if (loseVaucherBean.getPageSize() < PAGE_SIZE) {
            sm_refresh.setEnableLoadMore(false);
        }

        // Page 1 replaces the rows so a reload on resume does not duplicate them; later pages
        // append.
        if (page == 1) {
            loseVaucherAdapter.setData(loseVaucherBean.getCouponList());
        } else {
            loseVaucherAdapter.addData(loseVaucherBean.getCouponList());
        }
    }

    @Override
    public void loseVoucherError(int errorCode, String msg) {
        // The page number is rolled back, so the next load-more asks for the failed page again.
        sm_refresh.finishLoadMore();
        // The guard keeps page at 1 or above when the first load fails.
        if (page > 1) {
            page--;
        }
        // Only the message is shown; the presenter has already closed the loading dialog.
        ToastUtil.showToast(msg);
    }
}
