/*
 * Shows one month's voucher-verification records for the stored shop: an income and count summary
 * above a paged list. initViews attaches the view to the presenter, then initData selects the
 * current month and starts loading. Picking a month reloads from page 1, and pulling up loads the
 * next page. initNet, showError and displayList share the page counter and together keep it on the
 * last page that loaded.
 */
package com.fenvovio.mine.d05_my_shop.d05_03_check_stock_record.ui;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.CommonToPersonalIndexUtils;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.common.g12_scanpay.g12_01_payment.view.ConfirmMoneyView;
import com.fenvovio.mine.R;
import com.fenvovio.mine.d05_my_shop.d05_03_check_stock_record.adapter.MyAdapter;
import com.fenvovio.mine.d05_my_shop.d05_03_check_stock_record.bean.CheckBean;
import com.fenvovio.mine.d05_my_shop.d05_03_check_stock_record.bean.ItemInfoBean;
import com.fenvovio.mine.d05_my_shop.d05_03_check_stock_record.mvp.CheckStockRecordContract;
import com.fenvovio.mine.d05_my_shop.d05_03_check_stock_record.mvp.CheckStockRecordPresenter;
import com.fenvovio.mine.d05_my_shop.d05_03_check_stock_record.util.MonthPickerDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.Calendar;

public class CheckStockRecordActivity extends BaseMvpActivity<CheckStockRecordPresenter> implements CheckStockRecordContract.CheckStockRecordView {

    /**
     * At 0 initTitleBar applies the status bar alpha; this class never changes it.
     */
    private int type = 0;
    private TitleBarView titleBar;
    /**
     * Kept from the last summary so refreshSummary can draw it.
     */
    private Double moneySum;
    private int validateNum;
    /**
     * month is 1-based, both as displayed and as sent.
     */
    private int year;
    private int month;
    private TextView mine_check_stock_record_rl1_time;
    private TextView mine_check_stock_record_ll_tv_income_money;
    private TextView mine_check_stock_record_ll_number;
    private ImageView mine_check_stock_record_rl1_calendar;
    private RecyclerView recyclerView;
    private MyAdapter mAdapter;
    private LinearLayout llHint;
    private RelativeLayout rl_voucher;
    private NestedScrollView sc_voucher;
    /**
     * Current list page; 1 means the list is replaced rather than extended.
     */
    private int page = 1;
    private SmartRefreshLayout rf;
    /**
     * Read from SpUtils in initViews; it is empty when nothing is stored and is sent as is.
     */
    private String shopId = "";

    @Override
    public CheckStockRecordPresenter initPresenter() {
        return new CheckStockRecordPresenter();
    }

    @Override
    public int getLayoutId() {

        return R.layout.mine_activity_check_stock_record;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Attached before any request starts, because the presenter drops results while getIView
        // returns null.
        mPresenter.attachView(this);
        titleBar = (TitleBarView) findViewById(R.id.mine_check_stock_record_titleBar);
        mine_check_stock_record_rl1_calendar = findViewById(R.id.mine_check_stock_record_rl1_calendar);
        mine_check_stock_record_rl1_time = findViewById(R.id.mine_check_stock_record_rl1_time);
        recyclerView = findViewById(R.id.mine_check_stock_record_rv);
        mine_check_stock_record_ll_tv_income_money = findViewById(R.id.mine_check_stock_record_ll_tv_income_money);
        mine_check_stock_record_ll_number = findViewById(R.id.mine_check_stock_record_ll_number);
        llHint = findViewById(R.id.d05_03_llHint);
        rl_voucher = findViewById(R.id.rl_voucher);
        sc_voucher = findViewById(R.id.sc_voucher);
        rf = findViewById(R.id.d05_03_rf);
        shopId = (String) SpUtils.get("shopId", "");
        initData();
    }

