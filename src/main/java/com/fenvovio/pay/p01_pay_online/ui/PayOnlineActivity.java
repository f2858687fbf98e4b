/*
 * Shows an order's price, the user's point and balance amounts, and lets the user pick a payment
 * method and toggle point deduction before paying. Every onResume reloads the order through the
 * presenter. The getOrderBase callback then fills the amounts and the isPayPwd and isReturnCoin
 * flags that the pay button depends on. Paying runs through initLoation in steps. Flag 2 calls
 * payOrder, whose payNextType reply either opens the password sheet or hands a payment string to
 * the DevotePay SDK. Flag 3 checks the entered password, and flag 4 confirms the wallet payment
 * and opens the result page. Registering with ListenerManager lets other pages close this one
 * through finishWindow.
 */
package com.fenvovio.pay.p01_pay_online.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.CommonForgetPwdUtil;
import com.fenvovio.baselibrary.util.CustomHtml;
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.dialog.CommomDialog;
import com.fenvovio.baselibrary.widget.paypop.PayFragment;
import com.fenvovio.baselibrary.widget.paypop.PayPwdView;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.common.g12_scanpay.g12_01_payment.view.ConfirmMoneyView;
import com.fenvovio.pay.p01_pay_online.bean.BeseOrderBean;
import com.fenvovio.pay.p01_pay_online.bean.PayPwdBean;
import com.fenvovio.pay.p01_pay_online.mvp.PayOnlineContract;
import com.fenvovio.pay.p01_pay_online.mvp.PayOnlinePresenter;
import com.fenvovio.pay.p01_pay_online.view.IFinishListener;
import com.fenvovio.pay.p01_pay_online.view.ListenerManager;
import com.fenvovio.paysdk.DevotePay;
import com.fenvovio.paysdk.callback.PayResult;
import com.fenvovio.paysdk.util.PayErrorUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc: 在线支付页面
 */
public class PayOnlineActivity extends BaseMvpActivity<PayOnlinePresenter> implements PayOnlineContract.PayOnlineView, View.OnClickListener, PayPwdView.InputCallBack,IFinishListener {

    private TitleBarView titleBar;
    private TextView tv_money, tv_credit_money, tv_wallet_money, tv_pay;
    private RelativeLayout rl_credit, rl_wallet, rl_weixin, rl_alipay;
    private RadioButton rb_wallet, rb_weixin, rb_alipay;
    private Switch switch_credit;
    /**
     * Status bar mode read from the title bar; a value of 0 or less makes initTitleBar set the
     * status bar alpha to 102.
     */
    protected int type = 0;
    private PayFragment fragment;
    /**
     * Sent as-is to payOrder. Only 0 triggers the local balance check in initLoation flag 2.
     */
    private int payType = 0;//支付方式,0:钱包 1:支付宝；2：微信
    /**
     * Starts at 1, so deduction counts as on until the switch is tapped. onClick flips this field
     * rather than reading the switch's own checked state.
     */
    private int switchType = 1;//是否开启积分抵扣；1:开启 0:不开启
    private String id_2 = "";//订单id
    /**
     * Stays -1 until getOrderBase fills it and copies it to SpUtils under "isRealName".
     */
    private int isRealName = -1;// 是否实名
    /**
     * Only the value 0 diverts the pay button to setPwdDialog, so a tap before the order loads
     * (value -1) goes straight to flag 2.
     */
    private int isPayPwd = -1;//是否设置支付密码;0:未设置；1:已设置
    /**
     * scanCoin, sMoney and orderPrice arrive as strings from getOrderBase. While any of them is
     * empty, the wallet branch of flag 2 returns without paying.
     */
    private String scanCoin = "";
    /**
     * Holds the six-digit entry from onInputFinish (the password, not an amount), which flag 3
     * sends to checkPayPwd.
     */
    private String strMoney = "";
    private String orderPrice = "";
    private String sMoney = "";
    /**
     * Set by getOrderBase and overwritten by switch taps. Deduction is requested only when this
     * and switchType are both 1.
     */
    private int isReturnCoin = 0;
    /**
     * payAmount and payCoin come from the payOrder reply when payNextType is 0 and are shown in
     * the password sheet. With optDouble they become NaN if the keys are missing.
     */
    private double payAmount = 0.00;
    private double payCoin = 0.00;

