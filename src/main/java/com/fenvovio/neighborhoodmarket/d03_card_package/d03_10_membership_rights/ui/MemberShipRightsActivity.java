/*
 * Shows a membership card's rights screen: a validity date, a table of the card's items and a list
 * of its usage records. initViews sets up the title bar, looks up the views, then initData reads
 * the card order id from the intent and asks the presenter for both the item set and the usage
 * records. Results come back through the MemberShipView callbacks: items fill the date line and
 * item table, records switch between an empty placeholder and the record list, and errors appear
 * as toasts. A loading dialog follows the presenter's showProgress and hideProgress calls.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.d03_10_membership_rights.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.DateUtil;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.neighborhoodmarket.R;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_10_membership_rights.adapter.MemberExcelAdapter;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_10_membership_rights.adapter.MemberShipAdapter;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_10_membership_rights.bean.UseVipRecordBean;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_10_membership_rights.bean.VipItemsBean;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_10_membership_rights.mvp.MemberShipContract;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_10_membership_rights.mvp.MemberShipPresenter;

import java.util.List;

/**
 * @ Describe 会员卡权益
 */
public class MemberShipRightsActivity extends BaseMvpActivity<MemberShipPresenter>
        implements MemberShipContract.MemberShipView {

    private TitleBarView toolbar_membership_rights;
    /**
     * Holds the title bar's status bar mode; only a mode of zero or below gets an explicit status
     * alpha.
     */
    protected int type = 0;  //判断状态栏的模式
    private TextView tv_ship_date;
    private RecyclerView rv_excel;
    private RecyclerView rv_card_record;
    private LinearLayout ll_empty;
    /**
     * Replaced in initData by the intent extra, which is null when the extra is absent.
     */
    private String orderId = "";

    /**
     * Both adapters are created only in initData when online, and the result callbacks use them
     * without null checks.
     */
    private MemberShipAdapter memberShipAdapter;
    private MemberExcelAdapter memberExcelAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodmarket_activity_d03_10_membership;
    }

    @Override
    public MemberShipPresenter initPresenter() {
        return new MemberShipPresenter();
    }

    @Override
    public void showProgress() {
        super.showProgress();
        // Each showProgress call opens a loading dialog with the base library's loading text.
        createLoadingDialog(getString(com.fenvovio.baselibrary.R.string.loading));
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        // Closes the loading dialog opened by showProgress.
        finishDialog();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Views must be looked up before initData starts the requests, because the result
        // callbacks write to them.
        initTitleBar();
        initUI();
        initListener();
        initData();
    }

    private void initTitleBar() {
        toolbar_membership_rights = findViewById(R.id.toolbar_membership_rights);
        // If the layout has no title bar, the title setup is skipped entirely.
        if (null == toolbar_membership_rights) {
            return;
        }
        type = toolbar_membership_rights.getStatusBarModeType();
        if (type > 0) {
        } else {
            // Applies a status alpha of 102 when the mode is zero or below.
            toolbar_membership_rights.setStatusAlpha(102);
        }
        toolbar_membership_rights
                .setTitleMainText("会员权益")
                .setTitleMainTextColor(Color.BLACK)
                .setLeftTextDrawable(R.drawable.common_arrows_l)
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    private void initUI() {
        tv_ship_date = findViewById(R.id.tv_ship_date);

        rv_excel = findViewById(R.id.rv_excel);
        rv_card_record = findViewById(R.id.rv_card_record);
        ll_empty = findViewById(R.id.ll_empty);
    }

    private void initListener() {
    }

    private void initData() {
        orderId = getIntent().getStringExtra("vipCardOrderId");
        // When offline, a toast is shown and the method returns before any request is made or any
        // adapter is attached.
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("当前网络不可用");
            return;
        }
        // Both requests start back to back, and each one shows and later hides progress on its
        // own.
        mPresenter.getVipProject(orderId);
        mPresenter.getUseRecord(orderId);

        //适配器设置
        memberShipAdapter = new MemberShipAdapter(this);
        rv_card_record.setLayoutManager(new LinearLayoutManager(rv_card_record.getContext()));
        rv_card_record.setAdapter(memberShipAdapter);

        memberExcelAdapter = new MemberExcelAdapter(this);
        rv_excel.setLayoutManager(new LinearLayoutManager(rv_excel.getContext()));
        rv_excel.setAdapter(memberExcelAdapter);
    }

    @Override
    public void useRecordList(List<UseVipRecordBean> list) {
        // A null or empty record list shows the placeholder in place of the record list.
        if (list == null || list.isEmpty()) {
            ll_empty.setVisibility(View.VISIBLE);
            rv_card_record.setVisibility(View.GONE);
        } else {
            ll_empty.setVisibility(View.GONE);
            rv_card_record.setVisibility(View.VISIBLE);
            memberShipAdapter.setData(list);
            // Needed because MemberShipAdapter.setData does not refresh the rows itself.
            memberShipAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void useRecordListError(int code, String message) {
        // Errors only show the server message; the empty placeholder is not switched on.
        ToastUtil.showToast(message);
    }

    @Override
    public void vipProjectList(VipItemsBean vipItemsBean) {
        // A null result leaves the date line and item table unchanged.
        if (vipItemsBean == null) return;
        // Prefixes the validity label to the last time formatted as year-month-day.
        tv_ship_date.setText("有效期：" + DateUtil.formatQuickly("yyyy-MM-dd", vipItemsBean.getLastTime()));
        // MemberExcelAdapter.setData refreshes the table itself, so no notify call follows.
        memberExcelAdapter.setData(vipItemsBean.getItems());
    }

    @Override
    public void vipProjectListError(int code, String message) {
        // Item load errors, like record errors, only show the message as a toast.
        ToastUtil.showToast(message);
    }

}
