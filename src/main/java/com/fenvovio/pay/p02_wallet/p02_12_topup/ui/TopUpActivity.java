/*
 * Top-up screen where the user enters an amount and picks one of two payment methods. Submitting
 * asks the presenter for server pay parameters and then launches the matching pay SDK flow. Input
 * is shaped while typing: a leading dot gets a 0 in front, decimals stop at two, length is capped
 * at seven, amounts above 2000 are clamped, and submit is enabled only from 0.1 upward. A
 * successful payment opens the result route with the method and amount and closes this screen.
 * mType is shared between the chooser dialog, submit and the presenter request.
 */
package com.fenvovio.pay.p02_wallet.p02_12_topup.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.fenvovio.baselibrary.util.CheckRemotePayResultUtil;
import com.fenvovio.baselibrary.util.CommonAuthorizedDialogUtils;
import com.fenvovio.baselibrary.util.KeyboardUtils;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.pay.p02_wallet.p02_12_topup.mvp.TopUpContract;
import com.fenvovio.pay.p02_wallet.p02_12_topup.mvp.TopUpPresenter;
import com.fenvovio.pay.p02_wallet.p02_12_topup.view.PayTypeDialog;
import com.fenvovio.pay.p03_red_envelopes.p03_01_group_send_red_package.bean.PayParamsBean;
import com.fenvovio.paysdk.DevotePay;
import com.fenvovio.paysdk.callback.PayResult;
import com.fenvovio.paysdk.util.PayErrorUtil;

/**
 * 充值界面
 */
public class TopUpActivity extends BaseMvpActivity<TopUpPresenter> implements TopUpContract.TopUpView{

    private TitleBarView toolBar;
    private ImageView ivTypeIcon;
    private TextView tvTypeText;
    private TextView tvChoose;
    private EditText edtMoney;
    private TextView tvSubmit;

    /**
     * Filled from the title bar; a value of zero or below gives the status area an alpha of 0x66.
     */
    protected int toolBarType = 0;//状态栏模式的值
    private PayTypeDialog mDialog;
    /**
     * Starts at 0 and is set to whatever type the chooser dialog reports; it is sent to the
     * presenter unchanged.
     */
    private int mType = 0;//选中充值方式（wx，ali）
    private CheckRemotePayResultUtil mCheckRemotePayResultUtil;//远程支付核实工具类