    @Override
    public PayOnlinePresenter initPresenter() {
        return new PayOnlinePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_p01_01_pay_online;
    }

    /**
     * Views must be found by initUI before initData checks rb_wallet. Order data is not loaded
     * here but in onResume.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        // 初始化标题栏
        initTitleBar();
        // 初始化控件
        initUI();
        // 初始化数据
        initData();
        // 注册监听器
        ListenerManager.getInstance().registerListtener(this);
    }

    /**
     * 更改控件位置
     */
    private void changeView(View viewid) {
        //根据id进行逻辑判断
        int id = viewid.getId();
        // The three radio buttons are set by hand from the clicked row, so exactly one stays
        // checked. Any other id leaves them as they are. The trailing numbers match the payType
        // that onClick assigns.
        if (id == R.id.rl_wallet) {//0
            rb_wallet.setChecked(true);
            rb_weixin.setChecked(false);
            rb_alipay.setChecked(false);
        } else if (id == R.id.rl_weixin) {//2
            rb_weixin.setChecked(true);
            rb_wallet.setChecked(false);
            rb_alipay.setChecked(false);
        } else if (id == R.id.rl_alipay) {//1
            rb_alipay.setChecked(true);
            rb_wallet.setChecked(false);
            rb_weixin.setChecked(false);
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // If the extra is absent this is null, so flag 1 skips loading and the amounts stay blank.
        id_2 = getIntent().getStringExtra("orderId");//订单id
        // Matches the initial payType of 0, so the wallet is the default method.
        rb_wallet.setChecked(true);
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        titleBar = findViewById(R.id.titleBar_pay_online);
        if (titleBar == null) return;
        type = titleBar.getStatusBarModeType();
        if (type <= 0) {
            titleBar.setStatusAlpha(102);
        }
        titleBar.setTitleMainText(getResources().getString(R.string.text_title))
                .setTitleMainTextColor(Color.parseColor("#333333"))
                .setLeftTextDrawable(R.drawable.common_arrows_l)
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The back arrow returns RESULT_OK and asks AppManager to finish this
                        // activity by class, the same as finishWindow.
                        setResult(RESULT_OK);
                        AppManager.getAppManager().finishActivity(PayOnlineActivity.class);
                    }
                });
    }

    /**
     * 初始化控件
     */
    private void initUI() {
        //支付金额
        tv_money = findViewById(R.id.tv_money);
        //积分抵扣总布局
        rl_credit = findViewById(R.id.rl_credit);
        //积分金额
        tv_credit_money = findViewById(R.id.tv_credit_money);
        //积分支付开关
        switch_credit = findViewById(R.id.switch_credit);
        //钱包总布局
        rl_wallet = findViewById(R.id.rl_wallet);
        //钱包余额
        tv_wallet_money = findViewById(R.id.tv_wallet_money);
        //钱包支付按钮
        rb_wallet = findViewById(R.id.rb_wallet);
        //微信总布局
        rl_weixin = findViewById(R.id.rl_weixin);
        //微信支付按钮
        rb_weixin = findViewById(R.id.rb_weixin);
        //支付宝总布局
        rl_alipay = findViewById(R.id.rl_alipay);
        //支付宝支付按钮
        rb_alipay = findViewById(R.id.rb_alipay);
        //立即支付
        tv_pay = findViewById(R.id.tv_pay);
        // The whole rows take the clicks, so tapping anywhere on a row selects that method.
        switch_credit.setOnClickListener(this);
        rl_wallet.setOnClickListener(this);
        rl_weixin.setOnClickListener(this);
        rl_alipay.setOnClickListener(this);
        tv_pay.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_wallet) {//钱包支付
            changeView(rl_wallet);
            payType = 0;
        } else if (id == R.id.rl_weixin) {//微信支付
            changeView(rl_weixin);
            payType = 2;
        } else if (id == R.id.rl_alipay) {//支付宝支付
            changeView(rl_alipay);
            payType = 1;
        } else if (id == R.id.switch_credit) {//积分抵扣开关
            // Reachable only when the credit row is visible, which getOrderBase allows only if the
            // order's isReturnCoin was not 0. Turning the switch off therefore also zeroes
            // isReturnCoin, and turning it back on restores 1.
            if (switchType == 1) {
                switch_credit.setChecked(false);
                switchType = 0;
                isReturnCoin = 0;
            } else {
                switch_credit.setChecked(true);
                switchType = 1;
                isReturnCoin = 1;
            }
        } else if (id == R.id.tv_pay) {//立即支付
            // Drops rapid repeat taps so payOrder is not sent twice.
            if (MultiClickUtil.isMultiClick()) return;
            if (isPayPwd == 0) {//未设置支付密码
                setPwdDialog();
            } else {
                initLoation(2);
            }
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
        // showProgress is also called directly before the SDK payments, and their complete
        // callbacks call hideProgress to close this dialog.
        createLoadingDialog(getString(R.string.loading));
    }

    @Override
    public void getOrderBase(BeseOrderBean bean) {
        if (bean == null) return;
        orderPrice=bean.getOrderPrice();
        tv_money.setText("¥ " + bean.getOrderPrice());
        //可用积分
        String[] createMoney = ConfirmMoneyView.formatMoney(bean.getCanCoin()).split("\\.");
        String canCoin = "<font color='#333333'><small>（可用积分</small></font>"
                + "<font color='#FF4343'><small>"
                + createMoney[0] + "." + createMoney[1] + "</small></font>" + "<font color='#333333'><small>）</small></font>";
        //可用金额
        String[] balance = ConfirmMoneyView.formatMoney(bean.getBalance()).split("\\.");
        String balanceStr="<font color='#333333'><small>（可用金额</small></font>"
                + "<font color='#FF4343'><small>¥"
                +balance[0] + "."+balance[1]+"</small></font>"+"<font color='#333333'><small>）</small></font>";

        // Raw values, not the formatted ones, are kept for the parseDouble comparison in flag 2.
        sMoney= String.valueOf(bean.getBalance());

        scanCoin= String.valueOf(bean.getCanCoin());

        tv_credit_money.setText(CustomHtml.fromHtml(canCoin));

        tv_wallet_money.setText(CustomHtml.fromHtml(balanceStr));

        isRealName = bean.getIsRealName();
        SpUtils.put("isRealName", isRealName);

        isPayPwd = bean.getIsPayPwd();

        isReturnCoin = bean.getIsReturnCoin();
        // Hiding the row keeps switchType at its default 1. The deduction flag sent to payOrder
        // still becomes 0 because isReturnCoin is 0.
        if (isReturnCoin == 0) {
            rl_credit.setVisibility(View.GONE);
        } else {
            rl_credit.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getOrderBaseError(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void payOrder(String strJson) {
        if (TextUtils.isEmpty(strJson)) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(strJson);
            // optInt yields 0 when the key is missing, so such a reply takes the password sheet
            // path.
            int payNextType = jsonObject.optInt("payNextType");// 0 输入支付框 1 支付宝支付 2 微信支付
            if (payNextType == 0) {//弹框输入密码
                payAmount = jsonObject.optDouble("payAmount");
                payCoin = jsonObject.optDouble("payCoin");
                payInputDialog();
            } else if (payNextType == 1) {//支付宝支付
                String payString = jsonObject.optString("payString");
                // The loading dialog stays up until the SDK calls complete, which hides it
                // whatever the outcome.
                showProgress();
                DevotePay.getInstance().aliPay(this, payString).pay(new PayResult.AliPayCallBack() {
                    @Override
                    public void success() {
                        PayErrorUtil.showMsg("支付完成");
                        // Only success closes the page. Cancel and error leave it open so the user
                        // can retry.
                        finish();
                    }

                    @Override
                    public void processing() {
                    }

                    @Override
                    public void cancel() {
                        PayErrorUtil.showCancel();
                    }

                    @Override
                    public void complete() {
                        hideProgress();
                    }

                    @Override
                    public void error(int i) {
                        PayErrorUtil.showAliPayError(i);
                    }
                });
            } else if (payNextType == 2) {//微信
                // An empty payMap returns before showProgress, so no dialog is left showing.
                String payMap = jsonObject.optString("payMap");
                if (TextUtils.isEmpty(payMap)) {
                    return;
                }
                showProgress();
                DevotePay.getInstance().wxPay(payMap).pay(new PayResult.WXPayCallBack() {
                    @Override
                    public void success() {
                        PayErrorUtil.showMsg("支付完成");
                        finish();
                    }

                    @Override
                    public void cancel() {
                        PayErrorUtil.showCancel();
                    }

                    @Override
                    public void complete() {
                        hideProgress();
                    }

                    @Override
                    public void error(int i) {
                        PayErrorUtil.showWXError(i);
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void payOrderBackCall() {
        // The password sheet is dismissed and dropped if still present, so a later payInputDialog
        // builds a new one.
        if (fragment != null) {
            fragment.dismiss();
            fragment = null;
        }
        ToastUtil.showToast("付款完成");
        // This page is not finished here. PayResultActivity's button and back key call
        // ListenerManager.sendBroadCast, and this class implements finishWindow to close itself.
        Postcard postcard = ARouter.getInstance().build("/p01/01/ui/PayResultActivity");
        postcard.withString("orderId", id_2);
        postcard.navigation();

    }

    @Override
    public void payOrderBackCallError(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void payOrderError(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void checkPayPwd(PayPwdBean bean) {
        if (bean == null) return;
        int overNum = bean.getOverNum();
        int isRight = bean.getIsRight();
        // A zero overNum means the account is locked. Otherwise isRight equal to 1 is treated as a
        // wrong password. For example, overNum 3 with isRight 1 shows "3 attempts left", while
        // overNum 2 with isRight 0 goes on to flag 4.
        if (overNum == 0) {//锁定账户
            forgetPwdDialog(overNum);
        } else if (isRight == 1) {
            forgetPwdDialog(overNum);
        } else {
            initLoation(4);
        }
    }

    @Override
    public void checkPayPwdError(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void onInputFinish(String psd) {
        // The sheet is closed before verification, so a wrong password reopens it through
        // forgetPwdDialog's cancel button.
        if (fragment != null) {
            fragment.dismiss();
            fragment = null;
        }
        strMoney = psd;
        initLoation(3);
    }

    /**
     * 初始化数据
     */
    public void initLoation(int flag) {
        // Checked once for every flag, so no step reaches the presenter while offline.
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("网络不可用");
            return;
        }
        if (flag == 1) {//获取基本数据
            if (!TextUtils.isEmpty(id_2)) {
                mPresenter.getOrderBase(id_2);
            }
        } else if (flag == 2) {//第一步：支付
            // Only the wallet has a local balance check. Other methods go straight to payOrder and
            // are settled by the SDK.
            if (payType == 0) {//钱包支付
                if (TextUtils.isEmpty(sMoney) || TextUtils.isEmpty(scanCoin) || TextUtils.isEmpty(orderPrice)) {
                    return;
                }
                if (switchType == 1) {//积分抵扣
                    // For example, balance 30 plus points 20 makes 50. Against a price of 60 this
                    // shows the top-up dialog and stops. With deduction off, only balance 30 is
                    // compared with 60.
                    double paySum = Double.parseDouble(sMoney) + Double.parseDouble(scanCoin);
                    if (paySum < Double.parseDouble(orderPrice)) {
                        new CommomDialog(this, R.style.dialog, "您的钱包可用余额不足，请先充值后再试", new CommomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                dialog.dismiss();
                                if (confirm) {
                                    // Confirming opens the top-up route. Returning here fires
                                    // onResume, which reloads the balance.
                                    ARouter.getInstance().build("/p02/12/topUp").navigation();
                                }
                            }
                        }).setTitle("温馨提示").setNegativeButton("取消").setPositiveButton("去充值").show();
                        return;
                    }
                } else {
                    if (Double.parseDouble(sMoney) < Double.parseDouble(orderPrice)) {
                        new CommomDialog(this, R.style.dialog, "您的零钱可用余额不足，请先充值后再试", new CommomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                dialog.dismiss();
                                if (confirm) {
                                    ARouter.getInstance().build("/p02/12/topUp").navigation();
                                }
                            }
                        }).setTitle("温馨提示").setNegativeButton("取消").setPositiveButton("去充值").show();
                        return;
                    }
                }


            }
            // The deduction flag is 1 only when the order allows it and the switch is on, which is
            // the same condition payInputDialog uses for the credit line.
            mPresenter.payOrder(id_2, isReturnCoin == 1 && switchType == 1 ? 1 : 0, payType);
        } else if (flag == 3) {//第二步：校验支付密码
            mPresenter.checkPayPwd(strMoney);
        } else if (flag == 4) {//第三步：密码正确，完成付款
            // Confirms with the order price from getOrderBase, not the payAmount from the payOrder
            // reply.
            mPresenter.payOrderBackCall(id_2, orderPrice);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the balance and isPayPwd after the user returns from
        // the top-up or password setup pages.
        initLoation(1);
    }

    /**
     * 未设置密码支付提示
     */
    public void setPwdDialog() {
        CommomDialog dialog = new CommomDialog(this, 0, "您的账户存在安全风险，请您设置支付密码", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    Postcard postcard = ARouter.getInstance().build("/p02/03/settingPwd");
                    // The setPwd flag is passed to the password settings route. The dialog closes
                    // whichever button is pressed.
                    postcard.withBoolean("setPwd", true);
                    postcard.navigation();
                    dialog.dismiss();

                } else {
                    dialog.dismiss();
                }
            }
        });
        dialog.setPositiveButton("去设置");
        dialog.setNegativeButton("取消");
        dialog.setTitle("支付安全提醒");
        dialog.show();
    }

    /**
     * 密码输入输入错误
     */
    public void forgetPwdDialog(int overNum) {
        String message = "";
        String cancel = "";
        // A zero overNum uses the locked message with a plain cancel. Any other count shows the
        // remaining attempts and a retry button.
        if (overNum == 0) {
            message = "支付密码已被锁定，请您次日再重试";
            cancel = "取消";
        } else {
            message = "支付密码不正确，您还可以输入" + overNum + "次";
            cancel = "重新输入";
        }
        CommomDialog dialog = new CommomDialog(this, 0, message, new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    CommonForgetPwdUtil.getInstance().go();
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                    // Retry reopens the password sheet with the payAmount and payCoin kept from
                    // the last payOrder reply.
                    payInputDialog();
                }
            }
        });
        dialog.setPositiveButton("忘记密码");
        dialog.setNegativeButton(cancel);
        dialog.setTitle("错误提示");
        dialog.show();
    }


    /**
     * 支付弹出输入框
     */
    private void payInputDialog() {
        // An existing fragment is reused, but its arguments are replaced on every call.
        if (fragment == null) {
            fragment = new PayFragment();
        }
        Bundle b = new Bundle();
        // The credit line is added only when deduction was actually requested. Both branches use
        // the same title and amount.
        if (isReturnCoin == 1 && switchType == 1) {
            b.putString("extra_title", getResources().getString(R.string.text_wallet));
            b.putString("extra_money", String.valueOf(payAmount));
            b.putString("extra_credit", String.valueOf(payCoin));
        } else {
            b.putString("extra_title", getResources().getString(R.string.text_wallet));
            b.putString("extra_money", String.valueOf(payAmount));
        }
        fragment.setArguments(b);
        // The sheet reports the entered password back through onInputFinish.
        fragment.setPaySuccessCallBack(this);
        fragment.show(getSupportFragmentManager(), "Pay");
    }

    /**
     * 实名认证
     */
    public void securityDialog() {
        CommomDialog dialog = new CommomDialog(this, 0, "您的账户存在安全风险，为保障钱款安全，请先实名认证", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    // Confirming opens the identity verification route. Either button closes the
                    // dialog.
                    ARouter.getInstance().build("/p02/06/ui/UnAuthorizedActivity").navigation();
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                }
            }
        });
        dialog.setPositiveButton("去认证");
        dialog.setNegativeButton("取消");
        dialog.setTitle("安全提醒");
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration in initViews so ListenerManager does not keep this destroyed
        // activity.
        ListenerManager.getInstance().unRegisterListener(this);
    }

    @Override
    public void finishWindow() {
        // Called through ListenerManager. It closes this page with RESULT_OK, the same as the back
        // arrow.
        setResult(RESULT_OK);
        AppManager.getAppManager().finishActivity(PayOnlineActivity.class);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and finishes with RESULT_OK. Other keys fall through to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            AppManager.getAppManager().finishActivity(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
