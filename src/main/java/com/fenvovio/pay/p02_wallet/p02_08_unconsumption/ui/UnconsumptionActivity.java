/*
 * Shows two point totals and a paged list of records, with a title bar and a pull-up load-more
 * footer. initViews builds the title bar, binds the views, then wires the adapter and load-more
 * listener and fires the first request through the presenter. Results come back through the view
 * callbacks: the totals update two text views, while the list callbacks fill or extend the
 * adapter, switch between the list and the empty layout, and adjust the shared page counter. The
 * page counter is the only state shared between the load-more listener, the request method and the
 * list callbacks.
 */
package com.fenvovio.pay.p02_wallet.p02_08_unconsumption.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.pay.p02_wallet.p02_08_unconsumption.adapter.UnconsumptionAdapter;
import com.fenvovio.pay.p02_wallet.p02_08_unconsumption.bean.Unconsumption;
import com.fenvovio.pay.p02_wallet.p02_08_unconsumption.bean.UnconsumptionBean;
import com.fenvovio.pay.p02_wallet.p02_08_unconsumption.mvp.UnconsumptionContract;
import com.fenvovio.pay.p02_wallet.p02_08_unconsumption.mvp.UnconsumptionPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public class UnconsumptionActivity extends BaseMvpActivity<UnconsumptionPresenter> implements UnconsumptionContract.UnconsumptionView {
    /**
     * Status bar mode read from the title bar; a value of zero or below makes the title bar apply
     * status alpha 102.
     */
    protected int type = 0;
    private TitleBarView toolbar_unconsumption;
    private TextView tv_sum_num;
    private TextView tv_will_num;
    private SmartRefreshLayout sm_refresh;
    private RecyclerView rv_record;
    private LinearLayout ll_empty;
    private UnconsumptionAdapter unconsumptionAdapter;
    /**
     * Page of the list last requested; load-more increments it before the request and it is
     * rolled back if the request fails or is skipped.
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_p02_08_unconsumption;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // initUI must run before initData, because initData uses rv_record and sm_refresh, which
        // initUI looks up.
        initTitleBar();
        initUI();
        initData();
    }

    private void initData() {
        unconsumptionAdapter = new UnconsumptionAdapter(this);
        rv_record.setLayoutManager(new LinearLayoutManager(this));
        rv_record.setAdapter(unconsumptionAdapter);
        // Each pull-up advances page before requesting it, so the list callbacks see the page that
        // was asked for.
        sm_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page += 1;
                initLocation(2);
            }
        });
        // The first load asks for both the totals and page 1.
        initLocation(1);
    }

    /**
     * flag 1 fetches both totals and page 1; flag 2 fetches only the current page. Without network
     * nothing is requested, and a load-more rolls page back.
     */
    private void initLocation(int flag) {
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("网络不可用");
            if (flag == 2) {
                page -= 1;
                // No callback will arrive for a skipped request, so the footer's loading state is
                // ended here.
                sm_refresh.finishLoadMore();
            }
            return;
        }
        if (flag == 1) {
            // The two requests are separate and each answers through its own callback, so their
            // order of arrival does not matter.
            mPresenter.getMyIceCoinNum();
            mPresenter.getMyIceCoinList(1);
        } else if (flag == 2) {
            mPresenter.getMyIceCoinList(page);
        }
    }

    private void initUI() {
        tv_sum_num = findViewById(R.id.tv_sum_num);
        tv_will_num = findViewById(R.id.tv_will_num);
        sm_refresh = findViewById(R.id.sm_refresh);
        rv_record = findViewById(R.id.rv_record);
        ll_empty = findViewById(R.id.ll_empty);
    }

    private void initTitleBar() {
        toolbar_unconsumption = findViewById(R.id.toolbar_unconsumption);
        // A layout without this toolbar leaves type at 0 and skips all title setup.
        if (toolbar_unconsumption == null) return;
        this.type = toolbar_unconsumption.getStatusBarModeType();
        if (type <= 0) {
            toolbar_unconsumption.setStatusAlpha(102);
        }
        toolbar_unconsumption.setTitleMainText("冻结积分明细")
                .setTitleMainTextColor(Color.parseColor("#333333"))
                .setLeftTextDrawable(R.drawable.common_arrows_l)
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closes the screen through AppManager rather than by calling finish
                        // directly.
                        AppManager.getAppManager().finishActivity(UnconsumptionActivity.class);
                    }
                });
    }

    @Override
    public void getMyIceCoinNum(Unconsumption s) {
        // A null result leaves both total texts as they were.
        if (s == null){
            return;
        }
        String canCoinAll = s.getCanCoinAll();
        String iceCoin = s.getIceCoin();
        tv_sum_num.setText("累计解冻：" + canCoinAll);
        tv_will_num.setText("待解冻：" + iceCoin);
    }

    @Override
    public void getMyIceCoinNumError(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void getMyIceCoinList(UnconsumptionBean s) {
        // Ends the footer's loading state before any checks, so it also stops when the result is
        // null or has no list.
        sm_refresh.finishLoadMore();
        if (s == null){
            return;
        }
        // A missing list changes nothing, not even visibility.
        if (s.getPayRecordList() != null) {
            ll_empty.setVisibility(View.GONE);
            sm_refresh.setVisibility(View.VISIBLE);
            // A reported page size below 20 turns load-more off, and nothing in this class turns
            // it back on; for example, pageSize 12 disables further pull-ups.
            if (s.getPageSize() < 20) {
                sm_refresh.setEnableLoadMore(false);
            }
            // Page 1 replaces the adapter contents, and a total count of 0 hides the list and
            // shows the empty layout instead.
            if (page == 1) {
                if (s.getTotalCount() == 0) {
                    ll_empty.setVisibility(View.VISIBLE);
                    sm_refresh.setVisibility(View.GONE);
                } else {
                    unconsumptionAdapter.setData(s.getPayRecordList());
                }
            } else {
                // An empty later page only shows a toast and does not roll page back, so the next
                // pull-up asks for the following page.
                if (s.getPayRecordList().isEmpty()) {
                    ToastUtil.showToast("暂无更多数据了哦~");
                } else {
                    unconsumptionAdapter.addData(s.getPayRecordList());
                }
            }
        }
    }

    @Override
    public void getMyIceCoinListError(int code, String msg) {
        ToastUtil.showToast(msg);
        sm_refresh.finishLoadMore();
        // The guard keeps page at 1 or above; a failed first load leaves it at 1, and a failed
        // load-more of page 3 returns it to 2 so the next pull-up retries page 3.
        if (page > 1) {
            page -= 1;
        }
    }

    @Override
    public void showProgress() {
        super.showProgress();
        // Adds a loading dialog after the base class's own progress handling; hideProgress removes
        // it through finishDialog.
        this.createLoadingDialog(getString(R.string.loading));
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        this.finishDialog();
    }

    @Override
    public UnconsumptionPresenter initPresenter() {
        return new UnconsumptionPresenter();
    }
}
