/*
 * Applies a shared WebView setup to one or more WebViews and later detaches and blanks them.
 * attach records the views and configures each one. close needs attach to have run first. It
 * removes each view from the activity's decor view, stops it and loads a blank page, then drops
 * the activity reference so later calls do nothing.
 */
package com.fenvovio.common.g16_banner_html.view;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenvovio.baselibrary.util.WebViewManager;

import java.lang.ref.WeakReference;

/**
 * webView 辅助类：统一配置WebView，并在关闭时将其移除和停止加载
 */
public class WebViewHelper {

    private WebView[] mWebViews; // webView数组
    private WeakReference<Activity> activityRef; // 上下文的弱引用

    public WebViewHelper(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    public void attach(@NonNull WebView... webViews) { // 使用可变参数
        mWebViews = webViews;
        for (WebView webView : webViews) {
            WebViewManager webViewManager = new WebViewManager(webView);
            // Zoom is off, JavaScript is on, and images load automatically; scripts may open
            // windows, and the plain WebViewClient set below keeps link navigation inside this
            // WebView.
            webViewManager.disableZoom().enableJavaScript().loadImgAutomatically();
            webViewManager.imgReset(webView);
            webViewManager.enableJavaScriptOpenWindowsAutomatically();
            // 防止WebView自带跳转浏览器功能
            webView.setWebViewClient(new WebViewClient());
        }
    }

    public void close() {
        if (activityRef != null && mWebViews != null && mWebViews.length > 0) {
            ViewGroup contentView = (ViewGroup) activityRef.get().getWindow().getDecorView();
            for (WebView webView : mWebViews) {
                // webView 需要在视图中移除
                contentView.removeView(webView);
                // 停止加载
                webView.stopLoading();
                webView.setWebViewClient(null);
                // 加载空白的网页
                webView.loadUrl("about:blank");
            }
            activityRef.clear();
            activityRef = null;
        }
    }
}
