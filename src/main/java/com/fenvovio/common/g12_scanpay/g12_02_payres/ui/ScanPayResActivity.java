/*
 * Shows one scan-to-pay result. initViews wires the title bar and the buttons, then at once asks
 * ScanPayResPresenter for the order named by the fastOrderId intent extra. The presenter answers
 * with showResult, or with showError on failure, and showResult writes the state, shop and amounts
 * into four text views.
 */
package com.fenvovio.common.g12_scanpay.g12_02_payres.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.ConvertHelper;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.common.g12_scanpay.g12_02_payres.bean.PaySuccessInfoBean;
import com.fenvovio.common.g12_scanpay.g12_02_payres.mvp.ScanPayResContract;
import com.fenvovio.common.g12_scanpay.g12_02_payres.mvp.ScanPayResPresenter;

/**
 * 场景支付：支付结果. Opened after a scan-to-pay with the order's fastOrderId; shows the shop, the
 * amounts and whether the server has the order as paid.
 */
@Route(path = "/g12/02/ScanPayResActivity")
public class ScanPayResActivity extends BaseMvpActivity<ScanPayResPresenter> implements ScanPayResContract.View {

    private TextView tvState;
    private TextView tvShopName;
    private TextView tvMoney;
    private TextView tvCheap;

    @Override
    public int getLayoutId() {
        return R.layout.common_g12_02_activity_scan_pay_res;
    }

    @Override
    public ScanPayResPresenter initPresenter() {
        return new ScanPayResPresenter();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        TitleBarView titleBar = findViewById(R.id.titleBar);
        titleBar.setTitleMainText("支付结果")
                .setTitleMainTextColor(Color.BLACK)
                .setLeftTextDrawable(R.drawable.common_complaint_toolbar_back)
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        tvState = findViewById(R.id.tv_status);
        tvShopName = findViewById(R.id.tv_name);
        tvMoney = findViewById(R.id.tv_money);
        // The discount line uses the layout's tv_text view.
        tvCheap = findViewById(R.id.tv_text);
        // The confirm button closes the screen, just as the back arrow does.
        findViewById(R.id.tv_commom_dialog_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A missing extra gives null, which is passed on to the request unchanged.
        mPresenter.getPayResult(getIntent().getStringExtra("fastOrderId"));
    }

    @Override
    public void showResult(PaySuccessInfoBean bean) {
        // A null bean leaves the views as the layout set them.
        if (bean == null) {
            return;
        }
        // payState 1 reads 支付成功 (paid); every other value reads 订单未支付 (order not paid).
        tvState.setText(bean.getPayState() == 1 ? "支付成功" : "订单未支付");
        tvShopName.setText(bean.getShopName());
        tvMoney.setText(ConvertHelper.convertMoney(bean.getPaySum(), "#333333", 24));
        // A discount of 0 or less writes an empty string; otherwise the text is ¥ followed by the
        // converted amount.
        tvCheap.setText(bean.getCheapSum() > 0 ? "已优惠 ¥" + ConvertHelper.convertMoney(bean.getCheapSum(), false) : "");
    }
}
