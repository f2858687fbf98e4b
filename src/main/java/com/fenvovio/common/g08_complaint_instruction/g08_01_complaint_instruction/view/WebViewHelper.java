/*
 * Configures WebViews for in-app browsing and later releases them. attach applies the
 * WebViewManager settings and a plain WebViewClient to each view and keeps the array; close
 * detaches, stops and blanks them, using a weak reference to the activity.
 */
package com.fenvovio.common.g08_complaint_instruction.g08_01_complaint_instruction.view;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenvovio.baselibrary.util.WebViewManager;

import java.lang.ref.WeakReference;

public class WebViewHelper {
    /**
     * Weak so the helper does not keep the activity alive; cleared and set to null in close, which
     * makes a second close do nothing.
     */
    private WeakReference<Activity> activityRef;
    private WebView[] mWebViews;

    public WebViewHelper(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    public void attach(@NonNull WebView... webViews) {
        mWebViews = webViews;
        for (WebView webView : webViews) {
            WebViewManager helper = new WebViewManager(webView);
            helper.disableZoom().
                    enableJavaScript()
                    .loadImgAutomatically();
            helper.imgReset(webView);
            helper.enableJavaScriptOpenWindowsAutomatically();
            // A default WebViewClient keeps link navigation inside the WebView instead of handing
            // it to another app.
            webView.setWebViewClient(new WebViewClient());
        }
    }


    public void close() {
        if (activityRef != null && mWebViews != null && mWebViews.length > 0) {
            ViewGroup parent = (ViewGroup) activityRef.get().getWindow().getDecorView();
            for (WebView webView : mWebViews) {
                parent.removeView(webView);
                webView.stopLoading();
                webView.setWebViewClient(null);
                webView.loadUrl("about:blank");
            }
            activityRef.clear();
            activityRef = null;
        }
    }
}
