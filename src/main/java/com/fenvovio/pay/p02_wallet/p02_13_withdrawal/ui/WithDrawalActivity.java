/*
 * Runs the wallet withdrawal screen, taking the user from an amount and a payout channel to a
 * server request. The amount field is limited by a text watcher and input filters. The user picks
 * WeChat or Alipay in a PayTypeDialog, which sets the shared mType. submit checks the input and
 * asks for the payment password in a PayFragment, then an authorization dialog hands off to
 * goAuth. WeChat uses the Umeng uid, while Alipay gets auth params through the presenter, calls
 * back into finishAuthInfo and then uses the SDK userId. Both end in presenter.postWithdrawalInfo,
 * whose result arrives in finishWithdrawalInfo.
 */
package com.fenvovio.pay.p02_wallet.p02_13_withdrawal.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.AppAvilibleUtils;
import com.fenvovio.baselibrary.util.CommonAuthorizedDialogUtils;
import com.fenvovio.baselibrary.util.CommonForgetPwdUtil;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.baselibrary.util.KeyboardUtils;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.dialog.CommomDialog;
import com.fenvovio.baselibrary.widget.paypop.PayFragment;
import com.fenvovio.baselibrary.widget.paypop.PayPwdView;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.pay.p02_wallet.p02_12_topup.view.PayTypeDialog;
import com.fenvovio.pay.p02_wallet.p02_13_withdrawal.bean.WithdrawalBean;
import com.fenvovio.pay.p02_wallet.p02_13_withdrawal.mvp.WithDrawalContract;
import com.fenvovio.pay.p02_wallet.p02_13_withdrawal.mvp.WithDrawalPresenter;
import com.fenvovio.paysdk.DevotePay;
import com.fenvovio.paysdk.callback.AliAuthCallBack;
import com.fenvovio.paysdk.util.AuthBean;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class WithDrawalActivity
        extends BaseMvpActivity<WithDrawalPresenter>
        implements WithDrawalContract.WithDrawalView {

    private ImageView mIvTypeIcon;
    private TextView mTvTypeText;
    private PayTypeDialog mDialog;
    private TextView mTvChoose;
    /**
     * Chosen channel, 0 for WeChat and 1 for Alipay, set only by the dialog callback; it starts at
     * 0, so submit refuses until Alipay is picked.
     */
    private int mType = 0; // 0:微信 1：支付宝
    private EditText mEdtMoney;
    /**
     * Balance string from the "money" intent extra; submit parses it as a double, so it must be
     * numeric.
     */
    private String mTotalMoney;
    private TextView mTvTotalMoney;
    private TextView mTvSubmit;
    private PayFragment payFragment;
    protected int toolBarType = 0;
    private TitleBarView toolBar;

    /**
     * Gson target for the JSON string given to finishAuthInfo; only its "params" field is read and
     * passed to the Alipay SDK.
     */
    private static class ParamsBean {
        String params;
    }

    private void authWX(final String pwd, final String money) {

        // The uid in the returned profile map becomes the account id, sent with channel code 2
        // together with the password and amount captured when goAuth was called.
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                Log.d("onComplete", "onComplete: " + map.get("uid"));
                mPresenter.postWithdrawalInfo(2, money, map.get("uid"), pwd);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                ToastUtil.showToast("授权失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                ToastUtil.showToast("授权取消");
            }
        });
    }

    /**
     * Picks the account-binding path from mType; both paths end in postWithdrawalInfo, with code 2
     * for WeChat and 1 for Alipay.
     */
    private void goAuth(String pwd, String money) {
        if (mType == 0) {
            authWX(pwd, money);
        } else {
            mPresenter.getAliAuthParams(pwd, money);
        }
    }

    private void initListener() {
        mTvChoose.setOnClickListener(v -> {
            KeyboardUtils.HideKeyboard(v);
            // The dialog is built once and reused, so its callback keeps updating the same icon,
            // label and mType fields.
            if (mDialog == null) {
                mDialog = new PayTypeDialog.Builder(this)
                        .setTitle("选择提现方式")
                        .setType(1)
                        .setWxTitle("提现到微信")
                        .setAliTitle("提现到支付宝")
                        .setCallBack(type -> {
                            if (type == 0) {
                                mIvTypeIcon.setBackgroundResource(R.drawable.common_weixin_pay);
                                mTvTypeText.setText("提现到微信");
                                mTvChoose.setText("默认");
                            } else {
                                mIvTypeIcon.setBackgroundResource(R.drawable.common_ic_pay_type_alipay);
                                mTvTypeText.setText("提现到支付宝");
                                mTvChoose.setText("");
                            }
                            mType = type;
                        })
                        .create();
            }
            mDialog.show();
        });
        mEdtMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Calling setText here fires this watcher again before the outer call goes on, so
                // the nested pass sees the rewritten text first.
                if (!TextUtils.isEmpty(s)) {
                    // Typing "." alone becomes "0.", which parses as 0.0 below rather than
                    // starting the field with a bare point.
                    if (s.toString().startsWith(".")) {
                        mEdtMoney.setText("0" + s);
                        mEdtMoney.setSelection(mEdtMoney.getText().length());
                    }
                    String string = mEdtMoney.getText().toString().trim();
                    double total = Double.parseDouble(string);
                    // Example: "2500" parses to 2500, is replaced by "2000.00", and total is set
                    // to 2000, so the button stays enabled.
                    if (total > 2000) {
                        mEdtMoney.setText("2000.00");
                        mEdtMoney.setSelection(mEdtMoney.getText().length());
                        ToastUtil.showToast("单日最高提现金额不可超过2000.00元");
                        total = 2000f;
                    }
                    // The minimum is 0.1: "0.05" disables submit and "0.1" enables it; empty text
                    // also disables it.
                    mTvSubmit.setEnabled(total >= 0.1);
                } else {
                    mTvSubmit.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEdtMoney.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // A leading "." into an empty field is rewritten as "0." plus the existing text.
                if (source.toString().trim().equals(".") && dstart == 0 && dend == 0) {
                    mEdtMoney.setText("0" + source + dest);
                    mEdtMoney.setSelection(mEdtMoney.getText().length());
                }
                // Blocks a third decimal digit when the cursor sits within the last two
                // characters. For dest "12.34" with dstart 5, the point index is 2, 5-2=3 > 2 and
                // 5-5=0 < 3, so the input is dropped. For "12.3" the gap is 2, so a second decimal
                // is still allowed.
                if (dest.toString().contains(".") && dest.length() - dest.toString().indexOf(".") > 2 && (dest.length() - dstart) < 3) {
                    return "";
                }
                return null;
            }
        }, new InputFilter.LengthFilter(7)});
    }

    private void initToolBar() {
        // The layout may lack the title bar, in which case none of the status bar or back wiring
        // applies.
        if (null == toolBar) {
            return;
        }
        toolBarType = toolBar.getStatusBarModeType();
        // A mode type of zero or less gets a fixed status bar alpha of 102 out of 255.
        if (toolBarType <= 0) {
            toolBar.setStatusAlpha(102);
        }
        toolBar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.HideKeyboard(v);
                onBackPressed();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.pay_activity_with_drawal;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mTotalMoney = getIntent().getStringExtra("money");
        toolBar = (TitleBarView) findViewById(R.id.toolBar);
        mIvTypeIcon = (ImageView) findViewById(R.id.iv_icon);
        mTvTypeText = (TextView) findViewById(R.id.tv_type);
        mTvChoose = (TextView) findViewById(R.id.tv_choose);
        mEdtMoney = (EditText) findViewById(R.id.edt_money);
        mTvTotalMoney = (TextView) findViewById(R.id.tv_total_money);
        mTvSubmit = (TextView) findViewById(R.id.tv_submit);
        mTvTotalMoney.setText("当前零钱余额" + mTotalMoney + "元");
        initToolBar();
        initListener();
        // Posting waits until the field is attached before focusing it, and the keyboard opens 500
        // ms after that.
        mEdtMoney.post(() -> {
            mEdtMoney.requestFocus();
            mEdtMoney.postDelayed(() -> {
                KeyboardUtils.ShowKeyboard(mEdtMoney);
            }, 500);
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the channel dialog is showing, any key closes it and the event is consumed instead
        // of reaching the activity.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 点击提现按钮
     */
    public void submit(View v) {
        // Checks run in order and the first failure returns with a toast: WeChat channel, empty
        // amount, leading or trailing point, amount over balance, no network, then the payout app
        // not installed.
        if (mType == 0) {
            ToastUtil.showToast("暂不支持微信提现，后续开通");
            return;
        }
        String money = mEdtMoney.getText().toString().trim();
        if (TextUtils.isEmpty(money)) {
            ToastUtil.showToast("请输入充值金额");
            return;
        }
        if (money.startsWith(".") || money.endsWith(".")) {
            ToastUtil.showToast("金钱格式不正确");
            return;
        }
        // Both strings are compared as doubles, so "100" against a balance of "99.50" is rejected.
        if (Double.parseDouble(money) > Double.parseDouble(mTotalMoney)) {
            ToastUtil.showToast("提现金额不能大于零钱余额");
            return;
        }
        // 网络状态监测
        if (!NetUtils.isConnected(getApplicationContext())) {
            ToastUtil.showToast("当前网络不可用");
            return;
        }
        KeyboardUtils.ShowKeyboard(v);
        // 支付应用安装检测
        if (!AppAvilibleUtils.isInstall(mType == 0)) {
            return;
        }

        payFragment = new PayFragment();

        Bundle extras = new Bundle();
        extras.putString("extra_title", "零钱提现");
        extras.putString("extra_money", money);
        payFragment.setArguments(extras);

        // pwd and money are captured here and travel unchanged through the authorization dialog
        // and goAuth into the final request.
        payFragment.setPaySuccessCallBack(new PayPwdView.InputCallBack() {

            @Override
            public void onInputFinish(String pwd) {
                CommonAuthorizedDialogUtils.getInstance().create(WithDrawalActivity.this, new CommonAuthorizedDialogUtils.CallBack() {
                    @Override
                    public void next() {
                        goAuth(pwd, money);
                    }
                });
                // The password sheet closes right after the authorization dialog is created, and
                // goAuth runs only if that dialog calls next().
                if (payFragment != null) {
                    payFragment.dismiss();
                }
            }
        });
        payFragment.show(getSupportFragmentManager(), "Pay");

    }

    /**
     * 点击全部提现
     */
    public void withdrawalAll(View v) {
        // Fills in the whole balance string; the watcher then applies the 2000 cap and the 0.1
        // minimum to it.
        mEdtMoney.setText(mTotalMoney);
        mEdtMoney.setSelection(mEdtMoney.getText().length());
    }

    @Override
    public void finishWithdrawalInfo(WithdrawalBean withdrawalBean, int type, String money) {
        // On success it opens the result route and finishes this screen; a wrong password opens a
        // dialog; any other failure does nothing visible here.
        if (withdrawalBean.successful()) {
            Postcard postcard = ARouter.getInstance().build("/p02/14/result");
            postcard.withInt("fromType", 1);
            // Maps the request code to the result screen's code: 2 (WeChat) becomes 0, and 1
            // (Alipay) stays 1.
            postcard.withInt("payType", type == 2 ? 0 : type); // 0：微信 1：支付宝
            postcard.withDouble("money", Double.parseDouble(money));
            postcard.navigation();
            finish();
        } else if (!withdrawalBean.isPwdRight()) { // 密码错误
            new CommomDialog(this, R.style.dialog, withdrawalBean.getWaringText(), new CommomDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    dialog.dismiss();
                    // Only the positive "forgot password" button starts password recovery; both
                    // buttons close the dialog.
                    if (confirm) {
                        CommonForgetPwdUtil.getInstance().go();
                    }
                }
            }).setTitle("错误提示").setNegativeButton("取消").setPositiveButton("忘记密码").show();
        }
    }

    @Override
    public void finishAuthInfo(String withdrawalInfo, String pwd, String money) {
        // The progress shown here is hidden in onComplete, which the SDK callback interface
        // provides after success or failure.
        showProgress();
        ParamsBean paramsBean = GsonUtils.parserJsonToObject(withdrawalInfo, ParamsBean.class);
        DevotePay.getInstance().aliAuth(this, paramsBean.params).auth(new AliAuthCallBack() {
            @Override
            public void onFailure(String err) {
                ToastUtil.showToast(err);
            }

            @Override
            public void onSuccess(@NonNull AuthBean authBean) {
                // The Alipay userId replaces the WeChat uid as the account id, sent with channel
                // code 1.
                mPresenter.postWithdrawalInfo(1, money, authBean.userId, pwd);
            }

            @Override
            public void onComplete() {
                hideProgress();
            }
        });
    }

    @Override
    public WithDrawalPresenter initPresenter() {
        return new WithDrawalPresenter();
    }
}
