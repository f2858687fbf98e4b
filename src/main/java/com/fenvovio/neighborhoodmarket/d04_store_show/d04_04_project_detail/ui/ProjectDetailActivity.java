/*
 * Shows one service project of a shop: it reads the project and shop ids from the launching
 * intent, asks the presenter for the detail, and fills the screen when the presenter calls back
 * finish or finishError. The finish callback stores the shop fields that the title bar menu, the
 * go-to-shop handler and the order handler read later, and it sets isFinish so the menu does
 * nothing until data has arrived. The detail body is a WebView that loads a server-relative
 * content URL; WebViewHelper is attached after each page finishes and closed in onDestroy. The
 * order bar and the collect and report options are hidden when the signed-in user owns the shop.
 */
package com.fenvovio.neighborhoodmarket.d04_store_show.d04_04_project_detail.ui;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.CollectUtils;
import com.fenvovio.baselibrary.util.CommonAuthorizedDialogUtils;
import com.fenvovio.baselibrary.util.CustomHtml;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.dialog.BottomDialog;
import com.fenvovio.baselibrary.widget.emptyviewholder.EmptyViewHolder;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.common.g08_complaint_instruction.g08_01_complaint_instruction.view.WebViewHelper;
import com.fenvovio.common.g12_scanpay.g12_01_payment.view.ConfirmMoneyView;
import com.fenvovio.im.IMClient;
import com.fenvovio.im.MessageEvent;
import com.fenvovio.im.util.message.ServiceMessageContent;
import com.fenvovio.neighborhoodmarket.R;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_04_project_detail.bean.ProjectDetailBean;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_04_project_detail.mvp.ProjectDetailContract;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_04_project_detail.mvp.ProjectDetailPresenter;
import com.fenvovio.share.ShareJsonUtils;
import com.fenvovio.share.ShareViewDialog;
import com.fenvovio.share.bean.LocalShare;
import com.fenvovio.share.bean.PlatformShare;

public class ProjectDetailActivity extends BaseMvpActivity<ProjectDetailPresenter> implements ProjectDetailContract.IProjectDetailView {

    private static final String TAG = "ProjectDetailActivity";

    /**
     * Values for the intent extra "from". Only OTHER, which is also the default when the extra is
     * absent, shows the store entry row.
     */
    private static final int OTHER = 0x01;

    private static final int STORE_INDEX = 0x00;

    /**
     * Signed-in user id from preferences, defaulting to "". It is compared with mShopUserId to
     * decide which menu options appear.
     */
    private String mUserId;
    private String mShopName;
    /**
     * Copied from the shop info in finish and forwarded to the store index as
     * StoreOpenGoodsManager. It stays 0 until finish runs.
     */
    private int mShopHaveGoods;

    private WebView wv;
    private View bottomBar;

    /**
     * emptyParent is hidden once data loads, and emptyLayout is shown only by finishError.
     */
    private View emptyParent;
    private View emptyLayout;

    private int mFromType = OTHER;

    private LinearLayout llNeedKnow;
    private TextView tvNeedKnow;

    private RelativeLayout mStoreEnterItem;

    private ImageView ivPic;
    private TextView tvName;
    private TextView tvPrice;
    private TextView tvPrice_Bottom;

    private ImageView ivShopPic;
    private ImageView ivIsLive;
    private TextView tvShopName;
    private TextView tvShopAddress;

    private TitleBarView toolBar;
    private TitleBarView emptyToolbar;

    /**
     * Null until finish runs. The share option dereferences it, which is safe only because the
     * menu returns early while isFinish is false.
     */
    private ProjectDetailBean mProjectBean;

    private String mProjectId;
    private String mShopUserId;
    private String mShopId;
    /**
     * The shop's isLive value. In speedOrder, 1 becomes videoOpen true and any other value becomes
     * false.
     */
    private int mShopVideoOpen;
    private String mShopPic;
    /**
     * Set at the start of finish. The right title button ignores taps until then, because its
     * options read mShopUserId and mProjectBean.
     */
    private boolean isFinish = false;

    /**
     * Created in initViews before the id check. That way onDestroy can close it even when the
     * activity finishes early.
     */
    private WebViewHelper mHelper;

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodmarket_activity_d04_04_project_detail;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The view is attached before getProjectDetail is called at the end of initViews, so the
        // presenter's callbacks have a target.
        mPresenter.attachView(this);
        mHelper = new WebViewHelper(this);
        mUserId = SpUtils.getString(this, "userId", "");

