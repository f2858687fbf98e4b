/*
 * Shows a web page whose address the server returns for a type string, passed in the launching
 * intent under fromType. initViews sets up the title bar, attaches a WebViewHelper to the WebView,
 * then reads the extra. It asks the presenter for the URL only when the network is up and the type
 * is non-empty. The presenter calls back either getCommonWebViewUrlByType, which loads the
 * returned path under AppConfig.SERVER_WEB_URL, or the error method, which shows the message as a
 * toast. showProgress and hideProgress open and close a loading dialog around the request.
 */
package com.fenvovio.idleshare.c01_composite.c01_10_share_web.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.common.g08_complaint_instruction.g08_01_complaint_instruction.view.WebViewHelper;
import com.fenvovio.idleshare.c01_composite.c01_10_share_web.mvp.ShareWebContract;
import com.fenvovio.idleshare.c01_composite.c01_10_share_web.mvp.ShareWebPresenter;

public class ShareWebActivity extends BaseMvpActivity<ShareWebPresenter> implements ShareWebContract.ShareWebView {

    private TitleBarView titleBar;
    private WebView webView;
    private WebViewHelper mHelper;
    private String fromType = "";
    private TextView tv_share_btn;

    @Override
    public ShareWebPresenter initPresenter() {
        return new ShareWebPresenter();
    }

    @Override
    public int getLayoutId() {
        return com.fenvovio.idleshare.R.layout.idleshare_activity_c10_01_share_web;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // initUI must run before initData, because the reply that initData triggers loads into
        // webView, which initUI looks up.
        initTitlebar();
        initUI();
        initData();
    }

    private void initUI() {
        webView = findViewById(com.fenvovio.idleshare.R.id.webView);
        tv_share_btn = findViewById(com.fenvovio.idleshare.R.id.tv_share_btn);
        mHelper = new WebViewHelper(this);
        mHelper.attach(webView);
    }


    private void initData() {
        fromType = getIntent().getStringExtra("fromType");
        // With no connection the toast says the network is unavailable, and no request is made, so
        // the page stays blank.
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("当前网络不可用");
            return;
        }

        // A missing or empty extra leaves the page blank and shows no message.
        if (!TextUtils.isEmpty(fromType)) {
            mPresenter.getCommonWebViewUrlByType(fromType);
        }
    }

    /**
     * 初始化标题
     */
    private void initTitlebar() {
        titleBar = (TitleBarView) findViewById(R.id.titleBar);
        // 状态栏处理
        if (titleBar.getStatusBarModeType() <= 0) {
            // When the title bar's status bar mode type is zero or below, the status area gets
            // alpha 0x66 out of 0xFF.
            titleBar.setStatusAlpha(0x66);
        }
        // 点击标题栏关闭页面
        titleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping anywhere on the title bar closes the screen through AppManager.
                AppManager.getAppManager().finishActivity(ShareWebActivity.this);
            }
        });
    }

    @Override
    public void getCommonWebViewUrlByType(String url) {
        // An empty reply loads nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // The reply is a path appended to the configured web base, so a path p loads
        // SERVER_WEB_URL followed by p.
        webView.loadUrl(AppConfig.SERVER_WEB_URL + url);
    }

    @Override
    public void getCommonWebViewUrlByTypeError(int code, String msg) {
        ToastUtil.showToast(msg);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the helper that initUI attached to the WebView.
        mHelper.close();
    }


    @Override
    public void showProgress() {
        super.showProgress();
        // Opens the loading dialog that hideProgress closes with finishDialog.
        createLoadingDialog(getString(R.string.loading));
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }
}