    @Override
    public TopUpPresenter initPresenter() {
        return new TopUpPresenter();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initUI();
        initToolbar();
        initListener();

        // post defers the focus request until after this setup has run, and the keyboard follows a
        // further 500 ms later.
        edtMoney.post(new Runnable() {
            @Override
            public void run() {
                edtMoney.requestFocus();
                edtMoney.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        KeyboardUtils.ShowKeyboard(edtMoney);
                    }
                },500);
            }
        });
    }

    /**
     * 初始化UI
     */
    private void initUI() {
        toolBar = (TitleBarView) findViewById(R.id.toolBar);
        ivTypeIcon = (ImageView) findViewById(R.id.iv_icon);
        tvTypeText = (TextView) findViewById(R.id.tv_type);
        tvChoose = (TextView) findViewById(R.id.tv_choose);
        edtMoney = (EditText) findViewById(R.id.edt_money);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);

        // Two filters run in order: the decimal rule below, then a seven-character cap, which
        // still fits the clamped text "2000.00".
        edtMoney.setFilters(new InputFilter[]{
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        // A lone dot typed into an empty position is rewritten as "0" plus the dot
                        // plus the existing text, and the cursor moves to the end.
                        if (source.toString().trim().equals(".") && (dstart==0) && dend==0) {
                            edtMoney.setText("0"+source+dest);
                            edtMoney.setSelection(edtMoney.getText().length());
                        }
                        if(dest.toString().contains(".")) {//包含"."时，限制小数位数
                            // The first test means two digits already follow the dot; the second
                            // means the edit falls within the last two characters. For "12.34",
                            // 5-2=3>2, so typing at dstart 5 (5-5=0) or dstart 3 (5-3=2) is
                            // rejected, while typing at dstart 0 (5-0=5) is allowed.
                            if((dest.length() - dest.toString().indexOf(".") > 2) && (dest.length()-dstart < 3)) {//已有两位小数时，不再允许在小数部分输入
                                return "";
                            }
                        }
                        // Returning null keeps the typed source; the empty string above drops it.
                        return null;
                    }
                },
                new InputFilter.LengthFilter(7)
        });
    }

    /**
     * 初始化标题栏
     */
    private void initToolbar() {
        if(toolBar == null)
            return;

        toolBarType = toolBar.getStatusBarModeType();
        if(toolBarType <= 0){
            toolBar.setStatusAlpha(0x66);
        }

        toolBar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.HideKeyboard(v);
                onBackPressed();
            }
        });
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        tvChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.HideKeyboard(v);
                // The dialog and its callback are built only on the first tap and then reused on
                // later taps.
                if(mDialog == null){
                    mDialog = new PayTypeDialog.Builder(TopUpActivity.this)
                            .setTitle("选择充值方式")
                            .setWxTitle("微信充值")
                            .setAliTitle("支付宝充值")
                            .setType(0)
                            .setCallBack(new PayTypeDialog.ChooseCallBack() {
                                @Override
                                public void next(int type) {
                                    // Type 0 shows the wx icon and label plus a recommendation
                                    // tag; any other type shows the ali icon and clears the tag.
                                    if(type == 0){
                                        ivTypeIcon.setBackgroundResource(R.drawable.common_weixin_pay);
                                        tvTypeText.setText("微信充值");
                                        tvChoose.setText("推荐");
                                    }else{//支付宝支付
                                        ivTypeIcon.setBackgroundResource(R.drawable.common_ic_pay_type_alipay);
                                        tvTypeText.setText("支付宝充值");
                                        tvChoose.setText("");
                                    }
                                    mType = type;
                                }
                            }).create();
                }
                mDialog.show();
            }
        });

        edtMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text disables submit and skips parsing.
                if(TextUtils.isEmpty(s)){
                    tvSubmit.setEnabled(false);
                }else{
                    //以“.”开头时，“.”前补“0”
                    if (s.toString().startsWith(".")) {
                        // This setText runs the listener again with the corrected text. The parse
                        // below reads the field rather than s, so ".5" is read as "0.5".
                        TopUpActivity.this.edtMoney.setText("0" + s);
                        TopUpActivity.this.edtMoney.setSelection(TopUpActivity.this.edtMoney.getText().length());
                    }

                    double money = Double.parseDouble(edtMoney.getText().toString().trim());

                    // Above 2000, the text becomes "2000.00" with a toast; that setText runs this
                    // listener again, where 2000 passes unclamped and enables submit.
                    if(money > 2000){
                        edtMoney.setText("2000.00");
                        edtMoney.setSelection(edtMoney.getText().length());
                        ToastUtil.showToast("最大金额为2000元");

                        money = 2000;
                    }
                    // The minimum is 0.1, so "0.05" leaves submit disabled and "0.1" enables it.
                    tvSubmit.setEnabled((money >= 0.1) ? true : false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 核实远程支付结果，成功后跳转‘支付结果’界面
     */
    private void checkResult(String orderId, final double money, final int type) {
        // Gets the checker from getInstance, binds it to the order id and starts it. A confirmed
        // result opens the result route with the given type and amount and closes this screen;
        // otherwise the message is toasted.
        showProgress();
        if(mCheckRemotePayResultUtil == null){
            mCheckRemotePayResultUtil = CheckRemotePayResultUtil.getInstance();
        }
        mCheckRemotePayResultUtil.setOrderId(orderId).setCallBack(new CheckRemotePayResultUtil.ResultCallBack() {
            @Override
            public void next(boolean status, CheckRemotePayResultUtil.PayResultBean data, String msg) {
                hideProgress();
                if(status){
                    Postcard postcard = ARouter.getInstance().build("/p02/14/result");
                    postcard.withInt("fromType", 0);
                    postcard.withInt("payType",type);//支付方式
                    postcard.withDouble("money",money);
                    postcard.navigation();
                    finish();
                }else{
                    ToastUtil.showToast(msg);
                }
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The checker is released and cleared on destroy; the null check covers cases where no
        // check was ever started.
        if(mCheckRemotePayResultUtil != null){
            mCheckRemotePayResultUtil.onDestroy();
            mCheckRemotePayResultUtil = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the chooser is showing, any key only closes it and is consumed; otherwise the
        // default key handling runs.
        if(mDialog != null && mDialog.isShowing()){
            mDialog.dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pay_activity_top_up;
    }

    /**
     * 提交充值
     */
    public void submit(View view) {
        // Checks run in order (empty text, a leading or trailing dot, no network, the chosen
        // method's app) and each one can stop the submission.
        final String money = edtMoney.getText().toString().trim();
        if(TextUtils.isEmpty(money)){
            ToastUtil.showToast("请输入充值金额");
            return;
        }else if(money.startsWith(".") || money.endsWith(".")){
            ToastUtil.showToast("金钱格式不正确");
            return;
        }

        if(!NetUtils.isConnected(getApplicationContext())){
            ToastUtil.showToast("当前网络不可用");
            return;
        }

        // true is passed for method 0 and false for any other; a false result ends submission here
        // with no toast from this screen.
        if(!AppAvilibleUtils.isInstall((mType == 0) ? true : false)){
            return;
        }

        KeyboardUtils.HideKeyboard(view);
        // The presenter is called only from this dialog's next callback, with the trimmed amount
        // text and the current mType.
        CommonAuthorizedDialogUtils.getInstance().create(TopUpActivity.this, new CommonAuthorizedDialogUtils.CallBack() {
            @Override
            public void next() {
                mPresenter.getPayParams(money,mType);
            }
        });
    }

    /**
     * 拿到支付参数后调起对应支付
     */
    @Override
    public void finishPayParams(PayParamsBean data, double money, int type) {
        // type is echoed back from the presenter, so it is mType as it was at submit; 0 goes to
        // wxPay and anything else goes to aliPay.
        if(type == 0){
            wxPay(data,money);
        }else{
            aliPay(data,money);
        }
    }

    /**
     * 调起微信支付
     * @param data
     * @param money
     */
    private void wxPay(PayParamsBean data,final double money) {

        // Progress is hidden only in complete(); error and cancel just show their messages.
        showProgress();

        // The server's pay string is passed to the SDK; it is empty if the reply lacked that key.
        String payStr = (String) data.getReyPayStr();

        DevotePay.getInstance().wxPay(payStr).pay(new PayResult.WXPayCallBack() {
            @Override
            public void error(int status) {
                PayErrorUtil.showWXError(status);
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
            public void success() {//微信支付成功，跳转‘支付结果’-成功界面
                // payType is 0 here and 1 in aliPay to match the method; fromType is 0 on every
                // route this screen opens.
                Postcard postcard = ARouter.getInstance().build("/p02/14/result");
                postcard.withInt("fromType", 0);
                postcard.withInt("payType",0);//支付方式
                postcard.withDouble("money",money);
                postcard.navigation();
                finish();
            }
        });
    }

    /**
     * 调起支付宝支付
     * @param data
     * @param money
     */
    private void aliPay(PayParamsBean data, final double money){
        showProgress();

        String payStr = (String) data.getReyPayStr();

        DevotePay.getInstance().aliPay(this,payStr).pay(new PayResult.AliPayCallBack() {
            @Override
            public void success() {//支付成功，跳转‘支付结果’-成功界面
                Postcard postcard = ARouter.getInstance().build("/p02/14/result");
                postcard.withInt("fromType", 0);
                postcard.withInt("payType",1);//支付方式
                postcard.withDouble("money",money);
                postcard.navigation();
                finish();
            }

            // Nothing happens for the processing outcome, so there is no navigation or message for
            // it.
            @Override
            public void processing() {}

            @Override
            public void error(int status) {
                PayErrorUtil.showAliPayError(status);
            }

            @Override
            public void cancel() {
                PayErrorUtil.showCancel();
            }

            @Override
            public void complete() {
                hideProgress();
            }
        });
    }
}
