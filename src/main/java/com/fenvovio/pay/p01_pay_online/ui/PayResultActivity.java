/*
 * Shows the paid amount, order code and order time for the order id passed in. The data is loaded
 * once through the presenter's getPayDetail while the views are set up, and the content root
 * becomes visible only after a non-null result arrives. The result button and the back key both
 * finish this page and then call ListenerManager.sendBroadCast. This page's own finishWindow does
 * nothing, while PayOnlineActivity's finishWindow closes that page.
 */
package com.fenvovio.pay.p01_pay_online.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.DateUtil;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.pay.p01_pay_online.bean.PayResultBean;
import com.fenvovio.pay.p01_pay_online.mvp.PayResultContract;
import com.fenvovio.pay.p01_pay_online.mvp.PayResultPresenter;
import com.fenvovio.pay.p01_pay_online.view.IFinishListener;
import com.fenvovio.pay.p01_pay_online.view.ListenerManager;

/**
 * @desc: 支付结果页面
 */
public class PayResultActivity extends BaseMvpActivity<PayResultPresenter> implements PayResultContract.PayResultView, View.OnClickListener,IFinishListener {
    private TitleBarView titleBar;
    private LinearLayout ll_root;
    private TextView tv_order_price, tv_order_number, tv_order_time, tv_btn_result;
    protected int type = 0;
    /**
     * Stays null if the intent has no "orderId", in which case initLoation loads nothing.
     */
    private String id_2 = "";// 订单id

    /**
     * 初始化参数
     */
    private void initData() {
        id_2 = getIntent().getStringExtra("orderId");// 订单id
        // Loaded only once, from initViews, not again on resume.
        initLoation();
    }

    // P：初始化页面数据
    public void initLoation() {
        // When offline, the page only shows a toast and the content root stays in its layout
        // state.
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("网络不可用");
            return;
        }

        if (!TextUtils.isEmpty(id_2)) {
            mPresenter.getPayDetail(id_2);
        }
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        titleBar = findViewById(R.id.toolbar_pay_result);
        if (titleBar == null) return;
        type = titleBar.getStatusBarModeType();
        if (type <= 0) {
            // Same rule as the pay page: a mode of 0 or less gets status bar alpha 102.
            titleBar.setStatusAlpha(102);
        }
        titleBar.setTitleMainText("支付结果")
                .setTitleMainTextColor(Color.parseColor("#333333"));
    }

    /**
     * 初始化控件
     */
    private void initUI() {
        ll_root = findViewById(R.id.ll_root);
        //支付金额
        tv_order_price = findViewById(R.id.tv_order_price);
        //订单编号
        tv_order_number = findViewById(R.id.tv_order_number);
        //下单时间
        tv_order_time = findViewById(R.id.tv_order_time);
        //结果按钮
        tv_btn_result = findViewById(R.id.tv_btn_result);
        tv_btn_result.setOnClickListener(this);
    }

    @Override
    public PayResultPresenter initPresenter() {
        return new PayResultPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_p01_01_pay_result;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // 初始化标题栏
        initTitleBar();
        // 初始化控件
        initUI();
        // 初始化参数
        initData();
        // 注册监听器
        ListenerManager.getInstance().registerListtener(this);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_btn_result) {
            // This page is finished first, then the broadcast lets registered listeners such as
            // the pay page close themselves.
            AppManager.getAppManager().finishActivity(PayResultActivity.class);
            ListenerManager.getInstance().sendBroadCast();
        }
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }

    @Override
    public void showProgress() {
        super.showProgress();
        createLoadingDialog(getString(R.string.loading));
    }

    // V层：获取详情
    @Override
    public void getPayDetail(PayResultBean bean) {
        if (bean == null) return;
        // The content root is made visible here, so the page shows details only after a successful
        // load.
        ll_root.setVisibility(View.VISIBLE);
        String money = bean.getOrderAmount(); //支付金额
        String orderNumber = bean.getOrderCode();
        tv_order_price.setText("¥" + money);
        tv_order_number.setText(orderNumber);//订单编号
        // The order time is shown in the pattern "yyyy-MM-dd HH:mm", for example 2-digit month,
        // day, hour and minute.
        tv_order_time.setText(DateUtil.formatQuickly("yyyy-MM-dd HH:mm", bean.getOrderTime()));
    }

    // V层：获取详情失败回调
    @Override
    public void getPayDetailError(int code, String msg) {
        ToastUtil.showToast(msg);
    }
    @Override
    public void finishWindow() {  }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so later broadcasts do not reach this destroyed page.
        ListenerManager.getInstance().unRegisterListener(this);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key behaves like the result button and is consumed, returning true.
            AppManager.getAppManager().finishActivity(PayResultActivity.class);
            ListenerManager.getInstance().sendBroadCast();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
