/*
 * Shows one coupon's details and lets the user claim it or open its shop. initViews sets up the
 * title bar, looks up the views, attaches listeners and then calls initData, which reads couponId
 * from the intent and asks the presenter for details. currentCouponDetail stores the bean, renders
 * the value by coupon type and switches between the claim button and the claimed state. It also
 * fills shopId and haveGoods for the shop button. A successful claim arrives in drawCoupon, which
 * switches the screen to the claimed state without reloading the details.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.d03_09_nearbyconcession_details.ui;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.CommonAuthorizedDialogUtils;
import com.fenvovio.baselibrary.util.DateUtil;
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.AutoTextView;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.common.g12_scanpay.g12_01_payment.view.ConfirmMoneyView;
import com.fenvovio.im.MessageEvent;
import com.fenvovio.im.util.message.CouponsMessageContent;
import com.fenvovio.neighborhoodmarket.R;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_09_nearbyconcession_details.bean.DrawCouponBean;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_09_nearbyconcession_details.bean.NearByDetailsBean;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_09_nearbyconcession_details.mvp.NearByDetailsContract;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_09_nearbyconcession_details.mvp.NearByDetailsPresenter;
import com.fenvovio.share.ShareJsonUtils;
import com.fenvovio.share.ShareViewDialog;
import com.fenvovio.share.bean.LocalShare;
import com.fenvovio.share.bean.PlatformShare;

/**
 * 附近优惠Details UI层
 * <p>
 */
public class NearByDetailsActivity extends BaseMvpActivity<NearByDetailsPresenter> implements NearByDetailsContract.NearByDetailsView {
    /**
     * Read from the title bar in initTitleBar; a value of zero or less causes setStatusAlpha to be
     * applied.
     */
    protected int type = 0;

    /**
     * 控件
     */
    //标题栏
    private TitleBarView toolbar_nearbyconcession_details;
    //优惠卷头
    private ImageView iv_bg;
    private TextView tv_voucher_shop, tv_voucher_value;
    private TextView tv_voucher_receive, tv_voucher_red, tv_validity_date;
    private TextView tv_voucher_info;
    private ImageView iv_project;
    private TextView tv_project_title, tv_address_shop;
    private TextView tv_shop_in;
    private TextView tv_voucher_validity;
    private TextView tv_voucher_condition;
    private AutoTextView tv_voucher_date;
    private AutoTextView tv_voucher_introduce;

    /**
     * 变量
     */
    private String couponId = "";
    /**
     * Last detail bean received; shareMethod returns early while it is null.
     */
    private NearByDetailsBean mNearByDetailsBean;
    /**
     * Filled from the details when the coupon is already claimed and the id is non-null, or from a
     * successful claim.
     */
    private String cardBagCouponId = "";
    /**
     * shopId and haveGoods start as "" and 0 and change only when details arrive, so a tap on the
     * shop button before then navigates with these defaults.
     */
    private String shopId = "";
    private int haveGoods = 0;
    @Override
    public NearByDetailsPresenter initPresenter() {
        return new NearByDetailsPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodmarket_activity_d03_09_nearbyconcession_details;
    }

    /**
     * Order matters: listeners attach to views that initUI looks up, and initData runs last
     * because its response writes into those views and into the title bar.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        //初始化标题栏
        initTitleBar();
        //初始化ui
        initUI();

        initListener();
        //初始化数据
        initData();
    }

    /**
     * Builds the plain-text value label used for sharing. Type 1 appends the raw amount, so 8.5
     * gives "8.5折  打折券". Types 2 and 3 rebuild the amount from formatMoney's result split at the
     * dot, so that result needs a dot; if it returns 20.00, type 2 gives "¥20.00  满减券". Any other
     * type gives an empty string.
     */
    private String getType(int type, double amount) {
        String integer = ConfirmMoneyView.formatMoney(amount);
        // split takes a regex, so the dot is escaped in order to split on a literal period.
        String[] pirce = integer.split("\\.");
        switch (type) {
            case 1:
                return amount + "折" + "  打折券";
            case 2:
                return "¥" + pirce[0] + "." + pirce[1] + "  满减券";
            case 3:
                return "¥" + pirce[0] + "." + pirce[1] + "  代金券";
        }
        return "";
    }

