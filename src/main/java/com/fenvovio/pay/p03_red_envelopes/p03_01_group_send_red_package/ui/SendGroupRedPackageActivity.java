/*
 * Screen for sending a red envelope to a group: the user enters an amount, a count and a message,
 * picks wallet, WeChat or Alipay payment, and submits. Each resume asks the presenter for the
 * group's limits, balance and password state. finishInit stores these and unlocks the pay-type
 * chooser and submit, which do nothing before then. Wallet payment collects a password in
 * PayFragment, has the presenter check it and only then sends. WeChat and Alipay send first, then
 * launch the matching pay SDK with the ids that come back in finishSend.
 */
package com.fenvovio.pay.p03_red_envelopes.p03_01_group_send_red_package.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.CheckRemotePayResultUtil;
import com.fenvovio.baselibrary.util.CommonAuthorizedDialogUtils;
import com.fenvovio.baselibrary.util.CommonForgetPwdUtil;
import com.fenvovio.baselibrary.util.CustomHtml;
import com.fenvovio.baselibrary.util.KeyboardUtils;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.dialog.CommomDialog;
import com.fenvovio.baselibrary.widget.paypop.PayFragment;
import com.fenvovio.baselibrary.widget.paypop.PayPwdView;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.pay.p02_wallet.p02_10_mychange.view.MoneyFormatUtil;
import com.fenvovio.pay.p02_wallet.p02_12_topup.view.PayTypeDialog;
import com.fenvovio.pay.p02_wallet.p02_13_withdrawal.bean.WithdrawalBean;
import com.fenvovio.pay.p03_red_envelopes.p03_01_group_send_red_package.bean.GroupRedPackageInfoBean;
import com.fenvovio.pay.p03_red_envelopes.p03_01_group_send_red_package.mvp.SendGroupRedPackageContract;
import com.fenvovio.pay.p03_red_envelopes.p03_01_group_send_red_package.mvp.SendGroupRedPackagePresenter;
import com.fenvovio.paysdk.DevotePay;
import com.fenvovio.paysdk.callback.PayResult;
import com.fenvovio.paysdk.util.PayErrorUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class SendGroupRedPackageActivity extends BaseMvpActivity<SendGroupRedPackagePresenter> implements View.OnClickListener, SendGroupRedPackageContract.SendGroupRedPackageView, TextWatcher {

    private View viewBack;
    private View viewRecord;

    private ImageView ivIcon;
    private EditText edtMoney;
    private TextView tvGroupNum;
    private TextView tvMoney;
    private TextView tvSubmit;
    private TextView tvChoose;
    private TextView tvPayType;
    private EditText edtContent;
    private EditText edtNumber;


    /**
     * 钱包支付fragment
     */
    private PayFragment payFragment;

    /**
     * Wallet balance as text, replaced by the server value in finishInit; parsed as a double for
     * the wallet balance check and embedded in both wallet labels.
     */
    private String welletTotal = "0.00";

    private PayTypeDialog mDialog;
    /**
     * Selected payment, matching the chooser callback: 0 is WeChat, 1 is Alipay and any other
     * value is wallet. It starts on wallet.
     */
    private int mPayType = 2;

    /**
     * Limits and account flags from the last finishInit; null until then, so submit and the
     * chooser read it only after isFinish is set.
     */
    private GroupRedPackageInfoBean bean;
    /**
     * Set once finishInit has run; submit and the pay-type chooser return immediately while it is
     * false.
     */
    private boolean isFinish = false;
    /**
     * Created lazily by checkResult and released in onDestroy.
     */
    private CheckRemotePayResultUtil mCheckRemotePayResultUtil;

    @Override
    public int getLayoutId() {
        return R.layout.pay_activity_send_group_red_package;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        viewBack = findViewById(R.id.view_back);
        viewRecord = findViewById(R.id.tv_record);
        ivIcon = (ImageView) findViewById(R.id.iv_icon);
        tvPayType = (TextView) findViewById(R.id.tv_pay_type);
        tvChoose = (TextView) findViewById(R.id.tv_choose);
        edtMoney = (EditText) findViewById(R.id.edt_money);
        edtNumber = findViewById(R.id.edt_number);
        edtContent = (EditText) findViewById(R.id.edt_content);
        tvMoney = (TextView) findViewById(R.id.tv_money);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);
        tvGroupNum = findViewById(R.id.tv_group_num);

        initToolBar();
        initListener();

        // Shows the zero total before anything is typed; the amount watcher keeps it in step
        // afterwards.
        setMoney(0);
    }

    private void initToolBar() {

        // Both toolbar buttons hide the keyboard first so it does not stay open over the next
        // screen.
        viewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.HideKeyboard(v);
                onBackPressed();
            }
        });

        viewRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.HideKeyboard(v);

                ARouter.getInstance().build("/p03/03/ReceivedRedEnvelopesActivity").navigation();
            }
        });

        // From Lollipop the status bar is simply recoloured; on KitKat, which cannot do that, the
        // bar is made translucent and a view of status-bar height in the same red is added to the
        // decor view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(Color.parseColor("#FF463C"));
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            //4.4版本
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //创建一个状态栏大小的矩形
            ViewGroup vg = (ViewGroup) getWindow().getDecorView();
            View statusBarView = new View(this);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    TitleBarView.getStatusBarHeight());
            //设置矩形的颜色
            statusBarView.setBackgroundColor(Color.parseColor("#FF463C"));
            //添加矩形view
            statusBarView.setFitsSystemWindows(true);
            vg.addView(statusBarView, lp);
        }
    }

    private void initListener() {
        tvChoose.setOnClickListener(this);
        edtMoney.setOnClickListener(this);
        edtNumber.setOnClickListener(this);
        edtContent.setOnClickListener(this);

        edtMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Enables submit as soon as both fields are non-empty; the count watcher applies
                // the stricter positive-value check.
                boolean isAllLoaded = !TextUtils.isEmpty(edtMoney.getText().toString()) && !TextUtils.isEmpty(edtNumber.getText().toString());
                tvSubmit.setEnabled(isAllLoaded);

                // An empty field, a lone "." or text starting "0.00" takes the else branch and
                // shows a zero total, so parseDouble is reached only for other input.
                if (!TextUtils.isEmpty(s) && !s.toString().equals(".") && !s.toString().startsWith("0.00")) {
                    double v = Double.parseDouble(s.toString());
                    // Typed amounts above 200 are rewritten to 200.00, which re-enters this
                    // watcher with a value within the limit; the toast quotes the server maximum
                    // only once bean has loaded.
                    if (v > 200) {
                        if (bean != null) {
                            ToastUtil.showToast("最大金额为" + bean.getMaxMoney() + "元");
                        }
                        edtMoney.setText("200.00");
                        edtMoney.setSelection(edtMoney.getText().length());
                        v = 200;
                    }
                    setMoney(v);
                } else {
                    // Restores right alignment and left-to-right direction while the field holds
                    // no usable amount.
                    edtMoney.setGravity(Gravity.END | Gravity.CENTER_VERTICAL); //设置输入框内容右对齐
                    edtMoney.setTextDirection(View.TEXT_DIRECTION_LTR);
                    setMoney(0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edtMoney.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // A "." typed at the very start is rewritten with a leading zero in front of the
                // existing text, e.g. "5" becomes "0.5", and the caret moves to the end.
                if (source.toString().trim().equals(".") && dstart == 0 && dend == 0) {
                    edtMoney.setText("0" + source + dest);
                    edtMoney.setSelection(edtMoney.getText().length());
                }

                // Limits the field to two decimals: for "12.34" the dot is at index 2 and 5 - 2 =
                // 3 > 2, so an insert at dstart 3, 4 or 5 (5 - dstart < 3) is dropped, while
                // dstart 0 to 2 still edits the integer part.
                if (dest.toString().contains(".")) {
                    if (dest.length() - dest.toString().indexOf(".") > 2) {
                        if (dest.length() - dstart < 3) {
                            return "";
                        }
                    }
                }
                return null;
            }
        }});

        edtNumber.addTextChangedListener(this);
    }

    /**
     * MoneyFormatUtil.splitStrings gives the parts before and after the decimal point; the integer
     * part is drawn large between a small currency sign and a small fraction.
     */
    private void setMoney(double v) {
        String[] strings = MoneyFormatUtil.splitStrings(v);
        String html = "<small>¥</small><big>" + strings[0] + "</big>"+"."+"<small>" + strings[1] +"</small>";
        tvMoney.setText(CustomHtml.fromHtml(html));
    }

    @Override
    public void onClick(View v) {
        // The chooser needs the balance from finishInit, so it stays inactive until then.
        if (v == tvChoose) {
            if (!isFinish) {
                return;
            }

            KeyboardUtils.HideKeyboard(v);

            // The dialog is built once and reused, with the wallet label fixed at build time;
            // onKeyDown clears it on a back press while it is hidden, so the next open rebuilds it
            // with the current balance.
            if (mDialog == null) {
                mDialog = new PayTypeDialog.Builder(this)
                        .setTitle("选择支付方式")
                        .setWelletTitle(getDialogWalletText())
                        .setWxTitle("微信支付")
                        .setAliTitle("支付宝支付")
                        .setType(2)
                        .setCallBack(new PayTypeDialog.ChooseCallBack() {
                            @Override
                            public void next(int type) {
                                // The chosen type is stored first because setWalletText in the
                                // wallet branch reads mPayType.
                                mPayType = type;
                                if (type == 0) {
                                    tvChoose.setText("");
                                    tvPayType.setText("微信支付");
                                    ivIcon.setBackgroundResource(R.drawable.common_weixin_pay);
                                } else if (type == 1) {
                                    tvChoose.setText("");
                                    tvPayType.setText("支付宝支付");
                                    ivIcon.setBackgroundResource(R.drawable.common_ic_pay_type_alipay);
                                } else {
                                    tvChoose.setText("推荐");
                                    setWalletText();
                                    ivIcon.setBackgroundResource(R.drawable.common_wallet_pay);
                                }
                            }
                        })
                        .create();
            }

            mDialog.show();
        } else {
            // Any other registered view is one of the input fields; tapping it focuses the field
            // and opens the keyboard.
            v.requestFocus();
            v.setFocusableInTouchMode(true);
            KeyboardUtils.ShowKeyboard(v);
        }
    }

    /**
     * 获取支付弹框对应的文字
     */
    private String getDialogWalletText() {
        // Read only when the chooser dialog is created, so later balance changes appear there only
        // after the dialog is rebuilt.
        return "零钱支付<small>(可用余额&nbsp;<font color = '#FF463C'>¥" + welletTotal + "</font>)</small>";
    }

    /**
     * 获取钱包支付文段
     */
    private String getWalletText() {
        return "<big>零钱支付</big><small>(可用余额&nbsp;<font color = '#FF463C'>¥" + welletTotal + "</font>)</small>";
    }

    /**
     * Runs its checks in order and stops at the first that fails: pay password for wallet, amount
     * parse, server maximum, count range, per-envelope minimum, network, then wallet balance. Only
     * after all pass does it start the password or authorization step.
     */
    public void submit(final View view) {
        if (!isFinish) {
            return;
        }

        KeyboardUtils.HideKeyboard(view);

        // A wallet payment needs a pay password; with none set, the user is offered the
        // password-setting screen instead of paying.
        if (bean.getIsPayPwd() == 0 && mPayType == 2) {
            CommomDialog commomDialog = new CommomDialog(this, R.style.dialog, "您的账户存在安全风险，请您设置支付密码", new CommomDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    dialog.dismiss();
                    if (confirm) {
                        Postcard postcard = ARouter.getInstance().build("/p02/03/settingPwd");
                        postcard.withBoolean("setPwd", true);
                        postcard.navigation();
                    }
                }
            }).setTitle("支付安全提醒").setNegativeButton("取消").setPositiveButton("去设置");
            commomDialog.show();
            return;
        }

        final double money;
        try {
            // Text that cannot be parsed, such as an empty field, is reported with the
            // minimum-amount message.
            money = Double.parseDouble(edtMoney.getText().toString().trim());
        } catch (NumberFormatException e) {
            ToastUtil.showToast("红包最小金额为0.01");
            return;
        }
        int v = Integer.parseInt(edtNumber.getText().toString());

        // Checked against the server limit, unlike the fixed 200 cap applied while typing.
        if (money > bean.getMaxMoney()) {
            ToastUtil.showToast("最大金额为" + bean.getMaxMoney() + "元");
            return;
        }

        if (money < 0.01) {
            ToastUtil.showToast("红包最小金额为0.01");
        }

        if (v <= 0) {
            ToastUtil.showToast("红包个数最小为1");
            return;
        }

        if (v > bean.getMaxNum()) {
            ToastUtil.showToast("红包个数最大为" + bean.getMaxNum());
            return;
        }

        // Each envelope must get at least 0.01, e.g. 0.05 split among 10 gives 0.005 and is
        // rejected, while 0.10 among 10 passes.
        if ((money / v) < 0.01) {
            ToastUtil.showToast("必须保证每个红包的最小金额为0.01");
            return;
        }

        if (!NetUtils.isConnected(getApplicationContext())) {
            ToastUtil.showToast("当前网络不可用");
            return;
        }

        if (mPayType == 2) {
            // The balance check happens locally before any password is asked for; the server can
            // still report a shortfall through finishNoMoreMoney.
            if (money > Double.parseDouble(welletTotal)) {
                CommomDialog commomDialog = new CommomDialog(this, R.style.dialog, "您的钱包可用余额不足，请先充值后再试", new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        dialog.dismiss();
                        if (confirm) {
                            ARouter.getInstance().build("/p02/12/topUp").navigation();
                        }
                    }
                }).setTitle("温馨提示").setNegativeButton("取消").setPositiveButton("去充值");
                commomDialog.show();
                return;
            }

            // A new password fragment is made for each submit, carrying the title and the amount
            // to display; finishCheckPwd reuses this instance when the password is re-entered.
            payFragment = new PayFragment();
            Bundle bundle = new Bundle();
            bundle.putString("extra_title", getResources().getString(R.string.text_wallet));
            bundle.putString("extra_money", edtMoney.getText().toString().trim());
            payFragment.setArguments(bundle);

            payFragment.setPaySuccessCallBack(new PayPwdView.InputCallBack() {
                @Override
                public void onInputFinish(final String result) {
                    if (payFragment != null) {
                        payFragment.dismiss();
                    }
                    if (!NetUtils.isConnected(getApplicationContext())) {
                        ToastUtil.showToast("当前网络不可用");
                        return;
                    }
                    CommonAuthorizedDialogUtils.getInstance().create(SendGroupRedPackageActivity.this, new CommonAuthorizedDialogUtils.CallBack() {
                        @Override
                        public void next() {
                            mPresenter.checkPwd(result, money);
                        }
                    });
                }
            });
            payFragment.show(getSupportFragmentManager(), "Pay");
        } else {
            if (!NetUtils.isConnected(getApplicationContext())) {
                ToastUtil.showToast("当前网络不可用");
                return;
            }
            CommonAuthorizedDialogUtils.getInstance().create(this, new CommonAuthorizedDialogUtils.CallBack() {
                @Override
                public void next() {
                    // For WeChat and Alipay the envelope is sent straight away; the third argument
                    // maps WeChat to 2 and Alipay to 1, while the wallet path in finishCheckPwd
                    // passes 0. groupType defaults to -1 when the extra is absent.
                    mPresenter.sendGroupRedPackage(getIntent().getIntExtra("groupType", -1),
                            money, mPayType == 0 ? 2 : 1, 1, edtNumber.getText().toString().trim(), getIntent().getStringExtra("groupId"), edtContent.getText().toString());
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the remote result checker, if checkResult created one, when the screen is
        // destroyed.
        if (mCheckRemotePayResultUtil != null) {
            mCheckRemotePayResultUtil.onDestroy();
            mCheckRemotePayResultUtil = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes a visible chooser dialog and consumes the key; with the dialog hidden
        // it drops the cached instance and lets back proceed normally.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mDialog != null) {
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                    return true;
                } else {
                    mDialog = null;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads group data on every resume, so the balance and password flags are fresh after
        // returning from the top-up or password screens.
        initNet();
    }

    private void initNet() {
        if (!NetUtils.isConnected(getApplicationContext())) {
            ToastUtil.showToast("当前网络不可用");
            return;
        }
        mPresenter.initData(getIntent().getStringExtra("groupId"), getIntent().getIntExtra("groupType", -1));
    }

    @Override
    public void finishInit(GroupRedPackageInfoBean bean) {
        // Stores the real-name flag in shared preferences, then records the loaded data and
        // unlocks the screen.
        SpUtils.put("isRealName", bean.getIsRealName());
        isFinish = true;
        this.bean = bean;
        tvGroupNum.setText("本群共" + bean.getGroupNum() + "人");
        welletTotal = bean.getBalanceRecord();
        // Updates the pay-type label with the new balance only if wallet is still selected.
        setWalletText();
    }

    @Override
    public void finishCheckPwd(final WithdrawalBean bean, final double money) {
        // A correct password sends the envelope as a wallet payment, type 0.
        if (bean.isPwdRight()) {
            if (!NetUtils.isConnected(getApplicationContext())) {
                ToastUtil.showToast("当前网络不可用");
                return;
            }
            mPresenter.sendGroupRedPackage(getIntent().getIntExtra("groupType", -1),
                    money, 0, 1, edtNumber.getText().toString().trim(), getIntent().getStringExtra("groupId"), edtContent.getText().toString());
        } else {
            // On a wrong password the positive button goes to password recovery; the negative
            // button reopens the same password fragment only when the bean allows another try, and
            // its label says so.
            CommomDialog commomDialog = new CommomDialog(this, R.style.dialog, bean.getWaringText(), new CommomDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    dialog.dismiss();
                    if (confirm) {
                        CommonForgetPwdUtil.getInstance().go();
                    } else {
                        if (bean.canReInputPwd()) {
                            payFragment.show(getSupportFragmentManager(), "Pay");
                        }
                    }
                }
            }).setTitle("错误提示").setNegativeButton(bean.canReInputPwd() ? "重新输入" : "取消").setPositiveButton("忘记密码");
            commomDialog.show();
        }
    }

    @Override
    public void finishSend(final String result, int payType) {
        // Branches on the pay type reported back: 0 is a wallet payment that has already
        // completed, 1 is Alipay, and any other value is WeChat. The last two parse the result as
        // JSON for the SDK id and order id.
        if (payType == 0) {
            ToastUtil.showToast("发送成功");
            finish();
        } else if (payType == 1) { //支付宝
            try {
                JSONObject object = new JSONObject(result);
                goAliPay(object.optString("ailiPayId"), object.optString("orderId"));
            } catch (JSONException e) {
                // A malformed result is only logged, so the screen stays open with nothing shown
                // to the user.
                e.printStackTrace();
            }
        } else {
            try {
                JSONObject object = new JSONObject(result);
                goWxPay(object.optString("wechatId"), object.optString("orderId"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void goAliPay(final String aliPayId, final String orderId) {
        // The progress indicator stays up until the SDK calls complete; success closes the screen,
        // while cancel and error only show a message.
        showProgress();
        DevotePay.getInstance().aliPay(this, aliPayId).pay(new PayResult.AliPayCallBack() {
            @Override
            public void cancel() {
                PayErrorUtil.showCancel();
            }

            @Override
            public void complete() {
                hideProgress();
            }

            @Override
            public void error(int code) {
                PayErrorUtil.showAliPayError(code);
            }

            @Override
            public void processing() {
            }

            @Override
            public void success() {
                PayErrorUtil.showMsg("支付完成");
                finish();
            }
        });
    }

    private void goWxPay(final String wechatId, final String orderId) {
        // Same flow as goAliPay, using the WeChat id and WeChat error messages.
        showProgress();
        DevotePay.getInstance().wxPay(wechatId).pay(new PayResult.WXPayCallBack() {
            @Override
            public void cancel() {
                PayErrorUtil.showCancel();
            }

            @Override
            public void complete() {
                hideProgress();
            }

            @Override
            public void error(int code) {
                PayErrorUtil.showWXError(code);
            }

            @Override
            public void success() {
                PayErrorUtil.showMsg("支付完成");
                finish();
            }
        });
    }

    /**
     * 通过订单号查询远程支付结果
     */
    private void checkResult(String orderId) {
        // Asks the result checker about the order; the progress indicator hides on any answer,
        // success closes the screen and failure shows the returned message.
        showProgress();
        if (mCheckRemotePayResultUtil == null) {
            mCheckRemotePayResultUtil = CheckRemotePayResultUtil.getInstance();
        }

        mCheckRemotePayResultUtil.setOrderId(orderId).setCallBack(new CheckRemotePayResultUtil.ResultCallBack() {
            @Override
            public void next(boolean isSuccess, CheckRemotePayResultUtil.PayResultBean payResult, String errorMsg) {
                hideProgress();
                if (isSuccess) {
                    finish();
                } else {
                    ToastUtil.showToast(errorMsg);
                }
            }
        }).start();
    }

    @Override
    public SendGroupRedPackagePresenter initPresenter() {
        return new SendGroupRedPackagePresenter();
    }

    @Override
    public void finishNoMoreMoney() {
        // Server-side counterpart of the balance check in submit, offering the same top-up dialog.
        CommomDialog commomDialog = new CommomDialog(this, R.style.dialog, "您的钱包可用余额不足，请先充值后再试", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                dialog.dismiss();
                if (confirm) {
                    ARouter.getInstance().build("/p02/12/topUp").navigation();
                }
            }
        }).setTitle("温馨提示").setNegativeButton("取消").setPositiveButton("去充值");
        commomDialog.show();
    }

    private void setWalletText() {
        // Applies the wallet label only while wallet is selected, so a balance refresh does not
        // overwrite the WeChat or Alipay label.
        if (mPayType == 2) {
            tvPayType.setText(CustomHtml.fromHtml(getWalletText()));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Watches the count field. Submit is enabled only when both fields are non-empty, the
        // amount parses above zero (unparseable text counts as 0) and the count is positive.
        boolean isAllLoaded = !TextUtils.isEmpty(edtMoney.getText().toString()) && !TextUtils.isEmpty(edtNumber.getText().toString());
        if (isAllLoaded) {
            double money;
            try {
                money = Double.parseDouble(edtMoney.getText().toString());
            } catch (NumberFormatException e) {
                money = 0;
            }
            int number = Integer.parseInt(edtNumber.getText().toString());
            tvSubmit.setEnabled(money > 0 && number > 0);
        } else {
            tvSubmit.setEnabled(false);
        }

        if (!TextUtils.isEmpty(s)) {
            // Counts above 100 are rewritten to "100", which re-enters this watcher with a value
            // within the limit, and the caret is moved to the end.
            if (Integer.parseInt(s.toString()) > 100) {
                edtNumber.setText("100");
                edtNumber.setSelection(edtNumber.getText().length());
                ToastUtil.showToast("红包个数最大值为100");
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
