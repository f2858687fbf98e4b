/*
 * Screen that shows an introduction page in a WebView, a fixed price label, and a button that
 * opens the wifi setup route. initViews attaches the presenter before initData, because initData
 * calls getNotice at once, and getNotice does nothing without an attached view. The presenter's
 * callbacks open and close the loading dialog. They then either load SERVER_WEB_URL plus the
 * returned path or show the error as a toast.
 */
package com.fenvovio.mine.d12_publicity.d12_06_near_field_wifi_introduce.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.mine.R;
import com.fenvovio.mine.d12_publicity.d12_06_near_field_wifi_introduce.mvp.NearFieldWifiIntroduceContract;
import com.fenvovio.mine.d12_publicity.d12_06_near_field_wifi_introduce.mvp.NearFieldWifiIntroducePresenter;

public class NearFieldWifiIntroduceActivity extends BaseMvpActivity<NearFieldWifiIntroducePresenter> implements NearFieldWifiIntroduceContract.NearFieldWifiIntroduceView {

    private TitleBarView titleBarView;
    private WebView webView;
    private TextView textView;
    private Button btn;
    /**
     * At its initial value of 0 this makes initTitleBar apply a status alpha of 102.
     */
    private int type = 0;

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_near_field_wifi_introduce;
    }

    @Override
    public NearFieldWifiIntroducePresenter initPresenter() {
        return new NearFieldWifiIntroducePresenter();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // This must come before initData, whose getNotice call checks for an attached view.
        mPresenter.attachView(this);

        titleBarView = findViewById(R.id.mine_near__field__wifi_introduce_titleBar);
        webView = findViewById(R.id.mine_near__field__wifi_introduce_webView);
        textView = findViewById(R.id.mine_near__field__wifi_introduce_dredge_money);
        btn = findViewById(R.id.mine_near__field__wifi_introduce_dredge_btn);

        // This runs after the findViewById calls because it uses btn and textView.
        initData();
    }

    /**
     * 加载数据
     */
    private void initData() {
        initTitleBar();

        mPresenter.getNotice(AppConfig.WEB_VIEW_TYPE_100);
        setDredgeMoney();

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ARouter path string has to match the route declared by the target screen, or
                // navigation finds nothing.
                ARouter.getInstance().build("/d12/07/DredgeNearFieldWifiActivity").navigation();
            }
        });
    }

    /**
     * 初始化toolbar
     */
    private void initTitleBar() {
        // The title bar is set up only if the layout provides it.
        if (titleBarView == null) return;
        titleBarView.getStatusBarModeType();
        if (type <= 0) {
            titleBarView.setStatusAlpha(102);
        }

        // The setters chain, each returning the title bar, and end by wiring the left icon to
        // close this screen.
        titleBarView.setTitleMainText("近场WIFI")
                .setTitleMainTextSize(17f)
                .setTitleMainTextColor(Color.parseColor("#333333"))
                .setLeftTextDrawable(R.drawable.common_complaint_instruction_toolbar_back)
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NearFieldWifiIntroduceActivity.this.finish();
                    }
                });
    }

    /**
     * 设置开通价格
     */
    private void setDredgeMoney() {
        // The markup renders the price as ¥0.00, with a small currency sign and a large integer
        // part; the amount is fixed here.
        textView.setText(Html.fromHtml("<font><small>¥</small><big>0</big>.00</font>"));
    }

    @Override
    public void showProgress() {
        super.showProgress();
        // The base behaviour runs first, then a dialog with the text 加载中... is shown; hideProgress
        // closes it.
        createLoadingDialog("加载中...");
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }

    @Override
    public void getData(String data) {
        // The path from the model is appended directly to the base URL, so the model's trimming
        // decides the final address.
        webView.loadUrl(AppConfig.SERVER_WEB_URL + data);
    }

    @Override
    public void showError(String error) {
        // The failure message from the model is shown as a toast.
        ToastUtil.showToast(error);
    }
}