    private void initData() {
        initTitleBar();
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so January reads as 0 and is stored as 1.
        month = c.get(Calendar.MONTH) + 1;
        //默认当前月
        mine_check_stock_record_rl1_time.setText(year + "年" + month + "月");
        initNet(year, month, 1);
        mine_check_stock_record_rl1_calendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMonthPickerDialog();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // With nested scrolling off, the list scrolls together with the surrounding
        // NestedScrollView.
        recyclerView.setNestedScrollingEnabled(false);
        mAdapter = new MyAdapter();
        recyclerView.setAdapter(mAdapter);
        sc_voucher.smoothScrollTo(0, 0);
        mAdapter.setOnItemClickListener(new MyAdapter.OnItemClickListener() {
            @Override
            public void onClick(String userId) {
                CommonToPersonalIndexUtils.getInstance().go(userId);
            }
        });
        // Pulling up at the end requests the next page of the same month.
        rf.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                initNet(year, month, 2);
            }
        });
    }

    /**
     * code 1 reloads a month from page 1 together with its summary; code 2 loads only the next
     * list page; any other code does nothing after the connectivity check.
     */
    private void initNet(int year, int month, int code) {
        // When offline, the load-more spinner is ended so it does not stay open, and page is left
        // unchanged.
        if (!NetUtils.isConnected(CheckStockRecordActivity.this)) {
            ToastUtil.showToast("当前网络不可用！");
            rf.finishLoadMore();
            return;
        }
        if (code == 1) {
            // Load-more is turned back on because an empty later page of an earlier month switches
            // it off.
            rf.setEnableLoadMore(true);
            page = 1;
            // %02d pads the month, so month 3 is sent as 03 after the year and a dash.
            mPresenter.getAnnalStatistic(String.format("%d-%02d", year, month), shopId);
            mPresenter.getValidateAnnallist(page, shopId, String.format("%d-%02d", year, month));
        } else if (code == 2) {
            // The page is raised before the request is sent; a failed request lowers it again
            // (showError), so the next load-more asks for the same page.
            page++;
            mPresenter.getValidateAnnallist(page, shopId, String.format("%d-%02d", year, month));
        }
    }


    private void initTitleBar() {
        if (titleBar == null) {
            return;
        }
        titleBar.getStatusBarModeType();

        if (type <= 0) {
            //透明度
            titleBar.setStatusAlpha(102);
        }

        //左边点击事件的
        titleBar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * The listener's array is read as year, then month; the pick replaces both and reloads
     * everything from page 1, as the first load does.
     */
    private void openMonthPickerDialog() {
        MonthPickerDialog.Builder builder = new MonthPickerDialog.Builder(this);
        //交互监听
        builder.setTitle("日期").setOnMonthSelectedListener(new MonthPickerDialog.OnMonthSelectedListener() {
            @Override
            public void onMonthSelected(int[] i) {

                year = i[0];
                month = i[1];
                mine_check_stock_record_rl1_time.setText(year + "年" + month + "月");
                initNet(year, month, 1);
            }
        });
        MonthPickerDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void showProgress() {
        super.showProgress();
        // Adds a loading dialog on top of the base behaviour; hideProgress closes it.
        createLoadingDialog("正在加载...");
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }

    @Override
    public void showError(String data) {
        ToastUtil.showToast(data);
        // A failed load-more is ended and its page stepped back, so the next load-more asks for
        // that page again; a failed first page or summary leaves both alone.
        if (rf.getState() == RefreshState.Loading) {
            rf.finishLoadMore();
            page--;
        }
    }

    /**
     * Stores the values first so refreshSummary draws from the fields.
     */
    @Override
    public void showText(CheckBean checkBean) {
        moneySum = checkBean.getMoneySum();
        validateNum = checkBean.getValidateNum();
        refreshSummary();
    }

    public void refreshSummary() {
        // Uses the same layout as the adapter's setMoney: if formatMoney gives "12.50", the
        // summary shows a small ¥, a big 12 and .50. The text needs a dot for split[1].
        String money = ConfirmMoneyView.formatMoney(moneySum);
        String[] split = money.split("\\.");
        money = "<font>" + "<small>" + "¥" + "</small>" + "<big>" + split[0] + "</big>." + split[1] + "</font>";
        mine_check_stock_record_ll_tv_income_money.setText(Html.fromHtml(money));

        // The count follows the label directly, so 5 records show as 验劵5.
        mine_check_stock_record_ll_number.setText("验劵" + validateNum);
    }

    @Override
    public void displayList(ItemInfoBean itemInfoBean) {
        // The load-more spinner is ended whatever the result, even after a first-page load where
        // none is open.
        rf.finishLoadMore();
        // A missing or empty result hides the list area and shows the hint, on any page.
        if (itemInfoBean == null || itemInfoBean.getTotalCount() == 0) {
            llHint.setVisibility(View.VISIBLE);
            rl_voucher.setVisibility(View.GONE);
        } else {
            llHint.setVisibility(View.GONE);
            rl_voucher.setVisibility(View.VISIBLE);
            // Page 1 replaces the rows and scrolls up, so a newly picked month starts at the top.
            if (page == 1) {
                sc_voucher.smoothScrollTo(0, 0);
                mAdapter.setData(itemInfoBean.getCustomerList());
            } else {
                // An empty later page ends paging: load-more stays off until a month is loaded
                // again with code 1.
                if (itemInfoBean.getCustomerList().size() == 0) {
                    ToastUtil.showToast("没有更多数据了...");
                    rf.setEnableLoadMore(false);

                } else {
                    mAdapter.addData(itemInfoBean.getCustomerList());
                }
            }
        }
    }
}
