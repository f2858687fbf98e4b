/*
 * Shows a card project's detail page in a WebView under a custom title bar. initViews runs four
 * setup steps in order: the title bar, finding the WebView, an empty listener step, and then
 * configuring and loading the WebView. The last step needs the WebView found in the step before
 * it. Links open inside the same WebView, and the back key steps back through the WebView's
 * history before the activity handles back itself.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.d03_11_card_project_details.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.neighborhoodmarket.R;

/**
 * Registers this screen with ARouter under this path, so other modules can open it by the path
 * string without referring to the class.
 */
@Route(path = "/d03/11/ui/CardProjectDetailsActivity")
public class CardProjectDetailsActivity extends BaseMvpActivity {
    private TitleBarView toolbar_cardproject_details;
    private WebView wv_project_details;

    @Override
    public BasePresenter initPresenter() {
        // No presenter is created, so nothing on this screen goes through the MVP layer.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodmarket_activity_d03_11_cardproject_details;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        initTitleBar();
        initUI();
        initListener();
        initData();
    }

    ///////////////////////////////////////////初始化/////////////////////

    private void initTitleBar() {
        toolbar_cardproject_details = (TitleBarView) findViewById(R.id.toolbar_cardproject_details);
        // The title bar is only configured when the layout contains it, so a layout without it
        // still opens the page.
        if (toolbar_cardproject_details != null) {
            //最简单的设置TitleView各部分（各控件可单独调用一行代码设置属性，)：
            type = toolbar_cardproject_details.getStatusBarModeType();
            if (type <= 0) {
                toolbar_cardproject_details.setStatusAlpha(102);
            }
            toolbar_cardproject_details.setBackgroundColor(ContextCompat.getColor(this, R.color.color_f5f5f5));
            toolbar_cardproject_details.setTitleMainText("会员卡项目详情")
                    .setTitleMainTextColor(Color.BLACK)
                    .setLeftTextDrawable(R.drawable.common_arrows_l)
                    .setOnLeftTextClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The left arrow finishes the activity at once and ignores WebView
                            // history. Only the hardware back key walks back through earlier
                            // pages.
                            finish();
                        }
                    });
        }
    }


    private void initUI() {
        wv_project_details=(WebView)findViewById(R.id.wv_project_details);
    }

    private void initListener() {

    }

    /**
     * Holds the status bar mode read from the title bar in initTitleBar. There it decides whether
     * the status alpha is set; nothing else in this class reads it.
     */
    protected int  type = 0;
    private void initData() {
        // initUI must have run first, otherwise wv_project_details is still null here.
        WebSettings settings = wv_project_details.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);//开启 DOM storage API 功能
        settings.setDatabaseEnabled(true);   //开启 database storage API 功能
        settings.setAppCacheEnabled(true);//开启 Application Caches 功能
        // getDir creates this app-private directory when it is missing, and its path is then given
        // to the application cache setting below.
        String cacheDirPath = getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        settings.setAppCachePath(cacheDirPath); //设置  Application Caches 缓存目录
        settings.setUseWideViewPort(true);// 手机不能使用双击放大显示所有内容
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 设置自适应屏幕，缩小WebView的布局，默认
        settings.setLoadWithOverviewMode(true);
        wv_project_details.setHorizontalScrollBarEnabled(false);// 水平不显示
        wv_project_details.setVerticalScrollBarEnabled(false); // 垂直不显示
        // The progress callback is left empty, so this chrome client adds no behaviour beyond the
        // default.
        wv_project_details.setWebChromeClient(new WebChromeClient(){
            public void onProgressChanged(WebView view, int newProgress) {
            }
        });
        //加载url
        wv_project_details.loadUrl("http://www.baidu.com");
        //设置一个WebViewClient 点击链接都在WebView中进行而不跳转到浏览器中。
        wv_project_details.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //重写父类方法，设置点击链接都是webview中打开
                view.loadUrl(url);
                // Both overloads load the link into the same WebView and return true to mark it as
                // handled. Whichever overload the platform calls, the page stays in this WebView
                // and no external browser opens.
                return true;
            }
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                view.loadUrl(request.getUrl().toString());
                return true;
            }
        });
        wv_project_details.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down event is acted on, so the matching key-up event falls through
                // to false. With no WebView history, false is returned and the activity handles
                // back and closes.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && wv_project_details.canGoBack()) {
                        //goback()表示返回WebView的上一页面
                        wv_project_details.goBack();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
