/*
 * Runs a money-transfer screen that sends funds to the user named by the "toUserId" intent extra,
 * driving a presenter and reacting to its view callbacks. On start it asks for the caller's
 * balance, transfer cap and pay-password flag, and for the recipient's name, avatar, rank and
 * verification state. A submit passes recipient, password and amount checks; wallet payments then
 * collect a password, send the transfer and confirm the returned order before opening the success
 * screen. Alipay and WeChat payments instead hand the server's payment payload to the DevotePay
 * SDK. Fields such as payType, pwd, id_2, errNum, balance and maxTransfer carry state between
 * these steps.
 */
package com.fenvovio.pay.p04_transfer_account.p04_01_transfer_money.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.CommonForgetPwdUtil;
import com.fenvovio.baselibrary.util.CommonInputFilterMoney;
import com.fenvovio.baselibrary.util.CustomHtml;
import com.fenvovio.baselibrary.util.KeyboardUtils;
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.RankUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.RoundImageView;
import com.fenvovio.baselibrary.widget.dialog.CommomDialog;
import com.fenvovio.baselibrary.widget.paypop.PayFragment;
import com.fenvovio.baselibrary.widget.paypop.PayPwdView;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.pay.p02_wallet.p02_12_topup.view.PayTypeDialog;
import com.fenvovio.pay.p04_transfer_account.p04_01_transfer_money.bean.ToTransferInfoBean;
import com.fenvovio.pay.p04_transfer_account.p04_01_transfer_money.bean.TransferInfoBean;
import com.fenvovio.pay.p04_transfer_account.p04_01_transfer_money.mvp.TransferMoneyContract;
import com.fenvovio.pay.p04_transfer_account.p04_01_transfer_money.mvp.TransferMoneyPresenter;
import com.fenvovio.paysdk.DevotePay;
import com.fenvovio.paysdk.callback.PayResult;
import com.fenvovio.paysdk.util.PayErrorUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the presenter's view (the query, transfer and confirm callbacks), as the click handler
 * for the pay-way row and submit button, and as the password fragment's input callback through
 * onInputFinish.
 */
public class TransferMoneyActivity extends BaseMvpActivity<TransferMoneyPresenter> implements TransferMoneyContract.TransferMoneyView, View.OnClickListener, PayPwdView.InputCallBack {
    private TitleBarView toolBar;

    /**
     * Status bar mode read from the title bar in initTitleBar; a value of zero or less makes
     * initTitleBar call setStatusAlpha(102). The initLocation parameter and the choice-dialog
     * callback parameter of the same name shadow it.
     */
    protected int type = 0;

    private EditText edt_money, et_remark;

    private TextView tv_title, tv_name, tv_down, tv_submit;

    private RoundImageView iv_image_head;

    private ImageView iv_wallet, iv_level;

    private RelativeLayout rl_pay_way;

    private PayTypeDialog payTypeDialog;

    /**
     * Set from the pay-type dialog, whose type values map in reverse: dialog 2 gives 0, dialog 1
     * gives 1, dialog 0 gives 2.
     */
    private int payType = 0; // 0 零钱,1 支付宝, 2 微信

    private ScrollView sc_ll;

    /**
     * Null or empty when the extra is missing; initLocation then skips the recipient lookup and
     * the transfer request.
     */
    private String toId = "";

    /**
     * Filled by onInputFinish and sent with every transfer request, including Alipay and WeChat
     * ones, where it keeps whatever was last entered (empty at first).
     */
    private String pwd = "";

    /**
     * Order id from the last wallet transfer response; initLocation(3) needs it to confirm, and
     * payOrderBackCall passes it to the success screen.
     */
    private String id_2 = "";

    /**
     * Password-entry dialog; reused by payInputDialog and set back to null whenever it is
     * dismissed here, so the next request builds a new one.
     */
    private PayFragment fragment;

    /**
     * Recipient's status, set by affirmRealName; it stays 0 until that response arrives, so an
     * early submit shows the warning dialog.
     */
    private int isRealName = 0;  // 0 未认证， 1 已认证

    /**
     * Rebuilt when the balance arrives; the pay-type dialog copies it only when that dialog is
     * first built.
     */
    private String balanceHtml = "";

