/*
 * Edits the service introduction in a WebView editor page loaded from the web server, with a
 * JSObject bridge registered for the page's script under the name "devote". Once the page finishes
 * loading, any text from the "introduceText" extra is pushed in through setContent. The title
 * bar's right action asks the page for its content with getContent, and content the page hands to
 * the bridge reaches getContentText, which stores it and closes. Pictures requested through the
 * bridge come back to onActivityResult, which records the size and uploads a Base64 copy through
 * the presenter. backUploadImage then calls the page's addImage2 with the server URL and that
 * size.
 */
package com.fenvovio.mine.d07_shop_manage.d07_02_add_service_item.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.Base64Utils;
import com.fenvovio.baselibrary.util.BitmapUtil;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.mine.R;
import com.fenvovio.mine.d07_shop_manage.d07_02_add_service_item.mvp.ServiceItemIntroduceContract;
import com.fenvovio.mine.d07_shop_manage.d07_02_add_service_item.mvp.ServiceItemIntroducePresenter;
import com.fenvovio.mine.d07_shop_manage.d07_02_add_service_item.view.JSObject;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 服务项目简介页
 */
public class ServiceItemIntroduceActivity extends BaseMvpActivity<ServiceItemIntroducePresenter> implements ServiceItemIntroduceContract.ServiceItemIntroduceView {
    /**
     * 图片库
     */
    public static final int REQUEST_CODE_PHOTO = 0x66;
    private TitleBarView titleBar;
    private int type = 0;
    private WebView webIntroduce;
    private JSObject jsObject;
    /**
     * Starts at 400 by 200 and is overwritten with the picked bitmap's width and height before
     * each upload; backUploadImage reads it.
     */
    private int[] size = {400, 200};
    private String introduceText = "";
    /**
     * Set to the picked file's local path in onActivityResult. backUploadImage uses its own local
     * variable of the same name for the server URL.
     */
    private String imagePath = "";

    private void initData() {
        initTitleBar();
        // An absent extra gives null, which the TextUtils check in onPageFinished treats as empty.
        introduceText = getIntent().getStringExtra("introduceText");
        WebSettings webSettings = webIntroduce.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // 让JavaScript可以自动打开windows
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置是否允许文件URL访问任意来源的内容
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        //允许访问本地文件
        webSettings.setAllowFileAccess(true);
        //设置是否允许URL从另一个可访问的文件url上下文访问其他内容。
        webSettings.setAllowFileAccessFromFileURLs(false);
        //扩大比例的缩放，设置true会到webView窗口之间的缩放-适应。
        webSettings.setUseWideViewPort(true);
        // 缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(true);
        // 设置为不使用缓存
        webIntroduce.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webIntroduce.loadUrl(AppConfig.SERVER_WEB_URL + "/ueditor/index.html");
        jsObject = new JSObject(ServiceItemIntroduceActivity.this);
        // Page script reaches the bridge's annotated methods as devote.getContent and
        // devote.getImage.
        webIntroduce.addJavascriptInterface(jsObject, "devote");
        webIntroduce.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (!TextUtils.isEmpty(introduceText)) {
                    // Skipped when the caller sent no text. JSONObject.quote turns the text into a
                    // JavaScript string literal with quotes and backslashes escaped, so HTML such
                    // as <p class="a"> arrives as "<p class=\"a\">" and cannot end the call early.
                    webIntroduce.post(new Runnable() {
                        @Override
                        public void run() {
                            //为js的函数传递参数，将值显示到网页上
                            String call = "javascript:setContent(" + JSONObject.quote(introduceText) + ")";
                            webIntroduce.loadUrl(call);
                        }
                    });
                }
            }
        });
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
        titleBar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setOnRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This only asks the page for content. Closing happens later, in getContentText,
                // once the page passes content to the bridge.
                webIntroduce.post(new Runnable() {
                    @Override
                    public void run() {
                        //调用javascript的方法
                        webIntroduce.loadUrl("javascript:getContent()");
                    }
                });
            }
        });
    }

    /**
     * 获取上传图片接口地址返回的路径
     *
     * @param data
     */
    @Override
    public void backUploadImage(JSONObject data) {
        try {
            // For a 1080 by 720 picture this builds javascript:addImage2("<resource
            // url>",1080,720). A reply without realUrl throws JSONException and nothing is sent to
            // the page.
            String imagePath = AppConfig.SERVER_RESOURCE_URL + data.getString("realUrl");
            String url = "javascript:addImage2(" + JSONObject.quote(imagePath) + "," + size[0] + "," + size[1] + ")";
            webIntroduce.loadUrl(url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 重写finish方法  返回上个页面时设置返回参数给上个页面
     */
    @Override
    public void finish() {
        // With no content no result is set, so the caller receives the default RESULT_CANCELED.
        // The left title action closes this way with only the incoming text, since it never asks
        // the page for content.
        if (!TextUtils.isEmpty(introduceText)) {
            Intent intent = new Intent();
            intent.putExtra("introduceText", introduceText);
            setResult(Activity.RESULT_OK, intent);
        }
        super.finish();
    }

    /**
     * 设置富文本的值返回到页面直接关闭
     *
     * @param getText
     */
    public void getContentText(String getText) {
        // Called from JSObject.getContent with whatever the page passes. An empty string ends the
        // page with no result.
        this.introduceText = getText;
        finish();
    }

    /**
     * 初始化Presenter
     */
    @Override
    public ServiceItemIntroducePresenter initPresenter() {
        return new ServiceItemIntroducePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_service_item_introduce;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.titleBarServiceItemIntroduce);
        webIntroduce = findViewById(R.id.webIntroduce);
        initData();
    }

    /**
     * Activity回调
     *
     * @param requestCode 请求id
     * @param resultCode  结果码
     * @param intent      数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_PHOTO:
                    // The request code matches the one JSObject.getImage uses, so pictures asked
                    // for by the page arrive here. Only the first path is taken, matching
                    // maxPhotoCount 1.
                    List<String> itemList = intent.getStringArrayListExtra("selectedList");
                    imagePath = itemList.get(0);
                    //转为bitmap
                    Bitmap bp = BitmapUtil.decodeFileToBitmap(itemList.get(0));
                    //转为Base64格式的字符串
                    String img64 = Base64Utils.bitmapToBase64(bp, 40);
                    // The size is stored before the upload so the reply can insert the picture at
                    // its pixel dimensions.
                    size[0] = bp.getWidth();
                    size[1] = bp.getHeight();
                    //调用上传图片接口
                    mPresenter.uploadImage(img64, Bitmap.CompressFormat.JPEG + "");
                    break;
            }
        }
    }
}
