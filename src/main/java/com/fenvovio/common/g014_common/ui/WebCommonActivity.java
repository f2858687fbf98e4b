/*
 * Shows web content chosen by a fromType extra. On creation it builds the title bar, attaches a
 * WebViewHelper to the WebView, then reads the fromType and title extras. When the device is
 * online and fromType is non-empty, it asks WebCommonPresenter for the content. The presenter
 * calls back getNotice with a path, which is appended to AppConfig.SERVER_WEB_URL and loaded, or
 * getNoticeError, which shows the message as a toast. showProgress and hideProgress open and close
 * a loading dialog around the request, and onDestroy closes the helper.
 */
package com.fenvovio.common.g014_common.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.common.g014_common.mvp.WebCommonContract;
import com.fenvovio.common.g014_common.mvp.WebCommonPresenter;
import com.fenvovio.common.g08_complaint_instruction.g08_01_complaint_instruction.view.WebViewHelper;

public class WebCommonActivity extends BaseMvpActivity<WebCommonPresenter> implements WebCommonContract.WebCommonView {

    /**
     * Replaced in initData by the intent extra, which is null when the extra is missing.
     */
    private String fromType = "";
    private String title = "";

    private WebView webView;
    private WebViewHelper mHelper;
    private TitleBarView titleBar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_g14_01_common_web;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The order matters: initTitlebar and initUI create titleBar and webView, which initData
        // and the later callbacks use.
        initTitlebar();
        initUI();
        initData();
    }


    private void initData() {
        fromType = getIntent().getStringExtra("fromType");
        title = getIntent().getStringExtra("title");
        // Set again here because initTitlebar ran while title was still empty.
        titleBar.setTitleMainText(title);
        // When offline, only a toast is shown; nothing in this class retries the request once the
        // network returns.
        if (NetUtils.isConnected(this)) {
            if (!TextUtils.isEmpty(fromType)) {
                mPresenter.getNotice(fromType);
            }
        } else {
            ToastUtil.showToast("当前网络不可用");
        }
    }

    private void initTitlebar() {
        //获取自定义标题栏布局
        titleBar = (TitleBarView) findViewById(R.id.titleBar);
        //设置一些样式
        if (titleBar.getStatusBarModeType() <= 0) {
            // Applied only when getStatusBarModeType is 0 or lower; the alpha passed is 102.
            titleBar.setStatusAlpha(158 - 56);
        }

        //设置标题文本
        titleBar.setTitleMainText(title)
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closes this screen through AppManager.
                        AppManager.getAppManager().finishActivity(WebCommonActivity.this);
                    }
                });
    }

    private void initUI() {
        webView = (WebView) findViewById(R.id.webView);
        mHelper = new WebViewHelper(WebCommonActivity.this);
        // Attached here, before initData can start a load.
        mHelper.attach(webView);
    }

    @Override
    public void getNotice(String contextData) {
        // Null or empty content is ignored, so the WebView stays blank.
        if (TextUtils.isEmpty(contextData)) {
            return;
        }
        // A path such as a.html is appended directly, with no separator added.
        webView.loadUrl(AppConfig.SERVER_WEB_URL + contextData);
    }

    @Override
    public void getNoticeError(int errorCode, String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }

    @Override
    public void showProgress() {
        super.showProgress();
        // Paired with hideProgress, which the presenter calls once a result arrives while a view
        // is attached.
        createLoadingDialog(getString(R.string.loading));
    }

    @Override
    public WebCommonPresenter initPresenter() {
        return new WebCommonPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mHelper is assigned in initViews, so this call relies on initViews having run.
        mHelper.close();
    }

}
