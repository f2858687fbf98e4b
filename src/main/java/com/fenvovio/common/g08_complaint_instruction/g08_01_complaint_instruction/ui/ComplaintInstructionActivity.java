/*
 * Hosts a WebView screen whose title comes from the intent and whose page is either a URL given
 * directly or one looked up from a fromType through ComplaintPresenter. initViews attaches the
 * presenter, checks the extras, sets up the WebView and title bar, then starts loading; a
 * looked-up value is appended to AppConfig.SERVER_WEB_URL. Progress callbacks drive a loading
 * dialog, and WebViewHelper releases the WebView when the activity is destroyed.
 */
package com.fenvovio.common.g08_complaint_instruction.g08_01_complaint_instruction.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.common.g08_complaint_instruction.g08_01_complaint_instruction.mvp.ComplaintContract;
import com.fenvovio.common.g08_complaint_instruction.g08_01_complaint_instruction.mvp.ComplaintPresenter;
import com.fenvovio.common.g08_complaint_instruction.g08_01_complaint_instruction.view.WebViewHelper;

/**
 * 描述 ：投诉指示壳（万能）
 * 使用说明：必须填写的参数（title，url或者fromType，二者选其一放到intent中）
 */
public class ComplaintInstructionActivity extends BaseMvpActivity<ComplaintPresenter> implements ComplaintContract.IComplaintView {
    /**
     * 标题
     */
    private String mTitle;
    /**
     * url地址，可选参数
     */
    private String url;
    /**
     * 后台配置的fromType值，可选参数
     */
    private String mFromType;

    /*---------------------view-----------*/
    private TitleBarView titleBar;
    private WebView webView;
    private WebViewHelper mHelper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_g08_01_complaint_instruction;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Attached before anything else so getUrlTypeValue finds a view; without it the presenter
        // returns at once and nothing loads.
        mPresenter.attachView(this);
        url = getIntent().getStringExtra("url");
        mFromType = getIntent().getStringExtra("fromType");
        mTitle = getIntent().getStringExtra("title");
        // The title is required: when it is missing or empty the screen shows a toast and closes
        // before any view is looked up.
        if (TextUtils.isEmpty(mTitle)) {
            errorToast("title不能为空");
            finish();
            return;
        }
        initUI();
        initData();
    }

    @Override
    public void showProgress() {
        super.showProgress();
        createLoadingDialog(getResources().getString(R.string.loading));
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }

    private void initUI() {
        titleBar = findViewById(R.id.titleBar);
        webView = findViewById(R.id.webView);

        mHelper = new WebViewHelper(this);
        mHelper.attach(webView);
        initTitleBar();
    }

    private void initData() {
        // A non-empty url wins over fromType; with both empty the screen shows a toast and closes.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        } else if (!TextUtils.isEmpty(mFromType)) {
            mPresenter.getUrlTypeValue(mFromType);
        } else {
            errorToast("url为空\nfromType为空");
            finish();
        }
    }

    private void initTitleBar() {
        // A status alpha is set only when the bar reports a mode of zero or below.
        if (titleBar.getStatusBarModeType() <= 0) {
            titleBar.setStatusAlpha(102);
        }
        // title
        titleBar.setTitleMainText(mTitle).setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void errorToast(@NonNull String message) {
        ToastUtil.showToast(message);
    }

    @Override
    public void finishGetTypeValue(@NonNull String value) {
        // The value is appended with no separator added, so any slash between base and path must
        // come from one side or the other.
        webView.loadUrl(AppConfig.SERVER_WEB_URL + value);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHelper != null) {
            mHelper.close();
        }
    }

    @Override
    public ComplaintPresenter initPresenter() {
        return new ComplaintPresenter();
    }
}