        // An intent without "from" counts as OTHER, so the store entry row is shown.
        mFromType = getIntent().getIntExtra("from", OTHER);
        mProjectId = getIntent().getStringExtra("projectId");
        mShopId = getIntent().getStringExtra("shopId");

        // Both ids are needed for the request below. If either is null or empty, the user sees a
        // toast and the activity finishes. The return skips all view binding and the presenter
        // call.
        if (TextUtils.isEmpty(mProjectId) || TextUtils.isEmpty(mShopId)) {
            toast("非法访问");
            finish();
            return;
        }

        toolBar = (TitleBarView) findViewById(R.id.toolBar);

        ivPic = (ImageView) findViewById(R.id.iv_pic);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvPrice = (TextView) findViewById(R.id.tv_price);

        ivShopPic = (ImageView) findViewById(R.id.iv_store_pic);
        ivIsLive = (ImageView) findViewById(R.id.iv_islive);
        tvShopName = (TextView) findViewById(R.id.tv_store_name);
        tvShopAddress = (TextView) findViewById(R.id.tv_store_address);

        llNeedKnow = (LinearLayout) findViewById(R.id.ll_need_know);
        tvNeedKnow = (TextView) findViewById(R.id.tv_need_know);

        tvPrice_Bottom = (TextView) findViewById(R.id.tv_price_bottom);

        mStoreEnterItem = (RelativeLayout) findViewById(R.id.rl_store_item);

        wv = (WebView) findViewById(R.id.wv_content);

        bottomBar = findViewById(R.id.bottom_bar);
        // The order bar stays hidden until finish decides whether the viewer is the shop owner.
        bottomBar.setVisibility(View.GONE);

        emptyLayout = findViewById(R.id.empty_layout);
        emptyParent = findViewById(R.id.empty_parent);
        emptyToolbar = (TitleBarView) findViewById(R.id.empty_toolbar);

        // The error layout stays hidden unless finishError is called.
        emptyLayout.setVisibility(View.GONE);

