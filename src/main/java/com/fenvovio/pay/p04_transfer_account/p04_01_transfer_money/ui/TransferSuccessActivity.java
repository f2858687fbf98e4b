/*
 * Shows the result screen after a transfer. On creation it reads the order id from the launching
 * intent and, when the network is up, asks the presenter for the payment detail. It then writes
 * the returned order amount into the money text. initViews sets up the title bar, looks up the
 * views and then loads data, in that order, so tv_money is found before any result can arrive.
 * Both the back key and the submit button close the screen through AppManager.
 */
package com.fenvovio.pay.p04_transfer_account.p04_01_transfer_money.ui;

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
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.pay.p04_transfer_account.p04_01_transfer_money.bean.TransferResultBean;
import com.fenvovio.pay.p04_transfer_account.p04_01_transfer_money.mvp.TransferSuccessContract;
import com.fenvovio.pay.p04_transfer_account.p04_01_transfer_money.mvp.TransferSuccessPresenter;

public class TransferSuccessActivity extends BaseMvpActivity<TransferSuccessPresenter> implements TransferSuccessContract.TransferSuccessView, View.OnClickListener {

    private TitleBarView toolBar;

    private TextView tv_submit;
    /**
     * 钱
     */
    private TextView tv_money;
    /**
     * 根布局
     */
    private LinearLayout ll_root;

    /**
     * Status bar mode read from the title bar; the status alpha is applied only when this is zero
     * or below.
     */
    protected int type = 0;

    /**
     * Order id from the "orderId" intent extra; when it is null or empty, initLoation sends no
     * detail request.
     */
    private String id_2 = "";

    @Override
    public TransferSuccessPresenter initPresenter() {
        return new TransferSuccessPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_p04_01_transfer_success;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        initTitleBar();

        initUI();

        initData();
    }

    private void initData() {

        id_2 = getIntent().getStringExtra("orderId");
        initLoation();
    }

    /**
     * 初始化TitleBar
     */
    private void initTitleBar() {
        toolBar = findViewById(R.id.toolBar);
        // A layout without a toolBar skips all title setup, and type keeps its default of 0.
        if (toolBar == null) {
            return;
        }
        type = toolBar.getStatusBarModeType();
        // The explicit status alpha is set only when TitleBarView reports no positive mode.
        if (type <= 0) {
            toolBar.setStatusAlpha(102);
        }
        toolBar.setTitleMainText("支付结果")
                .setTitleMainTextColor(Color.parseColor("#333333"));
    }

    /**
     * 初始化控件
     */
    private void initUI() {

        tv_money = findViewById(R.id.tv_money);
        tv_submit = findViewById(R.id.tv_submit);
        ll_root = findViewById(R.id.ll_root);

        tv_submit.setOnClickListener(this);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //响应返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is consumed here, so the screen is closed through AppManager instead of
            // the default back handling.
            AppManager.getAppManager().finishActivity(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {

        int viewId = v.getId();
        if (viewId == R.id.tv_submit) {
            AppManager.getAppManager().finishActivity(this);

        }
    }

    @Override
    public void showProgress() {
        super.showProgress();
        createLoadingDialog(getString(R.string.loading));
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }


    @Override
    public void getPayDetail(TransferResultBean transferResultBean) {

        // A null result leaves the amount text as it was.
        if (transferResultBean == null) {
            return;
        }
        // The amount is shown exactly as the bean returns it, with only a yen sign in front.
        tv_money.setText("¥" + transferResultBean.getOrderAmount());

    }

    @Override
    public void getPayDetailError(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    public void initLoation() {

        // Without a connection the user gets a toast and no request is sent, so no progress dialog
        // opens either.
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("网络不可用");
            return;
        }
        if (!TextUtils.isEmpty(id_2)) {
            mPresenter.getPayDetail(id_2);
        }
    }

}