    /**
     * Caller's flag from the balance query; 0 blocks wallet submits with the set-password prompt.
     */
    private int isPayPwd = 0;

    /**
     * Server strings, empty until queryMyBalanceRecord runs; submitTransfer parses both as doubles
     * and re-queries while either is empty.
     */
    private String maxTransfer = "",balance = "";

    /**
     * -1 before any wallet attempt, then the overNum of the last response; 0 makes submitTransfer
     * show the lock dialog instead of asking for a password.
     */
    private int errNum = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_p04_01_transfer_money;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // initUI must run first because the other steps use the views it finds.
        initTitleBar();
        initUI();
        initScroll();
        initListener();
        initData();
    }

    @Override
    public TransferMoneyPresenter initPresenter() {
        return new TransferMoneyPresenter();
    }

    private void initUI() {
        rl_pay_way = findViewById(R.id.rl_pay_way);

        iv_wallet = findViewById(R.id.iv_wallet);

        tv_title = findViewById(R.id.tv_title);

        tv_down = findViewById(R.id.tv_down);

        iv_image_head = findViewById(R.id.iv_image_head);

        iv_level = findViewById(R.id.iv_level);

        tv_name = findViewById(R.id.tv_name);

        edt_money = findViewById(R.id.edt_money);

        et_remark = findViewById(R.id.et_remark);

        tv_submit = findViewById(R.id.tv_submit);

        sc_ll = findViewById(R.id.sc_ll);

        rl_pay_way.setOnClickListener(this);
        tv_submit.setOnClickListener(this);

        et_remark.setHint(CustomHtml.fromHtml("<font color='#ff8900'>添加转账说明</font><font color='#999999'>（10字以内）</font>"));
    }

    private void initScroll() {
        // Only on API 19 and later does the layout listener keep the scroll area clear of the soft
        // keyboard.
        if (Build.VERSION.SDK_INT >= 19) {
            final View decorView = getWindow().getDecorView();
            decorView.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            Rect r = new Rect();
                            //获取当前界面可视部分
                            decorView.getWindowVisibleDisplayFrame(r);
                            // The gap between the root height and the visible frame bottom is the
                            // space the keyboard covers, e.g. root 2000, visible bottom 1200,
                            // navigation bar 100 gives a 700 px bottom margin.
                            int screenHeight = decorView.getRootView().getHeight();
                            boolean hasNavigationBar = checkDeviceHasNavigationBar(TransferMoneyActivity.this);
                            int heightDifference = screenHeight - r.bottom;
                            if (hasNavigationBar) {
                                int navigationBarHeight = getNavigationBarHeight(TransferMoneyActivity.this);
                                heightDifference = heightDifference - navigationBarHeight;
                            }
                            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) sc_ll.getLayoutParams();
                            // Every layout pass calls this listener again, so the margin is set
                            // and a relayout requested only when the value actually changes.
                            if (linearParams.bottomMargin != heightDifference) {
                                linearParams.setMargins(0, 0, 0, heightDifference);
                                sc_ll.requestLayout();
                            }
                        }
                    });
        }
    }

    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        // Looks up the platform's navigation bar dimension by name and returns its size in pixels.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    /**
     * 判断是否有底部导航栏
     */
    @SuppressLint("NewApi")
    public static boolean checkDeviceHasNavigationBar(Context context) {
        // Treats the device as having an on-screen navigation bar when it reports neither a
        // permanent menu key nor a hardware back key.
        boolean hasKey = ViewConfiguration.get(context).hasPermanentMenuKey();
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        return !hasKey && !hasBackKey;
    }

    private void initTitleBar() {
        toolBar = findViewById(R.id.toolBar);
        // Layouts without a toolBar view get no title bar setup.
        if (toolBar == null) {
            return;
        }
        type = toolBar.getStatusBarModeType();
        if (type <= 0) {
            toolBar.setStatusAlpha(102);
        }
        toolBar.setTitleMainText("转账")
                .setTitleMainTextColor(Color.parseColor("#333333"))
                .setLeftTextDrawable(R.drawable.common_mine_close)
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The keyboard is hidden before the activity is finished so it does not
                        // stay on screen.
                        KeyboardUtils.HideKeyboard(v);
                        AppManager.getAppManager().finishActivity(TransferMoneyActivity.this);
                    }
                });
    }

    private void initData() {
        // May be null when the extra is absent; every later use goes through TextUtils.isEmpty,
        // which treats null as empty.
        toId = getIntent().getStringExtra("toUserId");
        // Placeholder until the balance query returns; Java prints the double 0.00 as "0.0" in
        // this concatenation.
        balanceHtml = "<font color = '#333333'>零钱支付</font><small><font color = '#333333'>（可用金额</font>&nbsp;<font color = '#FF463C'>¥" + 0.00 + "</font><font color = '#333333'>）</font></small>";
        tv_title.setText(CustomHtml.fromHtml(balanceHtml));
        // Turning off saved state means the amount field starts empty after the activity is
        // recreated rather than restoring old text.
        edt_money.setSaveEnabled(false);
        edt_money.setFilters(new InputFilter[]{new CommonInputFilterMoney(), new InputFilter.LengthFilter(7)});
        // Starts the balance and recipient queries, then disables submit because the amount field
        // is still empty.
        initLocation(1);
        changeBtn();
    }

    private void initListener() {
        edt_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text, a lone "." and text beginning "0.00" skip the cap check; anything
                // else is parsed and compared against 2000.
                if (!TextUtils.isEmpty(s) && !s.toString().equals(".") && !s.toString().startsWith("0.00")) {
                    if (Double.parseDouble(s.toString()) > 2000) {
                        ToastUtil.showToast("最大金额为" + maxTransfer + "元");
                        // Setting the text fires this method again with "2000.00", which is not
                        // above 2000, so the reset happens once; the toast shows maxTransfer,
                        // which is empty before the balance arrives.
                        edt_money.setText("2000.00");
                        edt_money.setSelection(edt_money.getText().length());
                    }
                }
                changeBtn();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edt_money.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // A "." typed into position 0 rewrites the field as "0" plus the dot plus the
                // existing text and moves the cursor to the end.
                if (source.toString().trim().equals(".") && dstart == 0 && dend == 0) {
                    edt_money.setText("0" + source + dest);
                    edt_money.setSelection(edt_money.getText().length());
                }

                // Rejects input once two decimals exist and the edit is near the end, e.g. dest
                // "12.34" with dstart 5 gives 5-2=3 and 5-5=0, so the edit is dropped; an insert
                // at dstart 0 gives 5-0=5 and is allowed.
                if (dest.toString().contains(".") && dest.length() - dest.toString().indexOf(".") > 2 && dest.length() - dstart < 3) {
                    return "";
                }
                return null;
            }
        }, new InputFilter.LengthFilter(7)});
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Rapid repeated clicks are dropped before any dialog or request starts.
        if (MultiClickUtil.isMultiClick()) {
            return;
        }
        if (id == R.id.rl_pay_way) {
            choiceDialog();
        } else if (id == R.id.tv_submit) {
            // Checks run in order: recipient verification, then a pay password for wallet
            // payments, then a non-empty amount; the verification warning's confirm continues with
            // submitTransfer.
            if (isRealName == 0) {
                securityDialog();
            } else {
                if (isPayPwd == 0 && payType == 0) {
                    setPwdDialog();
                } else {
                    if (TextUtils.isEmpty(edt_money.getText().toString())) {
                        ToastUtil.showToast("请输入转账金额");
                    } else {
                        submitTransfer();
                    }
                }
            }
        }
    }

    /**
     * 1 查询余额及对方信息，2 发起转账，3 转账回调
     */
    public void initLocation(int type) {
        // With no network only a toast is shown and no request is sent.
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("网络不可用");
            return;
        }
        if (type == 1) {
            mPresenter.queryMyBalanceRecord();
            if (!TextUtils.isEmpty(toId)) {
                mPresenter.affirmRealName(toId);
            }
        } else if (type == 2) {
            if (!TextUtils.isEmpty(toId)) {
                // Sends the amount and remark as typed, together with pwd, the recipient and
                // payType; type values other than 1, 2 and 3 do nothing.
                mPresenter.setTransRedBag(edt_money.getText().toString(), et_remark.getText().toString(), pwd, toId, payType);
            }
        } else if (type == 3) {
            if (!TextUtils.isEmpty(id_2)) {
                mPresenter.payOrderBackCall(id_2);
            }
        }
    }

    /**
     * 修改按钮
     */
    public void changeBtn() {
        // Trimming means an amount of only spaces still leaves submit disabled.
        if (TextUtils.isEmpty(edt_money.getText().toString().trim())) {
            tv_submit.setEnabled(false);
        } else {
            tv_submit.setEnabled(true);
        }
    }

    private void submitTransfer() {
        // Wallet checks run in order: positive amount, at most maxTransfer, at most balance, then
        // lock state. While maxTransfer or balance is still empty because the balance query has
        // not returned, the query is sent again instead.
        if (payType == 0) {
            if (TextUtils.isEmpty(maxTransfer) || TextUtils.isEmpty(balance)) {
                ToastUtil.showToast("正在获取余额，请稍后再试");
                initLocation(1);
            } else if (Double.parseDouble(edt_money.getText().toString()) <= 0) {
                ToastUtil.showToast("最低转账金额0.01元");
            } else {
                // The amount is compared as a double, e.g. "150.5" against a cap of "200" passes,
                // then against a balance of "100" fails and opens the top-up dialog.
                if (Double.parseDouble(edt_money.getText().toString()) > Double.parseDouble(maxTransfer)) {
                    ToastUtil.showToast("输入金额大于最大转账金额");
                } else {
                    if (Double.parseDouble(edt_money.getText().toString()) > Double.parseDouble(balance)) {
                        CommomDialog dialog = new CommomDialog(TransferMoneyActivity.this, R.style.dialog, "您的钱包可用余额不足，请先充值后再试", new CommomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirmed) {
                                dialog.dismiss();
                                if (confirmed) {
                                    // Confirming opens the top-up screen; either button closes the
                                    // dialog.
                                    ARouter.getInstance().build("/p02/12/topUp").navigation();
                                }
                            }
                        }).setTitle("温馨提示").setNegativeButton("取消").setPositiveButton("去充值");
                        dialog.show();
                    } else {
                        // A lock reported by an earlier response is shown straight away without
                        // asking for the password again.
                        if (errNum == 0) {
                            errorDialog(errNum);
                        } else {
                            payInputDialog();
                        }
                    }
                }
            }
        } else if (payType == 1 || payType == 2) {
            // Third-party payments send the transfer request at once, with no local amount checks
            // and no password prompt.
            initLocation(2);
        }
    }

    /**
     * 转账回调
     */
    @Override
    public void payOrderBackCall() {
        // Runs after the type 3 confirmation succeeds; the success screen receives the wallet
        // order id, then this screen closes.
        ToastUtil.showToast("转账完成");
        Postcard postcard = ARouter.getInstance().build("/p04/01/ui/TransferSuccessActivity");
        postcard.withString("orderId", id_2);
        postcard.navigation();
        AppManager.getAppManager().finishActivity(this);
    }

    /**
     * 转账回调错误
     */
    @Override
    public void payOrderBackCallError(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    /**
     * 选择支付方式
     */
    private void choiceDialog() {
        // Hides the keyboard so it does not cover the dialog.
        KeyboardUtils.HideKeyboard(rl_pay_way);
        // Built once and reused, so its wallet title shows balanceHtml as it was at build time.
        if (payTypeDialog == null) {
            payTypeDialog = new PayTypeDialog.Builder(this)
                    .setTitle("选择支付方式")
                    .setType(2)
                    .setWxTitle("微信支付")
                    .setAliTitle("支付宝支付")
                    .setWelletTitle(balanceHtml)
                    .setCallBack(new PayTypeDialog.ChooseCallBack() {
                        @Override
                        public void next(int type) {
                            if (type == 2) {
                                iv_wallet.setImageResource(R.drawable.common_wallet_pay);
                                // Choosing the wallet restores the current balance text and the
                                // label under it.
                                tv_title.setText(CustomHtml.fromHtml(balanceHtml));
                                tv_down.setText("推荐");
                                payType = 0;
                            } else if (type == 1) {
                                iv_wallet.setImageResource(R.drawable.common_ic_pay_type_alipay);
                                tv_title.setText("支付宝支付");
                                tv_down.setText("");
                                payType = 1;
                            } else if (type == 0) {
                                iv_wallet.setImageResource(R.drawable.common_weixin_pay);
                                tv_title.setText("微信支付");
                                tv_down.setText("");
                                payType = 2;
                            }
                        }
                    }).create();
        }
        payTypeDialog.show();
    }

    @Override
    public void onInputFinish(String password) {
        // Closes the password dialog and drops it before sending the transfer.
        if (fragment != null) {
            fragment.dismiss();
            fragment = null;
        }
        pwd = password;
        // Sends the transfer with the password just entered.
        initLocation(2);
    }

    @Override
    public void showProgress() {
        // Adds a loading dialog to the base progress handling; hideProgress closes it.
        super.showProgress();
        createLoadingDialog(getString(R.string.loading));
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }

    /***查询我的零钱最新一条数据*/
    @Override
    public void queryMyBalanceRecord(TransferInfoBean bean) {
        // A null bean leaves balance and maxTransfer empty, so submitTransfer keeps asking for
        // them again.
        if (bean == null) {
            return;
        }
        balance = bean.getBalanceRecord();
        balanceHtml = "<font color = '#333333'>零钱支付</font><small><font color = '#333333'>（可用金额</font>&nbsp;<font color = '#FF463C'>¥" + bean.getBalanceRecord() + "</font><font color = '#333333'>）</font></small>";
        tv_title.setText(CustomHtml.fromHtml(balanceHtml));
        // The cap and the pay-password flag come from the same response as the balance, so all
        // three arrive together.
        maxTransfer = bean.getMaxTransfer();
        isPayPwd = bean.getIsPayPwd();
        // Stores the caller's own verification flag in shared preferences; the isRealName field
        // describes the recipient, not the caller.
        SpUtils.put("isRealName", bean.getIsRealName());
    }

    @Override
    public void queryMyBalanceRecordError(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    /***验证对方信息**/
    @Override
    public void affirmRealName(ToTransferInfoBean bean) {
        if (bean == null) {
            return;
        }
        tv_name.setText(bean.getNickName());
        // The avatar path from the server is prefixed with the resource server address.
        ImageLoader.loadImageView(this, AppConfig.SERVER_RESOURCE_URL + bean.getAvatarUri(), iv_image_head);
        bean.getRank();
        // The rank badge image comes from RankUtils for the recipient's rank.
        iv_level.setImageResource(RankUtils.getInstance().getImage(bean.getRank()));
        // Once this is 1, submits skip the verification warning.
        isRealName = bean.getIsRealName();
    }

    @Override
    public void affirmRealNameError(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    /***转账完成**/
    @Override
    public void setTransRedBag(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Branches on the current payType, so the user must not switch pay type between
            // sending and receiving the response.
            if (payType == 0) {
                // optInt yields 0 for a missing key, so a response without isRight goes on to
                // confirmation and one without overNum counts as locked.
                int isRight = jsonObject.optInt("isRight");
                int overNum = jsonObject.optInt("overNum");
                errNum = overNum;
                id_2 = jsonObject.optString("orderId");
                // isRight of 1 marks a wrong password; otherwise the order is confirmed with
                // initLocation(3) using the order id just stored.
                if (isRight == 1) {
                    errorDialog(overNum);
                } else {
                    initLocation(3);
                }
            } else if (payType == 1) {
                String payString = jsonObject.optString("payString");
                if (TextUtils.isEmpty(payString)) {
                    return;
                }
                // The loading dialog stays up until the SDK's complete callback hides it.
                showProgress();
                DevotePay.getInstance().aliPay(TransferMoneyActivity.this, payString).pay(new PayResult.AliPayCallBack() {
                    @Override
                    public void success() {
                        PayErrorUtil.showMsg("支付完成");
                        // A successful Alipay payment closes the screen directly without opening
                        // the transfer success screen.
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
                    public void error(int code) {
                        PayErrorUtil.showAliPayError(code);
                    }

                    @Override
                    public void complete() {
                        hideProgress();
                    }
                });
            } else if (payType == 2) {
                String payMap = jsonObject.optString("payMap");
                if (TextUtils.isEmpty(payMap)) {
                    return;
                }
                showProgress();
                // WeChat payments follow the same path as Alipay but use the payMap field and
                // WeChat error messages.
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
                    public void error(int code) {
                        PayErrorUtil.showWXError(code);
                    }

                    @Override
                    public void complete() {
                        hideProgress();
                    }
                });
            }
        } catch (JSONException e) {
            // A malformed response is only logged; the screen stays as it was.
            e.printStackTrace();
        }

    }

    @Override
    public void setTransRedBagError(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    //输入密码
    private void payInputDialog() {
        if (fragment == null) {
            fragment = new PayFragment();
        }
        Bundle bundle = new Bundle();
        // The dialog shows the recipient's displayed name, the amount text and a fixed transfer
        // label.
        bundle.putString("extra_title", tv_name.getText().toString());
        bundle.putString("extra_money", edt_money.getText().toString());
        bundle.putString("extra_type", "转账");
        fragment.setArguments(bundle);
        // Registers this activity so onInputFinish receives the entered password.
        fragment.setPaySuccessCallBack(this);
        fragment.show(getSupportFragmentManager(), "TransferPay");
    }

    public void setPwdDialog() {
        CommomDialog dialog = new CommomDialog(TransferMoneyActivity.this, 0, "您的账户存在安全风险，请您设置支付密码", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirmed) {
                if (confirmed) {
                    // Confirming opens the pay-password settings screen with setPwd set to true;
                    // either button closes the dialog.
                    Postcard postcard = ARouter.getInstance().build("/p02/03/settingPwd");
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
        dialog.setTitle("支付安全提醒").show();
    }

    /**
     * 安全提醒
     */
    public void securityDialog() {
        CommomDialog dialog = new CommomDialog(TransferMoneyActivity.this, 0, "对方尚未实名认证，为保证钱款安全，建议核实后转账", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirmed) {
                // Repeated taps on the dialog buttons are dropped so the transfer is not started
                // twice.
                if (MultiClickUtil.isMultiClick()) {
                    return;
                }
                if (confirmed) {
                    // Closes any password dialog still showing before the wallet checks run again.
                    if (fragment != null) {
                        fragment.dismiss();
                        fragment = null;
                    }
                    submitTransfer();
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                }
            }
        });
        dialog.setPositiveButton("继续转账");
        dialog.setNegativeButton("取消");
        dialog.setTitle("安全提醒").show();
    }


    /**
     * 密码错误提示
     */
    public void errorDialog(int overNum) {
        String msg = "";
        String negativeText = "";
        // An overNum of 0 means the password is locked; any other value is the attempts left, e.g.
        // 2 gives a message saying two tries remain and a retry button.
        if (overNum == 0) {
            msg = "支付密码已被锁定，请您次日再重试";
            negativeText = "取消";
        } else {
            msg = "支付密码不正确，您还可以输入" + overNum + "次";
            negativeText = "重新输入";
        }
        CommomDialog dialog = new CommomDialog(TransferMoneyActivity.this, 0, msg, new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirmed) {
                if (confirmed) {
                    dialog.dismiss();
                    // The positive button always starts the forgot-password flow.
                    CommonForgetPwdUtil.getInstance().go();
                } else {
                    dialog.dismiss();
                    // Retry reopens password entry only while attempts remain; when locked, cancel
                    // just closes.
                    if (overNum != 0) {
                        payInputDialog();
                    }
                }
            }
        });
        dialog.setPositiveButton("忘记密码");
        dialog.setNegativeButton(negativeText);
        dialog.setTitle("错误提示").show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first closes the pay-type dialog and consumes the key; if the dialog exists but
            // is hidden, dropping it makes the next choiceDialog rebuild it with the current
            // balanceHtml.
            if (payTypeDialog != null) {
                if (payTypeDialog.isShowing()) {
                    payTypeDialog.dismiss();
                    return true;
                } else {
                    payTypeDialog = null;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
