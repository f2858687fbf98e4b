/*
 * Shows an HTML page for a banner item passed in the intent as a serializable "bean" extra. The
 * page address is the server web base plus the bean's target path, loaded into a WebView that
 * WebViewHelper configures. The page title comes from the bean, and a missing title closes the
 * screen with a toast before any view is set up. A bottom button strip can route to other screens.
 * initData decides whether the bean allows it and stores the target key in toUrl, the scroll
 * listener hides the strip while scrolling and reveals it at the bottom, and the click handler
 * maps the key to an ARouter path. onDestroy hands the WebView back to the helper for teardown.
 */
package com.fenvovio.common.g16_banner_html.ui;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.ARouterPath;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.NoDoubleClickListener;
import com.fenvovio.baselibrary.util.ReflectUtil;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.binner.BannerBean;
import com.fenvovio.common.g16_banner_html.view.WebViewHelper;

/**
 * <p>
 * HTML5界面
 */
public class BannerWebActivity extends BaseMvpActivity {

    private LinearLayout ll_root;
    private WebViewHelper mHelper;
    private TitleBarView titleBar;
    private WebView webView;
    private LinearLayout llBtn;
    private NestedScrollView ns_scroll;

    /**
     * Full page address; built in initViews and loaded only when non-empty.
     */
    private String url = "";
    private String mTitle = "";
    /**
     * Route key for the button strip; it stays empty unless the bean's isShowButton is 1, and an
     * empty value makes button clicks do nothing.
     */
    private String toUrl = "";

    private BannerBean mBean = new BannerBean();

    @Override
    public int getLayoutId() {
        return R.layout.activity_g16_banner_web;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mBean = (BannerBean) getIntent().getSerializableExtra("bean");
        mTitle = mBean.getHtmlTitle();
        // The web base and the bean's path are joined as plain strings, so any separator between
        // them must already be in one of the two parts.
        url = AppConfig.SERVER_WEB_URL + mBean.getToUrl();

        // Returning right after finish keeps initUI and initData from running, so no view lookups
        // or page load happen for an untitled bean.
        if (mBean != null && TextUtils.isEmpty(mTitle)) {
            ToastUtil.showToast("title不能为空");
            finish();
            return;
        }

        // initUI must run before initData, since initData uses webView and llBtn, which initUI
        // looks up.
        initUI();
        initData();
    }

    private void initData() {
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);

            // A value of 1 shows the strip at once and arms it with the bean's Android target; any
            // other value hides it and leaves toUrl empty.
            if (mBean.getIsShowButton() == 1) {
                llBtn.setVisibility(View.VISIBLE);
                toUrl = mBean.getAndroidUrl();
            } else {
                llBtn.setVisibility(View.GONE);
            }
        }
    }

    private void initUI() {
        ll_root = (LinearLayout) findViewById(R.id.ll_root);
        titleBar = (TitleBarView) findViewById(R.id.titleBar_banner_web);
        webView = (WebView) findViewById(R.id.webView);
        llBtn = (LinearLayout) findViewById(R.id.ll_btn);
        ns_scroll = (NestedScrollView) findViewById(R.id.ns_scroll);
        mHelper = new WebViewHelper(this);
        mHelper.attach(webView);
        initTitleBar();
        // Any upward or downward scroll, and reaching the top, hides the strip; only an exact
        // match with the bottom offset shows it again.
        ns_scroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY > oldScrollY) {
                    llBtn.setVisibility(View.GONE);
                }
                if (scrollY < oldScrollY) {
                    llBtn.setVisibility(View.GONE);
                }
                if (scrollY == 0) {
                    llBtn.setVisibility(View.GONE);
                }
                // The bottom offset is content height minus viewport height: a 2000 px child in an
                // 800 px scroll view is at the bottom when scrollY is 1200.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    llBtn.setVisibility(View.VISIBLE);
                }
            }
        });
        llBtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (TextUtils.isEmpty(toUrl)) {
                    return;
                }
                // Four fixed keys open screens that take arguments from the bean's param object;
                // any other key is treated as the name of a static field in ARouterPath.
                if (toUrl.equals("STORE_SHOW_INDEX")) {
                    Postcard d04_01 = ARouter.getInstance().build("/d04/01/storeShowIndex");
                    d04_01.withInt("StoreOpenGoodsManager", mBean.getParam().getHaveGoods());
                    d04_01.withString("shopId", mBean.getParam().getShopId());
                    d04_01.navigation();
                } else if (toUrl.equals("VIP_CARD_DETAILS")) {//会员卡详情
                    Postcard d01_05 = ARouter.getInstance().build("/d01/05/vipCardDetail");
                    d01_05.withString("vipCardId", mBean.getParam().getGoodsId());
                    d01_05.navigation();
                } else if (toUrl.equals("NEIGHBOR_SPELL")) {//邻里拼团详情
                    Postcard b01_01 = ARouter.getInstance().build("/a01/08/ui/SpellActivity");
                    b01_01.withString("newsId", mBean.getParam().getGoodsId());
                    b01_01.navigation();
                } else if (toUrl.equals("PARTY_DETAILS")) {//邻里活动详情
                    Postcard b01_01 = ARouter.getInstance().build("/a02/04/activityDetail");
                    b01_01.withString("targetId", mBean.getParam().getGoodsId());
                    b01_01.navigation();
                } else {
                    // 按名称在ARouterPath中查找对应的路由常量
                    try {
                        // The field's value is used as the route path; an exception from the
                        // lookup or the navigation is printed and swallowed, leaving the user on
                        // this page.
                        String clazz = (String) ReflectUtil.getStaticField(ARouterPath.class.getName(), toUrl);
                        ARouter.getInstance().build(clazz).navigation();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void initTitleBar() {
        // The status-bar alpha is set only when the title bar reports a mode type of zero or
        // below.
        if (titleBar.getStatusBarModeType() <= 0){
            titleBar.setStatusAlpha(102);
        }
        // A tap on the title bar closes this activity through AppManager rather than by calling
        // finish directly.
        titleBar.setTitleMainText(mTitle).setTitleMainTextSize(17).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().finishActivity(BannerWebActivity.class);
            }
        });
    }

    @Override
    public BasePresenter initPresenter() {
        // This screen runs without a presenter.
        return null;
    }

    @Override
    public void showProgress() {
        super.showProgress();
        // The base progress hook is kept, and a loading dialog with the shared loading text is
        // added; hideProgress closes it.
        createLoadingDialog(getResources().getString(R.string.loading));
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mHelper is null if initViews returned early for a missing title, so this check keeps
        // onDestroy from failing in that case.
        if (mHelper != null) {
            mHelper.close();
        }
    }
}
