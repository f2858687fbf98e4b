/*
 * Lets the user send a bonus of a typed amount to the user id passed in the launching intent, paid
 * from the wallet balance or through one of two external payment SDK flows. Wallet info fetched by
 * the presenter on every resume unlocks clicks, fills the balance text and replaces the upper
 * amount limit. For wallet payment the send click leads to setting a password, recharging, or the
 * password pad; the pad's input goes to checkPwd, whose reply in backCheckPwd triggers sendBonus.
 * backSendBonus then either closes the screen or starts the external pay flow with the id returned
 * in the reply.
 */
package com.fenvovio.pay.p03_red_envelopes.p03_05_simple_bonus.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.CommonForgetPwdUtil;
import com.fenvovio.baselibrary.util.ConvertHelper;
import com.fenvovio.baselibrary.util.CustomHtml;
import com.fenvovio.baselibrary.util.InputFilterMoneyX;
import com.fenvovio.baselibrary.util.KeyboardUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.widget.dialog.CommomDialog;
import com.fenvovio.baselibrary.widget.paypop.PayFragment;
import com.fenvovio.baselibrary.widget.paypop.PayPwdView;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.pay.p02_wallet.p02_12_topup.view.PayTypeDialog;
import com.fenvovio.pay.p03_red_envelopes.p03_05_simple_bonus.bean.WalletInfoBean;
import com.fenvovio.pay.p03_red_envelopes.p03_05_simple_bonus.mvp.SimpleBonusContract;
import com.fenvovio.pay.p03_red_envelopes.p03_05_simple_bonus.mvp.SimpleBonusPresenter;
import com.fenvovio.paysdk.DevotePay;
import com.fenvovio.paysdk.callback.PayResult;
import com.fenvovio.paysdk.util.PayErrorUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class SimpleBonusActivity extends BaseMvpActivity<SimpleBonusPresenter>
        implements SimpleBonusContract.SimpleBonusView, View.OnClickListener, PayPwdView.InputCallBack {

    private TitleBarView titleBar;
    private EditText etBonusMoney;
    private EditText etBonusRemark;
    private LinearLayout llChoosePayType;
    private ImageView imgPayType;
    private TextView tvPayType, tvPayTypeExt, tvPayTypeChoose, tvBonusMoney, tvSendBonus;
    /**
     * Read once from the intent in initData and passed unchanged to every sendBonus call.
     */
    private String toUserId;//发送给谁的id
    /**
     * Last amount parsed from etBonusMoney, clamped to maxMoney; both the send call and the
     * password pad read it.
     */
    private double money;
    private PayTypeDialog payTypeDialog;
    /**
     * Null until the first backWalletInfo; onClick checks it again before the wallet branch.
     */
    private WalletInfoBean walletInfo;
    private PayFragment fragment;
    /**
     * Kept as fields so dismissDialog can close them; each helper replaces its field with a new
     * dialog on every call.
     */
    private CommomDialog rechargeDialog,//立即充值
            noPwdDialog,//未设置支付密码
            incorrectDialog;//支付密码错误
    private Spanned SpannedWallet;
    private String walletHtml;
    /**
     * type holds the title bar's status bar mode, set in initTitleBar.
     */
    private int type = 0, payType = 0;//payType: 0是零钱支付 1是支付宝支付 2是微信支付
    /**
     * Mirrors the send button's enabled state and is recomputed on every edit of the amount field.
     */
    private boolean isEnable = false;
    /**
     * Overwritten by the server value in backWalletInfo, so 200 only applies before the first
     * wallet reply.
     */
    private double maxMoney = 200;//允许的最大金额 默认是200
    /**
     * Stays false until backWalletInfo runs, so both click targets do nothing until the balance
     * has arrived.
     */
    private boolean isCanClick = false;

    @Override
    public SimpleBonusPresenter initPresenter() {
        return new SimpleBonusPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_p03_05_simple_bouns;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.titleBar);
        imgPayType = findViewById(R.id.imgPayType);
        tvPayType = findViewById(R.id.tvPayType);
        tvPayTypeExt = findViewById(R.id.tvPayTypeExt);
        tvPayTypeChoose = findViewById(R.id.tvPayTypeChoose);
        etBonusMoney = findViewById(R.id.etBonusMoney);
        etBonusRemark = findViewById(R.id.etBonusRemark);
        tvBonusMoney = findViewById(R.id.tvBonusMoney);
        tvSendBonus = findViewById(R.id.tvSendBonus);
        llChoosePayType = findViewById(R.id.llChoosePayType);
        tvBonusMoney.setText(ConvertHelper.convertMoney(0, "#333333", 30));
        llChoosePayType.setOnClickListener(this);
        tvSendBonus.setOnClickListener(this);
        initData();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Runs before the gate, so even an ignored tap still hides the keyboard.
        KeyboardUtils.HideKeyboard(view);
        if (!isCanClick) return;//钱包未获取到，不进行点击操作
        if (id == R.id.llChoosePayType) {//选择支付方式
            chooseType();
        } else if (id == R.id.tvSendBonus) {//发送红包
            // Order matters: a missing password is handled before the balance check, and the pad
            // opens only when both pass. Example: money 50 with balance "28.00" gives 50 > 28, so
            // the recharge dialog opens instead of the pad.
            if (payType == 0) {//钱包支付
                if (null == walletInfo) return;
                if (walletInfo.getIsPayPwd() == 0) //未设置支付密码
                    toSetPwd();
                else if (money > Double.valueOf(walletInfo.getBalanceRecord()))//余额不足
                    toRecharge();
                else //输入支付密码
                    inputPwd();
            } else
                mPresenter.sendBonus(payType, money, etBonusRemark.getText().toString().trim(), toUserId);
        }
    }

    @Override
    public void onInputFinish(String s) {
        // The pad and any open dialogs are closed before the entered password is sent off for
        // checking.
        dismissDialog();
        mPresenter.checkPwd(s);
    }

    @Override
    public void backCheckPwd(JSONObject object) {
        try {
            // isRight of 0 is the only case that sends the bonus; any other value shows the
            // remaining count from overNum. A missing key ends in the catch, where the stack trace
            // is printed and nothing else happens.
            if (object.getInt("isRight") == 0)
                mPresenter.sendBonus(payType, money, etBonusRemark.getText().toString().trim(), toUserId);
            else
                incorrectPwd(object.getInt("overNum"));
        } catch (JSONException o) {
            o.printStackTrace();
        }
    }

    @Override
    public void backSendBonus(JSONObject object) {
        try {
            // payType picks which key is read from the reply: "wechatId" for 2 and "ailiPayId" for
            // 1.
            if (payType == 2) {
                String PayId = object.getString("wechatId");
                DevotePay.getInstance().wxPay(PayId).pay(new PayResult.WXPayCallBack() {
                    @Override
                    public void success() {// 成功
                        finish();
                    }

                    @Override
                    public void cancel() {// 支付取消
                        PayErrorUtil.showCancel();
                    }

                    @Override
                    public void error(int error_code) {// 支付错误
                        PayErrorUtil.showWXError(error_code);
                    }

                    @Override
                    public void complete() {// 完成
                        hideProgress();
                    }
                });
                // Progress is shown after the pay call is started and hidden in the complete
                // callback.
                showProgress();
            } else if (payType == 1) {
                String PayId = object.getString("ailiPayId");
                DevotePay.getInstance().aliPay(SimpleBonusActivity.this, PayId).pay(new PayResult.AliPayCallBack() {

                    @Override
                    public void success() {
                        finish();
                    }

                    @Override
                    public void cancel() {
                        PayErrorUtil.showCancel();
                    }

                    @Override
                    public void processing() {
                    }

                    @Override
                    public void error(int error_code) {
                        PayErrorUtil.showAliPayError(error_code);
                    }

                    @Override
                    public void complete() {
                        hideProgress();
                    }
                });
                showProgress();
            } else {//余额支付直接就完成
                finish();
            }
        } catch (JSONException o) {
            o.printStackTrace();
        }
    }

    @Override
    public void backWalletInfo(WalletInfoBean info) {
        isCanClick = true;
        walletInfo = info;
        // Balance text is built from the server string as given, with no reformatting.
        String str = "<small>(可用金额<font color = '#ff463c'>¥" + info.getBalanceRecord() + "</font>)</small>";
        Spanned spanned = CustomHtml.fromHtml(str);
        /** 零钱支付（可用余额¥28.00）*/
        String str1 = "零钱支付<small>(可用余额&nbsp;<font color = '#FF463C'>¥" + info.getBalanceRecord() + "</font>)</small>";
        // Used only when chooseType first builds the dialog; since that dialog is cached, its
        // wallet title keeps the text from the reply that came before the first open.
        walletHtml = str1;
        tvPayTypeExt.setText(spanned);
        // The new limit is not applied to an amount already typed; it takes effect on the next
        // edit of the field.
        maxMoney = Double.valueOf(info.getMaxMoney());
        // Stores the real-name flag under the "isRealName" key.
        SpUtils.put("isRealName", info.getIsRealName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closing dialogs and the pad and then fetching the wallet again means that after a return
        // from the top-up or set-password screen, the balance and password state are current.
        dismissDialog();
        mPresenter.getWalletInfo();
    }

    /**
     * 选择支付方式
     */
    private void chooseType() {
        // Built once and reused on later taps, so the builder settings are fixed at first use.
        if (null == payTypeDialog) {
            payTypeDialog = new PayTypeDialog.Builder(SimpleBonusActivity.this)
                    .setTitle("选择支付方式")
                    .setWxTitle("微信支付")
                    .setAliTitle("支付宝支付")
                    .setWelletTitle(walletHtml)
                    .setType(2)
                    .setCallBack(new PayTypeDialog.ChooseCallBack() {

                        @Override
                        public void next(int i) {
                            // Dialog index to payType: 0 sets payType 2, 1 sets 1, 2 sets 0.
                            // Example: picking index 1 hides the balance text and routes the next
                            // send straight to sendBonus with payType 1.
                            if (i == 0) {
                                imgPayType.setImageResource(R.drawable.common_weixin_pay);
                                tvPayType.setText("微信支付");
                                tvPayTypeChoose.setText("");
                                tvPayTypeExt.setVisibility(View.INVISIBLE);
                                payType = 2;
                            } else if (i == 1) {
                                imgPayType.setImageResource(R.drawable.common_ic_pay_type_alipay);
                                tvPayType.setText("支付宝支付");
                                tvPayTypeChoose.setText("");
                                tvPayTypeExt.setVisibility(View.INVISIBLE);
                                payType = 1;
                            } else if (i == 2) {
                                imgPayType.setImageResource(R.drawable.common_ic_pay_type_wallet);
                                tvPayType.setText("零钱支付");
                                tvPayTypeChoose.setText("推荐");
                                tvPayTypeExt.setVisibility(View.VISIBLE);
                                // Rebuilt from the current walletInfo, which is set by this point
                                // because clicks stay blocked until backWalletInfo runs.
                                Spanned SpannedTemp = CustomHtml.fromHtml(
                                        "<small>(可用金额<font color = '#ff463c'>¥" + walletInfo.getBalanceRecord() + "</font>)</small>");
                                tvPayTypeExt.setText(SpannedTemp);
                                payType = 0;
                            }
                        }
                    })
                    .create();
        }
        payTypeDialog.show();
    }

    /**
     * 立即充值
     */
    private void toRecharge() {
        (rechargeDialog = new CommomDialog(SimpleBonusActivity.this, 0,
                "您的钱包可用余额不足，请先充值后再试",
                new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean isConfirm) {
                        if (isConfirm) {
                            ARouter.getInstance().build("/p02/12/topUp").navigation();
                            dialog.dismiss();
                        }
                    }
                })).setNegativeButton(getResources().getString(R.string.text_cancel));
        rechargeDialog.setPositiveButton("去充值");
        rechargeDialog.setTitle("温馨提示");
        rechargeDialog.show();
    }

    /**
     * 去设置支付密码
     */
    private void toSetPwd() {
        (noPwdDialog = new CommomDialog(SimpleBonusActivity.this, 0,
                "您的账户存在安全风险，为保证钱款安全，请先设置支付密码",
                new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean isConfirm) {
                        if (isConfirm) {
                            Postcard postcard = ARouter.getInstance().build("/p02/03/settingPwd");
                            postcard.withBoolean("setPwd", true);
                            postcard.navigation();
                            dialog.dismiss();
                        }
                    }
                })).setNegativeButton(getResources().getString(R.string.text_cancel));
        noPwdDialog.setPositiveButton("去设置");
        noPwdDialog.setTitle("安全提醒");
        noPwdDialog.show();
    }

    /**
     * 支付密码错误
     *
     * @param overNum 剩余可输入次数
     */
    private void incorrectPwd(final int overNum) {
        String content;
        String negativeText;
        // With tries left, the negative button reopens the pad; at zero it reads as cancel and the
        // listener does nothing more.
        if (overNum > 0) {
            content = "支付密码不正确，您还可以输入" + overNum + "次";
            negativeText = "重新输入";
        } else {
            content = "支付密码已被锁定，请您次日再重试";
            negativeText = "取消";
        }
        (incorrectDialog = new CommomDialog(SimpleBonusActivity.this, 0,
                content,
                new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean isConfirm) {
                        if (isConfirm) {
                            // Confirm always goes to the forgot-password flow, whether or not the
                            // password is locked.
                            CommonForgetPwdUtil.getInstance().go();
                            dialog.dismiss();
                        } else {
                            if (overNum > 0)
                                inputPwd();
                        }
                    }
                })).setNegativeButton(negativeText);
        incorrectDialog.setPositiveButton("忘记密码");
        incorrectDialog.setTitle("错误提示");
        incorrectDialog.show();
    }

    /**
     * 输入支付密码
     */
    private void inputPwd() {
        // One fragment is reused, but its arguments are replaced on each call so it shows the
        // current money.
        if (null == fragment)
            fragment = new PayFragment();
        Bundle bundle = new Bundle();
        bundle.putString("extra_title", getResources().getString(R.string.text_wallet));
        bundle.putString("extra_money", ConvertHelper.convertMoney(money, false));
        fragment.setArguments(bundle);
        fragment.setPaySuccessCallBack(SimpleBonusActivity.this);
        // The fragment reports the entered password back through onInputFinish, since this
        // activity is set as its callback.
        fragment.show(getSupportFragmentManager(), "Pay");
    }

    /**
     * 关闭所有的dialog
     */
    private void dismissDialog() {
        if (null != payTypeDialog && payTypeDialog.isShowing())
            payTypeDialog.dismiss();
        if (null != noPwdDialog && noPwdDialog.isShowing())
            noPwdDialog.dismiss();
        if (null != incorrectDialog && incorrectDialog.isShowing())
            incorrectDialog.dismiss();
        // Dismissed without a showing check, unlike the dialogs above.
        if (null != fragment)
            fragment.dismiss();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        toUserId = getIntent().getStringExtra("toUserId");
        initTitleBar();
        // The send button starts disabled because isEnable is still false.
        tvSendBonus.setEnabled(isEnable);
        imgPayType.setBackgroundResource(R.drawable.common_ic_pay_type_wallet);
        tvPayType.setText("零钱支付");
        tvPayTypeChoose.setText("推荐");
        tvPayTypeExt.setVisibility(View.VISIBLE);
        SpannedWallet = CustomHtml.fromHtml("<small>(可用金额<font color = '#ff463c'>¥0.00</font>)</small>");
        tvPayTypeExt.setText(SpannedWallet);
        // InputFilterMoneyX shapes the money input, and the length filter caps the field at 6
        // characters.
        etBonusMoney.setFilters(new InputFilter[]{new InputFilterMoneyX(), new InputFilter.LengthFilter(6)});
        etBonusMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The listener is removed while it runs, so the setText call in the clamp branch
                // does not re-enter it; it is added back at the end.
                etBonusMoney.removeTextChangedListener(this);
                if (s.length() > 0) {
                    try {
                        money = Double.valueOf(s.toString());
                        // Zero or negative amounts show 0 and disable sending.
                        if (money <= 0) {
                            isEnable = false;
                            tvBonusMoney.setText(ConvertHelper.convertMoney(0, "#333333", 30));
                        } else if (money > maxMoney) {
                            String temp = ConvertHelper.convertMoney(maxMoney, false);
                            etBonusMoney.setText(temp);
                            etBonusMoney.setSelection(temp.length());
                            tvBonusMoney.setText(ConvertHelper.convertMoney(maxMoney, "#333333", 30));
                            money = maxMoney;
                            isEnable = true;
                        } else {
                            tvBonusMoney.setText(ConvertHelper.convertMoney(money, "#333333", 30));
                            isEnable = true;
                        }
                    } catch (Exception o) {
                        isEnable = false;
                    }
                } else {
                    // An empty field shows 0 and disables sending.
                    tvBonusMoney.setText(ConvertHelper.convertMoney(0, "#333333", 30));
                    isEnable = false;
                }
                tvSendBonus.setEnabled(isEnable);
                etBonusMoney.addTextChangedListener(this);
            }
        });
    }

    private void initTitleBar() {
        // Returns early if the layout has no title bar, which leaves type at 0.
        if (null == titleBar) return;
        type = titleBar.getStatusBarModeType();
        // A fixed status bar alpha is applied only when the mode is not positive.
        if (type <= 0) titleBar.setStatusAlpha(102);
        titleBar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtils.HideKeyboard(view);
                finish();
            }
        }).setOnRightTextClickListener(new View.OnClickListener() {//收红包记录
            @Override
            public void onClick(View v) {
                KeyboardUtils.HideKeyboard(v);
                ARouter.getInstance().build("/p03/03/ReceivedRedEnvelopesActivity").navigation();
            }
        });
    }
}
