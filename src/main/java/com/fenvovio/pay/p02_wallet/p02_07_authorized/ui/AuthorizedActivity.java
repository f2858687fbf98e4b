/*
 * Shows the user's real-name verification details, a name and an ID card number, on a screen built
 * on the MVP base activity. initViews sets up the title bar and text views before initData runs,
 * so both views exist by the time the presenter delivers its result. initData and initLoation each
 * check connectivity and show a toast instead of loading when offline. The presenter's
 * showProgress and hideProgress calls open and close a loading dialog. Results either fill the two
 * text views or show the error message as a toast.
 */
package com.fenvovio.pay.p02_wallet.p02_07_authorized.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.pay.p02_wallet.p02_07_authorized.bean.AuthorizedBean;
import com.fenvovio.pay.p02_wallet.p02_07_authorized.mvp.AuthorizedContract;
import com.fenvovio.pay.p02_wallet.p02_07_authorized.mvp.AuthorizedPresenter;

/**
 * 实名认证
 */
public class AuthorizedActivity extends BaseMvpActivity<AuthorizedPresenter> implements AuthorizedContract.AuthorizedView {
    /**
     * Holds the title bar's status bar mode once initTitleBar has run. A value of zero or less
     * marks the no-status-bar mode.
     */
    protected int type = 0;
    private TitleBarView toolbar_authorized;

    private TextView tv_name,tv_number;

    /**
     * 设置数据
     */
    private void initData() {
        //网络连接判断
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("当网络不可用");
            return;
        }
        initLoation();
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        toolbar_authorized = findViewById(R.id.toolbar_authorized);
        if (toolbar_authorized == null) {
            return;
        }
        //无状态栏模式时设置状态栏透明度
        if ((type = toolbar_authorized.getStatusBarModeType()) <= 0) {
            toolbar_authorized.setStatusAlpha(0x66);
        }
        toolbar_authorized.setTitleMainText("实名认证中心")
                .setTitleMainTextColor(Color.parseColor("#333333"))
                .setLeftTextDrawable(R.drawable.common_arrows_l)
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closes this screen through AppManager, looked up by class.
                        AppManager.getAppManager().finishActivity(AuthorizedActivity.class);
                    }
                });
    }

    /**
     * 初始化view
     */
    private void initUI() {
        tv_name = findViewById(R.id.tv_name);
        tv_number = findViewById(R.id.tv_number);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_p02_07_authorized;
    }

    @Override
    public void getMyApproveInfo(AuthorizedBean bean) {
        // A null bean leaves both text views at their layout defaults.
        if (null == bean)return;
        String name = bean.getName();
        String idcard = bean.getIdcard();
        tv_name.setText(name);
        tv_number.setText(idcard);
    }

    @Override
    public void getMyApproveInfoError(int errCode, String errMsg) {
        ToastUtil.showToast(errMsg);
    }

    @Override
    public AuthorizedPresenter initPresenter() {
        return new AuthorizedPresenter();
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        // Pairs the base behaviour with dismissing the loading dialog that showProgress created.
        finishDialog();
    }

    public void initLoation() {
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("网络不可用");
            return;
        }
        // The result arrives later through getMyApproveInfo or getMyApproveInfoError, with
        // hideProgress called first.
        mPresenter.getMyApproveInfo();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Order matters here: the text views must be found before initData starts the request that
        // fills them.
        initTitleBar();
        initUI();
        initData();
    }

    @Override
    public void showProgress() {
        super.showProgress();
        createLoadingDialog(getString(R.string.loading));
    }
}
