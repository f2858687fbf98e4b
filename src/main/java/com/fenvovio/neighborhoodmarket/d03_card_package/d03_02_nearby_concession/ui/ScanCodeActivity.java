/*
 * Shows a payment QR code with its text and the user's wallet balance, and is opened through an
 * ARouter route with codeType and someId intent extras. initViews sets up the title bar and binds
 * the views and listeners. initData then reads the extras and, when the network is connected, asks
 * the presenter for both the code and the wallet at once. The presenter calls back into
 * showVipQrCode, showVipQrCodeError and showMyWallet. Each of the two requests calls showProgress
 * and each response calls hideProgress, with no count kept between them.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.d03_02_nearby_concession.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.common.g12_scanpay.g12_01_payment.view.ConfirmMoneyView;
import com.fenvovio.neighborhoodmarket.R;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_02_nearby_concession.bean.NearByConcessionCodeBean;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_02_nearby_concession.bean.WalletBean;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_02_nearby_concession.mvp.ScanCodeContract;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_02_nearby_concession.mvp.ScanCodePresenter;
import com.fenvovio.baselibrary.util.ZxingUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

/**
 * 二维码展示
 */
@Deprecated
@Route(path = "/d03/02/ui/ScanCodeActivity")
public class ScanCodeActivity extends BaseMvpActivity<ScanCodePresenter> implements ScanCodeContract.ScanCodeView {

    private TitleBarView toolbar_scanpay;

    protected int type = 0;

    private ImageView iv_code;

    private TextView tv_code;

    private ImageView iv_money;

    private TextView tv_pay_name;

    private LinearLayout ll_jiantou;

    private RadioGroup rg_group;

    private RadioButton rb_pay_code;

    private RadioButton rb_scan_code;

    private int codeType = -1;

    private String someId = "";

    @Override
    public ScanCodePresenter initPresenter() {
        return new ScanCodePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodmarket_activity_d03_02_scanpay;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Order matters: initListener uses the views bound by initUI, and initData starts requests
        // whose callbacks write into those views.
        initTitleBar();
        initUI();
        initListener();
        initData();
    }

    private void initTitleBar() {
        toolbar_scanpay = (TitleBarView) findViewById(R.id.toolbar_scanpay);
        // The whole title setup is skipped when the layout has no toolbar_scanpay view.
        if (toolbar_scanpay != null) {
            // type is a protected field, so subclasses can read the mode type found here.
            type = toolbar_scanpay.getStatusBarModeType();
            if (type <= 0) {
                toolbar_scanpay.setStatusAlpha(102);
            }
            toolbar_scanpay.setTitleMainText("向商家付款").
                    setTitleMainTextColor(Color.WHITE).
                    setLeftTextDrawable(R.drawable.neighborhoodmarket_back_white).
                    setOnLeftTextClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
        }
    }

    private void initUI() {
        iv_code = (ImageView) findViewById(R.id.iv_code);
        tv_code = (TextView) findViewById(R.id.tv_code);
        iv_money = (ImageView) findViewById(R.id.iv_money);
        tv_pay_name = (TextView) findViewById(R.id.tv_pay_name);
        ll_jiantou = (LinearLayout) findViewById(R.id.ll_jiantou);
        rg_group = (RadioGroup) findViewById(R.id.rg_group);
        rb_pay_code = (RadioButton) findViewById(R.id.rb_pay_code);
        rb_scan_code = (RadioButton) findViewById(R.id.rb_scan_code);
    }

    private void initListener() {
        ll_jiantou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Choosing the scan button opens the scan route and then rechecks the pay button, so this
        // screen stays on the pay tab. That recheck fires this listener again with the pay id,
        // which also shows the pay toast.
        rg_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == rb_pay_code.getId()) {
                    ToastUtil.showToast("验证码");
                }
                if (checkedId == rb_scan_code.getId()) {
                    ARouter.getInstance().build("/d03/13/ui/ScanNewActivity").navigation();
                    rb_pay_code.setChecked(true);
                }
            }
        });
    }

    private void initData() {
        // Missing extras give a codeType of -1 and a null someId, which replaces the empty-string
        // default and is sent as is.
        codeType = getIntent().getIntExtra("codeType", -1);
        someId = getIntent().getStringExtra("someId");
        // When offline, only a toast is shown and neither request starts, so the code and wallet
        // views are never filled.
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("当网络不可用");
        } else {
            mPresenter.getCode(codeType, someId);
            mPresenter.getMyWallet();
        }
    }

    @Override
    public void showVipQrCode(NearByConcessionCodeBean nearByConcessionCodeBean) {
        Bitmap bitmapQR = null;
        // getPlanarCode supplies both the QR content and the displayed text.
        String message = nearByConcessionCodeBean.getPlanarCode();
        // If encoding throws WriterException, the image is left as it was, but the code text below
        // is still set.
        try {
            bitmapQR = ZxingUtil.createQRCode(message, BarcodeFormat.QR_CODE, 220);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        if (bitmapQR != null) {
            iv_code.setImageBitmap(bitmapQR);
        }
        tv_code.setText("编码：" + nearByConcessionCodeBean.getPlanarCode());
    }

    @Override
    public void showVipQrCodeError(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void showMyWallet(int code, WalletBean walletBean, String msg) {
        // A nonzero code shows msg as a toast; code 0 with a null wallet changes nothing.
        if (code == 0) {
            if (walletBean != null) {
                iv_money.setImageResource(R.drawable.common_ic_pay_type_wallet);
                // Splits the formatted amount on its decimal point and rejoins the first two
                // pieces, so it needs at least one '.'. For example, "12.50" becomes "12" and "50"
                // and prints as ￥12.50.
                String[] price = ConfirmMoneyView.formatMoney(walletBean.getCanUseMoney()).split("\\.");
                String content = "<font color='#333333'>钱包支付  </font>" +
                        "<font color='#333333'><small>(可用金额</small></font>" +
                        "<font color='#FF4343'><small>￥" + price[0] + "." + price[1] + "</small></font>" +
                        "<font color='#333333'><small>)</small></font>";
                CharSequence changeText;
                // From Android N onwards the fromHtml overload that takes a flag is used; older
                // versions only have the one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    changeText = Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY);
                } else {
                    changeText = Html.fromHtml(content);
                }
                tv_pay_name.setText(changeText);
            }
        } else {
            ToastUtil.showToast(msg);
        }
    }

    @Override
    public void showProgress() {
        super.showProgress();
        // Adds the loading dialog on top of the base behaviour; hideProgress closes it with
        // finishDialog.
        createLoadingDialog(getString(com.fenvovio.baselibrary.R.string.loading));
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }

}
