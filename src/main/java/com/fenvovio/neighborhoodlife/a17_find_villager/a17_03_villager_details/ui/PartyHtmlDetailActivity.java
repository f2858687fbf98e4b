/*
 * Shows a tribe post's HTML body in a WebView under a custom title bar. The title and the relative
 * page path come from the launching intent's title and noteHtml extras. The path is appended to
 * AppConfig.SERVER_RESOURCE_URL, and the WebView is hidden when the path is empty. A WebViewHelper
 * is created with the title bar, attached to the WebView after each page load and closed in
 * onDestroy.
 */
package com.fenvovio.neighborhoodlife.a17_find_villager.a17_03_villager_details.ui;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.common.g08_complaint_instruction.g08_01_complaint_instruction.view.WebViewHelper;
import com.fenvovio.neighborhoodlife.R;

public class PartyHtmlDetailActivity extends BaseMvpActivity {

    private WebViewHelper mHelper;
    private TitleBarView toolBar;
    /**
     * Status bar mode read from the title bar; zero or below makes initTitleBar set a status
     * alpha.
     */
    protected int type = 0;
    private String title = "";
    private String noteHtml = "";
    private WebView wv;

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_a17_03_html_detail;
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter is used; the page only displays the loaded HTML.
        return null;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The title bar goes first because it creates mHelper, which the WebViewClient from
        // initData uses when a page finishes; initData also needs toolBar and wv from the earlier
        // steps.
        initTitleBar();

        initUI();

        initData();
    }

    /**
     * 初始化UI
     */
    private void initUI() {
        wv = findViewById(R.id.wv_content);
    }

    private void initData() {
        title = getIntent().getStringExtra("title");
        // initTitleBar ran with the empty default title, so the intent's title is applied here.
        toolBar.setTitleMainText(title);

        noteHtml = getIntent().getStringExtra("noteHtml");
        // Both null and an empty string count as empty, so a missing extra hides the WebView
        // instead of loading the bare resource URL.
        if (TextUtils.isEmpty(noteHtml)) {
            wv.setVisibility(View.GONE);
        } else{
            wv.loadUrl(AppConfig.SERVER_RESOURCE_URL + noteHtml);
            // Applies from API 22 up and lets the page load http sub-resources when the resource
            // URL is https.
            if (Build.VERSION.SDK_INT > 21) {
                wv.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
            // Network images are left unblocked so pictures in the post can show.
            wv.getSettings().setBlockNetworkImage(false);
            wv.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Runs after every finished page load, so the helper attaches only once
                    // content exists.
                    mHelper.attach(wv);
                }
            });
        }
    }

    private void initTitleBar() {
        // Created before the toolBar null check, so mHelper exists for onDestroy even when the
        // layout has no toolBar.
        mHelper = new WebViewHelper(this);
        toolBar = findViewById(com.fenvovio.neighborhoodlife.R.id.toolBar);//自定义标题栏
        if (toolBar == null) {
            return;
        }
        type = toolBar.getStatusBarModeType();
        if (type <= 0) {
            toolBar.setStatusAlpha(102);
        }
        toolBar
                .setTitleMainText(title)
                .setTitleMainTextColor(Color.parseColor("#333333"))
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppManager.getAppManager().finishActivity(PartyHtmlDetailActivity.this);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helper is released and its reference dropped so the activity no longer holds it.
        mHelper.close();
        mHelper = null;
    }
}