        emptyToolbar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        }).setStatusAlpha(100);

        initTitleBar();
        initStoreEnterItem();

        // The request is sent last, after every view field is bound, because finish and
        // finishError write straight into those views.
        mPresenter.getProjectDetail(mShopId, mProjectId);
    }

    /**
     * Hides the store entry row unless the screen was opened with the OTHER source value.
     */
    private void initStoreEnterItem() {
        mStoreEnterItem.setVisibility(View.GONE);
        if (mFromType == OTHER) {
            mStoreEnterItem.setVisibility(View.VISIBLE);
        }
    }

    private void initTitleBar() {
        // A translucent status background is applied only when the bar reports no positive status
        // bar mode.
        if (toolBar.getStatusBarModeType() <= 0) {
            toolBar.setStatusAlpha(102);
        }
        toolBar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the activity through AppManager instead of onBackPressed.
                AppManager.getAppManager().finishActivity(ProjectDetailActivity.this);
            }
        }).setOnRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isFinish) {
                    return;
                }
                int color = Color.parseColor("#333333");
                BottomDialog.Builder builder = new BottomDialog.Builder(ProjectDetailActivity.this);
                // The collect option is added only when the viewer is not the shop owner.
                // mShopUserId is non-null here only because of the isFinish guard above.
                if (!mShopUserId.equals(mUserId)) {
                    builder.addOption("收藏", color, new BottomDialog.OnOptionClickListener() {
                        @Override
                        public void onOptionClick() {
                            //添加收藏
                            CollectUtils.getInstance().addMyCollect(13, mProjectId);
                        }
                    });
                }
                // The share option is always added. It builds an IM service message, a local share
                // and a platform share from the loaded project.
                builder.addOption("分享", color, new BottomDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick() {
                        ServiceMessageContent service = new ServiceMessageContent();
                        // Image paths in the bean are relative, so the server resource base URL is
                        // prepended here and in the image loads below.
                        service.setImageUrl(AppConfig.SERVER_RESOURCE_URL + mProjectBean.getServicePic());
                        service.setTitle(mProjectBean.getServiceName());
                        service.setId(mProjectId);
                        service.setFromTargetName(mShopName);
                        service.setShopId(mShopId);
                        service.setMarketPrice(mProjectBean.getMarketPrice());
                        service.setPrice(mProjectBean.getPrePrice());

                        LocalShare localShare = new LocalShare();
                        localShare.setDes(mProjectBean.getServiceName());
                        localShare.setResImage(false);
                        localShare.setImageUrl(AppConfig.SERVER_RESOURCE_URL + mProjectBean.getServicePic());
                        localShare.setMessageType(MessageEvent.MessageType.MESSAGE_SERVICE);
                        localShare.setMessageContent(service);

                        PlatformShare platformShare = new PlatformShare();
                        platformShare.setLocalImage(false);
                        platformShare.setPlatformImageUrl(AppConfig.SERVER_RESOURCE_URL + mProjectBean.getServicePic());
                        platformShare.setPlatformText(mProjectBean.getServiceName());
                        platformShare.setPlatformUrlDes(mProjectBean.getServiceName());
                        platformShare.setPlatformUrlTitle(mProjectBean.getServiceName());
                        // The platform link carries type 403, the project as object id, and from=1
                        // with the shop and project ids.
                        platformShare.setPlatformUrl(ShareJsonUtils.getInstance().setType(403)
                                .setObjId(mProjectId)
                                .put("from", 1)
                                .put("shopId", mShopId).put("projectId", mProjectId).builder());

                        new ShareViewDialog().setLocalShare(localShare).setPlatformShare(platformShare).show(ProjectDetailActivity.this);
                    }
                });
                if (!mShopUserId.equals(mUserId)) {
                    builder.addOption("举报", color, new BottomDialog.OnOptionClickListener() {
                        @Override
                        public void onOptionClick() {
                            // Opens the complaint screen with source 405 and the project id as
                            // anyId. Like collect, this option is offered only to non-owners.
                            ARouter.getInstance().build("/g02/01/ComplaintActivity")
                                    .withInt("source", 405)
                                    .withString("anyId", mProjectId)
                                    .navigation();
                        }
                    });
                }
                builder.create().show();
            }
        });
    }

    //跳转到店铺首页
    public void goShop(View view) {
        // Takes a View so it can serve as a click handler. Before finish runs, the goods flag sent
        // here is still 0.
        ARouter.getInstance().build("/d04/01/storeShowIndex")
                .withInt("StoreOpenGoodsManager", mShopHaveGoods)
                .withString("shopId", mShopId)
                .navigation();
    }

    //立即下单，授权后打开与店铺的会话
    public void speedOrder(View view) {
        // Runs the authorization dialog utility. The chat with the shop opens only when it calls
        // next.
        CommonAuthorizedDialogUtils.getInstance().create(this, new CommonAuthorizedDialogUtils.CallBack() {
            @Override
            public void next() {
                Bundle bundle = new Bundle();
                bundle.putBoolean("neighborhoodMarket", true);
                // isLive value 1 maps to true. Any other value, including the default 0 before
                // finish, maps to false.
                bundle.putBoolean("videoOpen", mShopVideoOpen == 1);
                bundle.putString("shopUserId", mShopUserId);
                bundle.putString("shopId", mShopId);
                bundle.putString("path", mShopPic);
                // Starts the shop conversation with the owner id and shop name that finish cached.
                IMClient.shop().start(mShopUserId, mShopName, bundle);
            }
        });
    }

    @Override
    public void finish(ProjectDetailBean bean) {
        // Set first, so the menu options become usable as soon as the fields below are filled.
        isFinish = true;

        mProjectBean = bean;
        // All shop-related fields come from the single object returned by getShopInfoList.
        mShopUserId = bean.getShopInfoList().getShopUserId();
        mShopVideoOpen = bean.getShopInfoList().getIsLive();
        mShopName = bean.getShopInfoList().getShopName();
        mShopHaveGoods = bean.getShopInfoList().getHaveGoods();
        mShopPic = bean.getShopInfoList().getShopPic();

        ImageLoader.loadImageView(this, AppConfig.SERVER_RESOURCE_URL + bean.getServicePic(), ivPic);
        tvName.setText(bean.getServiceName());

        // A pre-price of exactly -1.0 means the shop has no quote. Both price views then show the
        // no-quote text in green.
        if (bean.getPrePrice() == -1.0) {
            tvPrice.setText("暂无报价");
            tvPrice.setTextColor(Color.parseColor("#50D7AC"));
            tvPrice_Bottom.setText(CustomHtml.fromHtml("暂无报价"));
            tvPrice_Bottom.setTextColor(Color.parseColor("#50D7AC"));
        } else {
            // Splits the formatted price on the dot. If formatMoney returned "12.50", pi would be
            // ["12", "50"]: the integer part is drawn big and the decimals at normal size, so the
            // formatted string must contain a dot.
            String[] pi = ConfirmMoneyView.formatMoney(bean.getPrePrice()).split("\\.");
            // Red pre-price followed by the market price inside a cs tag, which CustomHtml
            // renders. The same markup fills the top and bottom price views.
            String html = "<font color = '#ff463c'><small>¥</small><big>" + pi[0] + "</big>." + pi[1] + "</font>&nbsp;&nbsp;<cs>¥" + ConfirmMoneyView.formatMoney(bean.getMarketPrice()) + "</cs>";
            tvPrice.setText(CustomHtml.fromHtml(html));
            tvPrice_Bottom.setText(CustomHtml.fromHtml(html));
        }

        ImageLoader.loadImageView(this, AppConfig.SERVER_RESOURCE_URL + bean.getShopInfoList().getShopPic(), ivShopPic);
        // The live badge is shown only when isLive is 1.
        if (bean.getShopInfoList().getIsLive() == 1) {
            ivIsLive.setVisibility(View.VISIBLE);
        } else {
            ivIsLive.setVisibility(View.GONE);
        }
        tvShopName.setText(mShopName);
        tvShopAddress.setText(bean.getShopInfoList().getAddressName());

        // 加载URL
        if (TextUtils.isEmpty(bean.getContentUrl())) {
            // With no content URL, the web body is hidden and nothing is loaded.
            wv.setVisibility(View.GONE);
        } else {
            // The content URL is relative and is appended to the web base URL.
            wv.loadUrl(AppConfig.SERVER_WEB_URL_CREATE + bean.getContentUrl());
            // This lets http images inside an https page still
            // load. The setter exists only from API 21, and this check also leaves out 21 itself.
            if (Build.VERSION.SDK_INT > 21) {
                wv.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
            // Lets the page load network images.
            wv.getSettings().setBlockNetworkImage(false);
            // The helper is attached after every finished page load. The null check covers
            // callbacks that arrive after onDestroy has cleared mHelper.
            wv.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    if (mHelper != null) {
                        mHelper.attach(wv);
                    }
                }
            });
        }

        // The notice section is always made visible once data arrives, even when the notice text
        // is empty.
        llNeedKnow.setVisibility(View.VISIBLE);
        tvNeedKnow.setText(bean.getServiceNotice());

        // The order bar appears only for viewers who are not the shop owner. This compares against
        // the stored userId read again from preferences.
        if (!mShopUserId.equals(SpUtils.get("userId", ""))) {
            bottomBar.setVisibility(View.VISIBLE);
        }

        // Hiding emptyParent reveals the loaded content.
        emptyParent.setVisibility(View.GONE);
    }

    @Override
    public void finishError(String error) {
        // Shows the error layout with the presenter's message as title and a delete icon; the
        // loaded content is left as it was.
        emptyLayout.setVisibility(View.VISIBLE);

        new EmptyViewHolder(emptyLayout)
                .setDelViewRes(R.drawable.common_ic_del)
                .setTitle(error);
    }

    @Override
    public void showProgress() {
        super.showProgress();
        // Shows a loading dialog with the base library's loading text; hideProgress closes it
        // again.
        createLoadingDialog(getResources().getString(com.fenvovio.baselibrary.R.string.loading));
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the WebView helper and clears the field, so a late onPageFinished callback skips
        // attach.
        mHelper.close();
        mHelper = null;
    }

    @Override
    public ProjectDetailPresenter initPresenter() {
        return new ProjectDetailPresenter();
    }

    /**
     * Shows a short message through the app's toast utility; used for the missing-id case.
     */
    public void toast(String str) {
        ToastUtil.showToast(str);
    }
}
