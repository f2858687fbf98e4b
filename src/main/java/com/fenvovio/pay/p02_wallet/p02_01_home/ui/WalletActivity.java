/*
 * Shows the wallet screen. On every resume it asks the presenter for the wallet figures and the
 * explanation-page path, then fills the balance labels, the risk banner and the embedded WebView
 * from the callbacks. A title-bar button opens a popup menu that is built once. Its items and
 * three balance labels share one onClick handler that routes with ARouter. Two flags from the
 * wallet response, isSetPwd and isVerity, decide which password and verification pages open, and
 * the popup's password label follows them. WebViewHelper is attached to the WebView during setup
 * and closed in onDestroy.
 */
package com.fenvovio.pay.p02_wallet.p02_01_home.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.ScreenUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.widget.dialog.CommomDialog;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.common.g08_complaint_instruction.g08_01_complaint_instruction.view.WebViewHelper;
import com.fenvovio.pay.p02_wallet.p02_01_home.bean.WalletInfo;
import com.fenvovio.pay.p02_wallet.p02_01_home.mvp.WalletContract;
import com.fenvovio.pay.p02_wallet.p02_01_home.mvp.WalletPresenter;

/**
 * 我的钱包页面
 */
public class WalletActivity extends BaseMvpActivity<WalletPresenter> implements WalletContract.WalletView, View.OnClickListener {
    private WebViewHelper mHelper;
    private TitleBarView titleBar;
    private WebView webExplain;
    private TextView tvLooseChange, tvCanUseScore, tvFreezeScore, tvTotalScore, tvYesterdayScore, tvHistoryScore, tvIsHasRisk,
            tvRiskType;
    private Dialog dialogMenu;
    /**
     * Status-bar mode read from the title bar; zero or below makes initTitleBar set the status
     * area alpha to 102.
     */
    private int type = 0;
    /**
     * True when the last wallet response reported real-name verification; it stays false until the
     * first response, so earlier menu taps are handled as unverified.
     */
    private boolean isVerity = false;
    /**
     * True when the last wallet response reported a payment password, and false before any
     * response.
     */
    private boolean isSetPwd = false;
    private TextView tvMenu;
    /**
     * Null until openMenu first builds the popup, which is why backWalletInfo checks it before
     * changing the text.
     */
    private TextView tvSetPassword;
    /**
     * Reused buffer for tvMenu's window coordinates; index 1, the y value, places the popup.
     */
    private int[] tvLocation = new int[2];

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_wallet;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mHelper = new WebViewHelper(this);
        titleBar = (TitleBarView) findViewById(R.id.titleBar);
        webExplain = (WebView) findViewById(R.id.webExplain);
        tvLooseChange = (TextView) findViewById(R.id.tvLooseChange);
        tvCanUseScore = (TextView) findViewById(R.id.tvCanUseScore);
        tvFreezeScore = (TextView) findViewById(R.id.tvFreezeScore);
        tvTotalScore = (TextView) findViewById(R.id.tvTotalScore);
        tvYesterdayScore = (TextView) findViewById(R.id.tvYesterdayScore);
        tvHistoryScore = (TextView) findViewById(R.id.tvHistoryScore);
        tvIsHasRisk = (TextView) findViewById(R.id.tvIsHasRisk);
        tvRiskType = (TextView) findViewById(R.id.tvRiskType);
        // Runs after every findViewById call because initTitleBar needs titleBar and attach needs
        // webExplain.
        initData();
        // Only the three balance labels are wired here; the other ids handled in onClick belong to
        // the popup and are wired in openMenu.
        tvLooseChange.setOnClickListener(this);
        tvCanUseScore.setOnClickListener(this);
        tvFreezeScore.setOnClickListener(this);
    }

    private void initData() {
        initTitleBar();
        mHelper.attach(webExplain);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Any click, from the popup or a balance label, closes the popup before navigating.
        dismissDialog();
        if (id == R.id.tvTransactionRecord) { //交易记录
            ARouter.getInstance().build("/p02/02/TransactionRecordsActivity").navigation();
        } else if (id == R.id.tvSetPassword) {
            // With a password already set, changing it first requires verification. Without one,
            // the settings page opens with setPwd true and no verification check.
            if (isSetPwd) {
                if (!isVerity) {
                    toVerity();
                } else {
                    Postcard postcard = ARouter.getInstance().build("/p02/03/settingPwd");
                    postcard.withBoolean("setPwd", false);
                    postcard.navigation();
                }
            } else {
                Postcard postcard = ARouter.getInstance().build("/p02/03/settingPwd");
                postcard.withBoolean("setPwd", true);
                postcard.navigation();
            }
        } else if (id == R.id.tvForgetPwd) {
            // The forgotten-password flow also requires verification; unverified users get the
            // toVerity prompt instead.
            if (!isVerity) {
                toVerity();
            } else {
                ARouter.getInstance().build("/p02/04/verify_phone_activity").navigation();
            }
        } else if (id == R.id.tvAuthentication) {
            // Verification status alone picks the target page, and neither case shows a prompt.
            if (isVerity) {
                ARouter.getInstance().build("/p02/07/ui/AuthorizedActivity").navigation();
            } else {
                ARouter.getInstance().build("/p02/06/ui/UnAuthorizedActivity").navigation();
            }
        } else if (id == R.id.tvLooseChange) {
            //世通币 > 我的零钱
            ARouter.getInstance().build("/p02/10/myChange").navigation();
        } else if (id == R.id.tvCanUseScore) {
            //世通币 > 可用世通币 >收益详情
            ARouter.getInstance().build("/p02/09/UsablePointsConsumptionDetailsActivity").navigation();
        } else if (id == R.id.tvFreezeScore) {
            //世通币 > 可用世通币 > 待解冻世通币 > 待解冻世通币
            ARouter.getInstance().build("/p02/08/ui/UnconsumptionActivity").navigation();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHelper.close();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes a popup left open when returning from a page opened through it. Both requests run
        // again on each resume, so figures and flags pick up changes made on other screens, such
        // as a newly set password.
        dismissDialog();
        mPresenter.getWalletInfo();
        mPresenter.getUrl();
    }

    @Override
    public void backUrl(String url) {
        // url is the path WalletModel has stripped of quotes, appended to the AppConfig base
        // address.
        webExplain.loadUrl(AppConfig.SERVER_WEB_URL + url);
    }

    @Override
    public void backWalletInfo(WalletInfo walletInfo) {
        // Each label is a caption, a line break and then the raw string, so a null field is shown
        // as the text "null".
        tvLooseChange.setText("零钱\n" + walletInfo.getBalance());
        tvCanUseScore.setText("可用积分\n" + walletInfo.getCanCoin());
        tvFreezeScore.setText("冻结积分\n" + walletInfo.getIceCoin());
        tvTotalScore.setText("总积分\n" + walletInfo.getAllCoin());
        tvYesterdayScore.setText("昨日积分收益\n" + walletInfo.getOneRetCoin());
        tvHistoryScore.setText("累计解冻积分\n" + walletInfo.getCanCoinAll());
        isVerity = walletInfo.getIsRealName() != 0;
        SpUtils.put("isRealName", walletInfo.getIsRealName());
        isSetPwd = walletInfo.getIsPayPwd() != 0;
        // There are three outcomes. With a password and verification, the reason is hidden and the
        // green "secure" text is shown. With a password but no verification, the orange warning
        // gives the unverified reason. With no password, the warning gives the no-password reason
        // whatever the verification state.
        if (isSetPwd) {
            if (isVerity) {
                tvRiskType.setVisibility(View.GONE);
                tvIsHasRisk.setText("安全保障中");
                tvIsHasRisk.setTextColor(ContextCompat.getColor(this, R.color.color_44d5a6));
            } else {
                tvRiskType.setVisibility(View.VISIBLE);
                tvIsHasRisk.setText("存在风险");
                tvIsHasRisk.setTextColor(ContextCompat.getColor(this, R.color.color_ff8900));
                tvRiskType.setText("未实名认证");
            }
        } else {
            tvRiskType.setVisibility(View.VISIBLE);
            tvIsHasRisk.setText("存在风险");
            tvIsHasRisk.setTextColor(ContextCompat.getColor(this, R.color.color_ff8900));
            tvRiskType.setText("未设定支付密码");
        }
        // The popup may not exist yet; openMenu sets the same text from isSetPwd when it builds
        // it.
        if (tvSetPassword != null) {
            if (isSetPwd) {
                tvSetPassword.setText("修改密码");
            } else {
                tvSetPassword.setText("设置密码");
            }
        }
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        if (titleBar == null) {
            return;
        }

        type = titleBar.getStatusBarModeType();
        if (type <= 0) {
            titleBar.setStatusAlpha(102);
        }
        // Kept so openMenu can read its window position and place the popup under it.
        tvMenu = titleBar.getTextView(Gravity.END);
        titleBar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).setOnRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMenu();
            }
        });


    }

    public void openMenu() {
        // Read on every open, but the coordinates are applied only when the dialog is first built,
        // so the position is fixed after the first open.
        tvMenu.getLocationInWindow(tvLocation);
        // Built once and reused. The password label text is set here from isSetPwd and afterwards
        // kept current by backWalletInfo.
        if (dialogMenu == null) {
            dialogMenu = new Dialog(this, R.style.dialog_more_my_filter);
            View view = LayoutInflater.from(this).inflate(R.layout.mine_dialog_wallet_menu, null);
            tvSetPassword = (TextView) view.findViewById(R.id.tvSetPassword);
            if (isSetPwd) {
                tvSetPassword.setText("修改密码");
            } else {
                tvSetPassword.setText("设置密码");
            }
            view.findViewById(R.id.tvTransactionRecord).setOnClickListener(this);
            tvSetPassword.setOnClickListener(this);
            view.findViewById(R.id.tvForgetPwd).setOnClickListener(this);
            view.findViewById(R.id.tvAuthentication).setOnClickListener(this);
            dialogMenu.setCanceledOnTouchOutside(true);
            dialogMenu.setContentView(view);
            Window dialogWindow = dialogMenu.getWindow();
            // With top-right gravity, y puts the popup 10dp below tvMenu's top edge in window
            // coordinates and x insets it 8dp from the right edge. The size is fixed at 133 by 188
            // dp.
            dialogWindow.setGravity(Gravity.TOP | Gravity.RIGHT);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.y = tvLocation[1] + ScreenUtils.dip2px(10);
            lp.x = ScreenUtils.dip2px(8);
            lp.width = ScreenUtils.dip2px(133);
            lp.height = ScreenUtils.dip2px(188);
            dialogWindow.setAttributes(lp);
        }
        dialogMenu.show();
    }

    private void dismissDialog() {
        if (dialogMenu != null && dialogMenu.isShowing()) {
            dialogMenu.dismiss();
        }
    }

    private void toVerity() {
        // Shown when a password action needs verification. The listener acts only when confirm is
        // true, opening the unauthorized page and then dismissing the dialog.
        CommomDialog commomDialog = new CommomDialog(this, 0, "您的账户存在安全风险，为保证钱款安全，请先实名认证", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    ARouter.getInstance().build("/p02/06/ui/UnAuthorizedActivity").navigation();
                    dialog.dismiss();
                }
            }
        });
        commomDialog.setNegativeButton(getResources().getString(R.string.text_cancel));
        commomDialog.setPositiveButton("去认证");
        commomDialog.setTitle("安全提醒");
        commomDialog.show();
    }

    @Override
    public WalletPresenter initPresenter() {
        // Each activity instance gets a new presenter, which creates its own WalletModel in its
        // constructor.
        return new WalletPresenter();
    }
}
