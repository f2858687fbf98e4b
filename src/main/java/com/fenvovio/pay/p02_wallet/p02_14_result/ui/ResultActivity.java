/*
 * Shows the result screen after a top-up or withdrawal. initViews binds the views, hides the
 * notice text and adjusts the status bar, then reads the intent extras fromType, payType and
 * money. The amount is rendered first, as HTML with a small currency sign and a large formatted
 * number. fromType 0 fills the top-up texts, fromType 1 fills the withdrawal texts and shows the
 * notice, and any other value closes the screen. finish(View) reports RESULT_OK to the caller
 * before going back.
 */
package com.fenvovio.pay.p02_wallet.p02_14_result.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.base.BaseActivity;
import com.fenvovio.baselibrary.util.CustomHtml;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.pay.p02_wallet.p02_10_mychange.view.MoneyFormatUtil;

/**
 * @description 提现/充值 结果
 */
public class ResultActivity extends BaseActivity {
    private TextView tvResult;
    private ImageView ivIconType;
    private TextView tvText;
    private TextView tvNotify;
    private TextView tvMoney;
    private TitleBarView toolBar;
    /**
     * Status bar mode read from the title bar in initToolBar; a zero or negative mode makes it
     * apply a fixed status alpha.
     */
    protected int toolBarType = 0;

    @Override
    public int getLayoutId() {
        return R.layout.pay_activity_result;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        toolBar = findViewById(R.id.toolBar);
        tvResult = findViewById(R.id.tv_result);
        ivIconType = findViewById(R.id.iv_icon);
        tvText = findViewById(R.id.tv_text);
        tvNotify = findViewById(R.id.tv_notify);
        tvMoney = findViewById(R.id.tv_money);
        // Hidden by default; only the withdrawal branch makes it visible, so top-up results never
        // show it.
        tvNotify.setVisibility(View.GONE);
        initToolBar();
        // Runs after every view is bound, because initData writes into these views straight away.
        initData();
    }

    /**
     * 设置状态栏
     */
    private void initToolBar() {
        if (toolBar == null) return;
        toolBarType = toolBar.getStatusBarModeType();
        if (toolBarType <= 0) toolBar.setStatusAlpha(102);
    }

    /**
     * 获取上一个页面传递过来的数据
     */
    private void initData() {
        int fromType = getIntent().getIntExtra("fromType", 0);
        int payType = getIntent().getIntExtra("payType", 0);
        // Missing extras fall back to 0, which selects the top-up branch and the first pay
        // channel.
        double money = getIntent().getDoubleExtra("money", 0);
        String moneyText = "<small>¥</small><big>" + MoneyFormatUtil.formatMoney(money) + "</big>";
        tvMoney.setText(CustomHtml.fromHtml(moneyText));
        // For example, fromType 1 with payType 0 gives the withdrawal title and the
        // withdraw-to-WeChat icon and label; payType 0 picks WeChat and any other value Alipay.
        if (fromType == 0) {
            setTopUpData(payType);
        } else if (fromType == 1) {
            setWithdrawalData(payType);
        } else {
            //如果传递的数据不对,则退出该页面
            finish();
        }
    }

    /**
     * 处理充值数据显示
     */
    private void setTopUpData(int payType) {
        toolBar.setTitleMainText("充值结果");
        tvResult.setText("充值成功");
        if (payType == 0) {
            ivIconType.setBackgroundResource(R.drawable.common_weixin_pay);
            tvText.setText("微信充值");
        } else {
            ivIconType.setBackgroundResource(R.drawable.common_ic_pay_type_alipay);
            tvText.setText("支付宝充值");
        }
    }

    /**
     * 处理提现数据显示
     */
    private void setWithdrawalData(int payType) {
        toolBar.setTitleMainText("零钱提现");
        tvResult.setText("提现申请成功");
        tvNotify.setVisibility(View.VISIBLE);
        if (payType == 0) {
            ivIconType.setBackgroundResource(R.drawable.common_weixin_pay);
            tvText.setText("提现到微信");
        } else {
            ivIconType.setBackgroundResource(R.drawable.common_ic_pay_type_alipay);
            tvText.setText("提现到支付宝");
        }
    }

    /**
     * 事件监听
     */
    public void finish(View view) {
        //销毁该页面要及时给与回调结果
        setResult(Activity.RESULT_OK);
        // setResult runs first so RESULT_OK is already set when the back press finishes the
        // activity.
        onBackPressed();
    }
}
