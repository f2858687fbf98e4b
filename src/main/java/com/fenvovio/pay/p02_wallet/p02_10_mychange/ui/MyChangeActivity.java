/*
 * Shows the user's change balance and routes to top-up, withdrawal and the change-detail list.
 * Each time the screen resumes with the device online, the presenter reloads the balance.
 * finishTotalMoney then keeps the formatted amount and the real-name and payment-password flags in
 * fields, and also saves the real-name flag through SpUtils. The withdrawal handler reads those
 * fields to decide whether to ask for real-name verification, ask for a payment password, or open
 * the withdrawal screen with the formatted amount.
 */
package com.fenvovio.pay.p02_wallet.p02_10_mychange.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.CustomHtml;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.dialog.CommomDialog;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.pay.p02_wallet.p02_10_mychange.mvp.MyChangeContract;
import com.fenvovio.pay.p02_wallet.p02_10_mychange.mvp.MyChangePresenter;
import com.fenvovio.pay.p02_wallet.p02_10_mychange.view.MoneyFormatUtil;

/**
 * 我的零钱页面
 */
public class MyChangeActivity extends BaseMvpActivity<MyChangePresenter> implements MyChangeContract.MyChangeView {

    private TitleBarView mToolBar;
    private TextView mTotalMoney;         //总金额
    protected int toolBarType = 0;        //状态栏类型
    /**
     * Stays false until the first successful balance load; while false, withdrawal taps do
     * nothing.
     */
    private boolean isFinish = false;    //余额信息是否已加载
    private int isRealName = 0;          //是否实名认证
    private int isPayPwd = 0;            //是否设置支付密码
    /**
     * Balance as formatted by MoneyFormatUtil; it is passed to the withdrawal screen as a string.
     */
    private String money;

    private void initToolBar() {
        if (mToolBar == null) return;
        toolBarType = mToolBar.getStatusBarModeType();//获取状态栏模式
        if (toolBarType <= 0) {
            mToolBar.setStatusAlpha(102);//设置透明状态栏
        }
        mToolBar.setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                })
                .setOnRightTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouter.getInstance().build("/p02/11/ChangeInDetailActivity")
                                .navigation();
                    }
                });
    }

    @Override
    public void finishTotalMoney(String money,int isRealName,int psw) {
        SpUtils.put("isRealName",isRealName);
        isFinish = true;
        this.isRealName = isRealName;
        this.isPayPwd = psw;
        // Double.parseDouble throws on null or non-numeric text. By that point the flags and
        // isFinish above are already updated, while money keeps its previous value.
        this.money = MoneyFormatUtil.formatMoney(Double.parseDouble(money));
        // The markup makes the yuan sign small and the amount large in a single text view.
        String money_total = "<small>¥</small>" + "<big>" + this.money + "</big>";
        mTotalMoney.setText(CustomHtml.fromHtml(money_total));
    }

    @Override
    public int getLayoutId() {
        return R.layout.pay_activity_my_change;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mToolBar = findViewById(R.id.toolBar);
        mTotalMoney = findViewById(R.id.tv_total_money);
        initToolBar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than once in initViews refreshes the balance and flags after
        // returning from the top-up, withdrawal, verification or password screens.
        if (!NetUtils.isConnected(getApplicationContext())) {
            // Offline, the balance and flags last loaded stay as they are.
            ToastUtil.showToast("当前网络不可用");
        } else {
            mPresenter.getTotalMoney();
        }
    }

    @Override
    public MyChangePresenter initPresenter() {
        return new MyChangePresenter();
    }

    /**
     * 充值
     */
    public void topUp(View view) {
        if (!NetUtils.isConnected(getApplicationContext())) {
            ToastUtil.showToast("当前网络不可用");
        }else {
            ARouter.getInstance().build("/p02/12/topUp").navigation();
        }
    }

    /**
     * 提现
     */
    public void withdrawal(View view) {
        if (!NetUtils.isConnected(getApplicationContext())) {
            ToastUtil.showToast("当前网络不可用");
        } else {
            // Before the first balance load the flags are still their initial 0, so the whole
            // check is skipped instead of prompting for verification.
            if (isFinish) {
                if (isRealName == 0) {      // 未实名认证
                    CommomDialog mDialog = new CommomDialog(this, R.style.dialog, "您的账户存在安全风险，为保障钱款安全，请先实名认证", new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirmed) {
                            dialog.dismiss();
                            // Only the positive button navigates; cancelling just closes the
                            // dialog.
                            if (confirmed) {
                                ARouter.getInstance().build("/p02/06/ui/UnAuthorizedActivity").navigation();
                            }
                        }
                    });
                    mDialog.setTitle("安全提醒").setNegativeButton("取消").setPositiveButton("去认证").show();
                } else {   // 已经实名认证
                    // Real-name verification is checked first, so a user lacking both sees only
                    // the verification prompt.
                    if (isPayPwd == 0) {  // 未设置支付密码
                        CommomDialog mDialog = new CommomDialog(this, R.style.dialog, "您的账户存在安全风险，请您设置支付密码", new CommomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirmed) {
                                dialog.dismiss();
                                if (confirmed) {
                                    Postcard postcard = ARouter.getInstance().build("/p02/03/settingPwd");
                                    postcard.withBoolean("setPwd", true);
                                    postcard.navigation();
                                }
                            }
                        });
                        mDialog.setTitle("支付安全提醒").setNegativeButton("取消").setPositiveButton("去设置").show();
                    } else if (isPayPwd == 1 && isRealName == 1) { // 已经设置支付密码并且实名认证
                        Postcard postcard = ARouter.getInstance().build("/p02/13/withdrawal");
                        postcard.withString("money",money);
                        postcard.navigation();
                    }
                }
            }
        }
    }
}