    /**
     * 初始化监听事件
     */
    private void initListener() {
        //领取按钮
        tv_voucher_receive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early when MultiClickUtil reports a repeated tap.
                if (MultiClickUtil.isMultiClick()) {
                    return;
                }
                // The claim request is sent only from the dialog helper's next callback, after a
                // connectivity check; when offline, only a toast appears.
                CommonAuthorizedDialogUtils.getInstance().create(NearByDetailsActivity.this, new CommonAuthorizedDialogUtils.CallBack() {
                    @Override
                    public void next() {
                        if (!NetUtils.isConnected(NearByDetailsActivity.this)) {
                            ToastUtil.showToast("当网络不可用");
                            return;
                        }
                        // Uses the couponId read in initData, so the claim does not depend on the
                        // details having loaded.
                        mPresenter.drawCoupon(couponId);
                    }
                });

            }
        });

        tv_shop_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MultiClickUtil.isMultiClick()) {
                    return;
                }
                // Opens the store route with haveGoods under StoreOpenGoodsManager and with
                // shopId; these key names must match what that route reads.
                Postcard postcard = ARouter.getInstance().build("/d04/01/storeShowIndex");
                postcard.withInt("StoreOpenGoodsManager",haveGoods);
                postcard.withString("shopId",shopId);
                postcard.navigation();
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        //获取传递过来的优惠卷id
        couponId = getIntent().getStringExtra("couponId");
        //判断网络是否可用
        if (!NetUtils.isConnected(this)) {
            // When offline at start, only the toast is shown and details are never requested; this
            // screen does not retry later.
            ToastUtil.showToast("当网络不可用");
            return;
        }
        //网络可用,调用p层的 获取附近优惠 优惠卷详情 方法
        mPresenter.getCurrentCouponDetail(couponId);

    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        toolbar_nearbyconcession_details = findViewById(R.id.toolbar_nearbyconcession_details);
        // Without the toolbar view, its styling and back button are skipped.
        if (toolbar_nearbyconcession_details == null) {
            return;
        }
        // The mode is stored in the type field; setStatusAlpha is applied only when it is zero or
        // less.
        type = toolbar_nearbyconcession_details.getStatusBarModeType();
        if (type <= 0) {
            toolbar_nearbyconcession_details.setStatusAlpha(0x66);
        }
        //设置背景
        toolbar_nearbyconcession_details.setBackgroundColor(ContextCompat.getColor(this, R.color.color_f5f5f5));
        //标题栏文字
        toolbar_nearbyconcession_details.setTitleMainText("优惠券").setTitleMainTextColor(Color.BLACK);
        //标题栏返回按钮
        toolbar_nearbyconcession_details.setLeftTextDrawable(R.drawable.common_arrows_l)
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

    }

    /**
     * 初始化UI
     */
    private void initUI() {
        // Every view lookup must finish before initListener attaches click handlers and before any
        // detail callback writes text.
        iv_bg = findViewById(R.id.iv_bg);
        tv_voucher_shop = findViewById(R.id.tv_voucher_shop);
        tv_voucher_value = findViewById(R.id.tv_voucher_value);
        tv_voucher_receive = findViewById(R.id.tv_voucher_receive);
        tv_voucher_red = findViewById(R.id.tv_voucher_red);
        tv_validity_date = findViewById(R.id.tv_validity_date);
        tv_voucher_info = findViewById(R.id.tv_voucher_info);

        iv_project = findViewById(R.id.iv_project);
        tv_project_title = findViewById(R.id.tv_project_title);
        tv_address_shop = findViewById(R.id.tv_address_shop);

        tv_shop_in = findViewById(R.id.tv_shop_in);

        tv_voucher_validity = findViewById(R.id.tv_voucher_validity);
        tv_voucher_condition = findViewById(R.id.tv_voucher_condition);
        tv_voucher_date = findViewById(R.id.tv_voucher_date);
        tv_voucher_introduce = findViewById(R.id.tv_voucher_introduce);
    }

    /**
     * 共享
     */
    private void shareMethod() {
        // Until currentCouponDetail has stored a bean, sharing does nothing.
        if (mNearByDetailsBean == null) return;
        // Builds three payloads: in-app message content, a local share that wraps it, and a
        // platform share. All three use the cover URL from SERVER_RESOURCE_URL plus coverPic and
        // the same getType label.
        CouponsMessageContent couponsMessageContent = new CouponsMessageContent();
        couponsMessageContent.setId(couponId);
        couponsMessageContent.setTitle(mNearByDetailsBean.getShopName());
        couponsMessageContent.setDes(getType(mNearByDetailsBean.getCouponType(), mNearByDetailsBean.getAmount()));
        couponsMessageContent.setPathTag("1");
        couponsMessageContent.setImageUrl(AppConfig.SERVER_RESOURCE_URL + mNearByDetailsBean.getCoverPic());

        LocalShare data = new LocalShare();
        data.setDes(getType(mNearByDetailsBean.getCouponType(), mNearByDetailsBean.getAmount()));
        data.setResImage(false);
        data.setImageUrl(AppConfig.SERVER_RESOURCE_URL + mNearByDetailsBean.getCoverPic());
        data.setMessageType(MessageEvent.MessageType.MESSAGE_COUPONS);
        data.setMessageContent(couponsMessageContent);

        PlatformShare mPlatformShare = new PlatformShare();
        mPlatformShare.setLocalImage(false);
        mPlatformShare.setPlatformImageUrl(AppConfig.SERVER_RESOURCE_URL + mNearByDetailsBean.getCoverPic());
        mPlatformShare.setPlatformText(mNearByDetailsBean.getRemarks());
        mPlatformShare.setPlatformUrlDes(getType(mNearByDetailsBean.getCouponType(), mNearByDetailsBean.getAmount()));
        mPlatformShare.setPlatformUrlTitle(mNearByDetailsBean.getShopName());
        // The platform link comes from ShareJsonUtils, built from a type code, the coupon id as
        // the object id and a couponId entry.
        mPlatformShare.setPlatformUrl(ShareJsonUtils.getInstance().setType(404).setObjId(couponId).put("couponId", couponId).builder());

        ShareViewDialog dialog = new ShareViewDialog();
        dialog.setLocalShare(data)
                .setPlatformShare(mPlatformShare).show(this);

    }

    @Override
    public void hideProgress() {
        // Also closes the loading dialog that showProgress opened; the presenter calls these two
        // as a pair around each request.
        super.hideProgress();
        finishDialog();
    }

    @Override
    public void showProgress() {
        super.showProgress();
        // Adds a loading dialog with the base library's loading string on top of the base
        // behaviour.
        createLoadingDialog(getString(com.fenvovio.baselibrary.R.string.loading));
    }

    /**
     * 优惠卷详情
     *
     * @param nearByDetailsBean
     */
    @Override
    public void currentCouponDetail(NearByDetailsBean nearByDetailsBean) {
        // A null bean is ignored, so the earlier content and mNearByDetailsBean stay as they were.
        if (nearByDetailsBean == null) return;
        this.mNearByDetailsBean = nearByDetailsBean;
        ImageLoader.loadImageView(this, AppConfig.SERVER_RESOURCE_URL + nearByDetailsBean.getCoverPic(), iv_bg);
        tv_voucher_shop.setText(nearByDetailsBean.getShopName());

        // Split once for all types, but only types 2 and 3 read the parts; type 1 shows the raw
        // amount.
        String integer = ConfirmMoneyView.formatMoney(nearByDetailsBean.getAmount());
        String[] pirce = integer.split("\\.");
        // Type 1 shows the amount in red with a smaller 折 and a grey label; for example, 8.5
        // renders as 8.5折 打折券, and the title becomes 打折券.
        if (nearByDetailsBean.getCouponType() == 1) {
            Spanned spanned;
            String textStr = "<b><font color='#FF4343'>" + nearByDetailsBean.getAmount()
                    + "</font></b><b><small><font color='#FF4343'>折</font></small></b><b><font color='#333333'> 打折券</font></b>";
            // fromHtml with a flags argument needs API level N; older releases use the
            // single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                spanned = Html.fromHtml(textStr, Html.FROM_HTML_MODE_LEGACY);
            } else {
                spanned = Html.fromHtml(textStr);
            }
            tv_voucher_value.setText(spanned);
            toolbar_nearbyconcession_details.setTitleMainText("打折券");
        } else if (nearByDetailsBean.getCouponType() == 2) {
            Spanned spanned;
            // The price is split so that the yen sign and the fractional part render small and the
            // integer part large; if formatMoney gives 35.00, this shows ¥, then 35, then .00,
            // then the label.
            String textStr = "<b><small><font color='#FF4343'>¥</font></small></b>" +
                    "<b><font color='#FF4343'>"
                    + pirce[0] + "</font></b>"
                    + "<b><small><font color='#FF4343'>."
                    + pirce[1] + "</font></small></b><b><font color='#333333'> 满减券</font></b>";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                spanned = Html.fromHtml(textStr, Html.FROM_HTML_MODE_LEGACY);
            } else {
                spanned = Html.fromHtml(textStr);
            }
            tv_voucher_value.setText(spanned);
            toolbar_nearbyconcession_details.setTitleMainText("满减券");
        } else if (nearByDetailsBean.getCouponType() == 3) {
            Spanned spanned;
            String textStr = "<b><small><font color='#FF4343'>¥</font></small></b>" +
                    "<b><font color='#FF4343'>" +
                    pirce[0] + "</font></b>"
                    + "<b><small><font color='#FF4343'>."
                    + pirce[1] + "</font></small></b><b><font color='#333333'> 代金券</font></b>";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                spanned = Html.fromHtml(textStr, Html.FROM_HTML_MODE_LEGACY);
            } else {
                spanned = Html.fromHtml(textStr);
            }
            tv_voucher_value.setText(spanned);
            toolbar_nearbyconcession_details.setTitleMainText("代金券");
        }
        // Stored for the shop button's navigation.
        shopId = nearByDetailsBean.getShopId();
        haveGoods = nearByDetailsBean.getHaveGoods();

        // A cardState of 0 gets the pre-claim state: the count of people who claimed (outNum) and
        // the claim button. Any other value gets the same state that drawCoupon sets after a
        // claim.
        if (nearByDetailsBean.getCardState() == 0) {
            tv_validity_date.setText(nearByDetailsBean.getOutNum() + "人已领");
            tv_voucher_receive.setVisibility(View.VISIBLE);
            tv_voucher_red.setVisibility(View.GONE);
        } else {
            // Overwritten only with a non-null id, so an id that is already known survives.
            if (nearByDetailsBean.getCardBagCouponId() != null) {
                cardBagCouponId = nearByDetailsBean.getCardBagCouponId();
            }
            // Validity runs from createTime to lastTime, both formatted by DateUtil as yyyy-MM-dd
            // HH:mm.
            tv_validity_date.setText("有效期："+ DateUtil.formatQuickly("yyyy-MM-dd HH:mm", nearByDetailsBean.getCreateTime()) + "至"+ DateUtil.formatQuickly("yyyy-MM-dd HH:mm", nearByDetailsBean.getLastTime()));
            tv_voucher_red.setVisibility(View.VISIBLE);
            tv_voucher_receive.setVisibility(View.GONE);
        }
        // useMinMoney is shown twice: with a "* " prefix here and plain in tv_voucher_condition.
        tv_voucher_info.setText("* " + nearByDetailsBean.getUseMinMoney());

        // The same cover image is loaded into both the header background and the project image.
        ImageLoader.loadImageView(this, AppConfig.SERVER_RESOURCE_URL + nearByDetailsBean.getCoverPic(), iv_project);
        tv_project_title.setText(nearByDetailsBean.getShopName());
        tv_address_shop.setText(nearByDetailsBean.getPlace());

        // For example, a validDay of 7 displays 领取后7天有效.
        tv_voucher_validity.setText("领取后" + nearByDetailsBean.getValidDay() + "天有效");
        tv_voucher_condition.setText(nearByDetailsBean.getUseMinMoney());
        tv_voucher_date.setText(nearByDetailsBean.getNoDay());
        tv_voucher_introduce.setText(nearByDetailsBean.getRemarks());

    }

    @Override
    public void currentCouponDetailError(int code, String errMsg) {
        // Only the message is shown; the code is ignored and nothing is retried.
        ToastUtil.showToast(errMsg);
    }

    @Override
    public void drawCoupon(DrawCouponBean drawCouponBean) {
        // A null claim result leaves the screen in its pre-claim state with the claim button
        // visible.
        if (drawCouponBean == null) return;
        // Mirrors the claimed branch of currentCouponDetail but takes the times from the claim
        // response. It always overwrites cardBagCouponId and does not update mNearByDetailsBean.
        tv_validity_date.setText("有效期："+ DateUtil.formatQuickly("yyyy-MM-dd HH:mm", drawCouponBean.getCreateTime()) + "至"+ DateUtil.formatQuickly("yyyy-MM-dd HH:mm", drawCouponBean.getLastTime()));
        cardBagCouponId = drawCouponBean.getCardBagCouponId();
        tv_voucher_red.setVisibility(View.VISIBLE);
        tv_voucher_receive.setVisibility(View.GONE);
    }

    @Override
    public void drawCouponError(int code, String errMsg) {
        // After a toast, the claim button stays visible, so the user can tap it again.
        ToastUtil.showToast(errMsg);
    }
}
