/*
 * Wraps one WebView and its WebSettings so that settings can be chained. Each enable or disable
 * method writes to the settings object fetched once in the constructor and returns this. loadIV
 * turns on JavaScript, wide viewport and overview mode, then installs a WebViewClient whose
 * onPageFinished calls imgReset. imgReset injects a script that caps every img at the page width
 * and keeps its height in proportion.
 */
package com.fenvovio.baselibrary.util;

import android.annotation.SuppressLint;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView 常用设置的链式封装；loadIV 让图文详情里的图片按屏宽显示。
 */
public class WebViewManager {

    private final WebView webView;
    /**
     * Fetched once from the WebView, and every chained call writes to this same object.
     */
    private final WebSettings settings;

    public WebViewManager(WebView webView) {
        this.webView = webView;
        this.settings = webView.getSettings();
    }

    @SuppressLint("SetJavaScriptEnabled")
    public WebViewManager enableJavaScript() {
        settings.setJavaScriptEnabled(true);
        return this;
    }

    public WebViewManager enableJavaScriptOpenWindowsAutomatically() {
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        return this;
    }

    public WebViewManager disableZoom() {
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        return this;
    }

    public WebViewManager loadImgAutomatically() {
        settings.setLoadsImagesAutomatically(true);
        return this;
    }

    /** 页面加载完后把所有图片缩到屏宽。 */
    public WebViewManager loadIV() {
        enableJavaScript();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Only one WebViewClient is active per WebView, so a client set after loadIV replaces this
        // one and images are no longer resized when a page finishes loading.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                imgReset(view);
            }
        });
        return this;
    }

    public void imgReset(WebView view) {
        view.loadUrl("javascript:(function(){var objs=document.getElementsByTagName('img');"
                + "for(var i=0;i<objs.length;i++){objs[i].style.maxWidth='100%';objs[i].style.height='auto';}})()");
    }
}
