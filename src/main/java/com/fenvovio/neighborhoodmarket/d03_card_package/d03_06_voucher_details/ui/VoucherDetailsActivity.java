/*
 * Screen that loads one coupon by the id in its launch intent and shows it. A network helper sends
 * either the detail request or the claim request through the presenter. The presenter answers with
 * couponDetail or drawCoupon, and those callbacks fill in the shop, value, address and validity
 * text. They also decide whether the claim button, the share button and the validity line are
 * shown, based on the coupon type and claim state. The cached detail bean lets the share button
 * build a coupon message for the share dialog. Progress dialogs open and close through the
 * presenter's progress calls.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.d03_06_voucher_details.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.CustomHtml;
import com.fenvovio.baselibrary.util.DateUtil;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.NoDoubleClickListener;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.AutoTextView;
import com.fenvovio.baselibrary.widget.RoundImageView;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.common.g12_scanpay.g12_01_payment.view.ConfirmMoneyView;
import com.fenvovio.im.MessageEvent;
import com.fenvovio.im.util.message.CouponsMessageContent;
import com.fenvovio.neighborhoodmarket.R;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_06_voucher_details.mvp.VoucherDetailsContract;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_06_voucher_details.mvp.VoucherDetailsPresenter;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_09_nearbyconcession_details.bean.DrawCouponBean;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_09_nearbyconcession_details.bean.NearByDetailsBean;
import com.fenvovio.share.ShareJsonUtils;
import com.fenvovio.share.ShareViewDialog;
import com.fenvovio.share.bean.LocalShare;
import com.fenvovio.share.bean.PlatformShare;

public class VoucherDetailsActivity extends BaseMvpActivity<VoucherDetailsPresenter> implements VoucherDetailsContract.VoucherDetailsView {

    /**
     * Holds the title bar's status bar mode after initTitleBar; initNet's parameter of the same
     * name hides this field inside that method.
     */
    protected int type = 0;
    private ScrollView ll_voucher;
    private TitleBarView toolbar_voucher_details;
    private TextView tv_voucher_shop;//shopName
    private TextView tv_voucher_address;//地址
    private TextView tv_voucher_value;//优惠价值
    private TextView tv_voucher_info;//使用时间和条件
    private TextView tv_voucher_share;//分享
    private TextView tv_voucher_do;//领取
    private TextView tv_voucher_date;//有效期
    private AutoTextView tv_voucher_date2;//使用星期
    private AutoTextView tv_voucher_introduce;//使用详情
    private RoundImageView rv_head_image;//头像
    /**
     * Null until couponDetail receives a bean; shareMethod does nothing while it is null.
     */
    private NearByDetailsBean mNearByDetails;
    /**
     * Replaced by the intent extra in initData; if the extra is absent this becomes null, and
     * initNet then sends no request.
     */
    private String couponId = "";//链接详情需要的id
    /**
     * Set by drawCoupon and by every couponDetail; couponDetail may store null or empty here.
     */
    private String cardBagCouponId = "";//领取成功获取到的id

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodmarket_activity_d03_06_voucherdetails;
    }

    @Override
    public VoucherDetailsPresenter initPresenter() {
        return new VoucherDetailsPresenter();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Views must be looked up before listeners are attached and before the detail request
        // starts, because the listeners and the response callbacks use these fields.
        initTitleBar();
        initUI();
        initListener();
        initData();
    }

    private void initData() {
        couponId = getIntent().getStringExtra("couponId");
        // Code 1 selects the detail request in initNet.
        initNet(1);
    }

    private void initListener() {
        tv_voucher_share.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                shareMethod();
            }
        });
        tv_voucher_do.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Code 2 selects the claim request; it uses the intent's couponId, not the id
                // returned by an earlier claim.
                VoucherDetailsActivity.this.initNet(2);//领取代金券
            }
        });
    }

    /**
     * Code 1 loads details, code 2 claims the coupon, and any other code does nothing. Offline
     * shows a toast and sends nothing; an empty or null couponId returns silently.
     */
    private void initNet(int type) {
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("当网络不可用");
            return;
        }
        if (TextUtils.isEmpty(couponId)) {
            return;
        }

        if (type == 1) {
            mPresenter.getCouponDetail(couponId);
        } else if (type == 2) {
            mPresenter.drawCoupon(couponId);
        }
    }

    private void initTitleBar() {
        toolbar_voucher_details = findViewById(R.id.toolbar_voucher_details);
        // Without a title bar in the layout the title setup is skipped entirely.
        if (toolbar_voucher_details == null) {
            return;
        }

        type = toolbar_voucher_details.getStatusBarModeType();
        // A status bar mode of zero or less sets the status area alpha to 102.
        if (type <= 0) {
            toolbar_voucher_details.setStatusAlpha(102);
        }

        toolbar_voucher_details.setBackgroundColor(ContextCompat.getColor(this, R.color.color_f5f5f5));

        toolbar_voucher_details.setTitleMainTextColor(Color.BLACK)
                .setLeftTextDrawable(R.drawable.common_arrows_l).setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        })
                .setRightText("使用说明").setRightTextColor(ContextCompat.getColor(this, R.color.color_666666)).setOnRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the routed instruction page with a fixed title and the web view type
                // constant as fromType.
                Postcard postcard = ARouter.getInstance().build("/g08/01/ComplaintInstructionActivity");
                postcard.withString("title", "使用说明");
                postcard.withString("fromType", AppConfig.WEB_VIEW_TYPE_105);
                postcard.navigation();
            }
        });
    }

    //初始化UI
    private void initUI() {
        ll_voucher = findViewById(R.id.ll_voucher);
        tv_voucher_shop = findViewById(R.id.tv_voucher_shop);
        tv_voucher_address = findViewById(R.id.tv_voucher_address);
        tv_voucher_value = findViewById(R.id.tv_voucher_value);
        tv_voucher_share = findViewById(R.id.tv_voucher_share);
        tv_voucher_do = findViewById(R.id.tv_voucher_do);
        tv_voucher_date = findViewById(R.id.tv_voucher_date);
        tv_voucher_info = findViewById(R.id.tv_voucher_info);
        tv_voucher_date2 = findViewById(R.id.tv_voucher_date2);
        tv_voucher_introduce = findViewById(R.id.tv_voucher_introduce);
        rv_head_image = findViewById(R.id.rv_head_image);
    }

    //获取优惠描述
    private String getType(int couponType, double amount) {
        // Computed for every type, although only types 2 and 3 use the parts.
        String[] split = ConfirmMoneyView.formatMoney(amount).split("\\.");
        if (couponType == 1) {
            return amount + "折" + "  " + "打折券";
        } else if (couponType == 2) {
            return "¥" + split[0] + "." + split[1] + "  " + "满减券";
        } else if (couponType == 3) {
            return "¥" + split[0] + "." + split[1] + "  " + "代金券";
        }
        return "";
    }


    private void shareMethod() {
        if (mNearByDetails == null) {
            return;
        }

        //Native
        CouponsMessageContent couponsMessageContent = new CouponsMessageContent();
        // The shared message carries the intent's couponId, not cardBagCouponId.
        couponsMessageContent.setId(couponId);//代金券ID
        couponsMessageContent.setTitle(mNearByDetails.getShopName());
        couponsMessageContent.setDes(getType(mNearByDetails.getCouponType(), mNearByDetails.getAmount()));//描述
        couponsMessageContent.setPathTag("2");
        // The image URL is the server resource prefix joined with the coupon's cover picture path.
        couponsMessageContent.setImageUrl(AppConfig.SERVER_RESOURCE_URL + mNearByDetails.getCoverPic());


        //local share
        LocalShare localShare = new LocalShare();
        localShare.setDes(getType(mNearByDetails.getCouponType(), mNearByDetails.getAmount()));
        localShare.setResImage(false);
        localShare.setImageUrl(AppConfig.SERVER_RESOURCE_URL + mNearByDetails.getCoverPic());
        localShare.setMessageType(MessageEvent.MessageType.MESSAGE_COUPONS);
        localShare.setMessageContent(couponsMessageContent);

        //platform share
        PlatformShare platformShare = new PlatformShare();
        platformShare.setLocalImage(false);
        platformShare.setPlatformImageUrl(AppConfig.SERVER_RESOURCE_URL + mNearByDetails.getCoverPic());
        platformShare.setPlatformText(mNearByDetails.getRemarks());
        platformShare.setPlatformUrlDes(getType(mNearByDetails.getCouponType(), mNearByDetails.getAmount()));
        platformShare.setPlatformUrlTitle(mNearByDetails.getShopName());
        platformShare.setPlatformUrl(
                ShareJsonUtils.getInstance()
                        .setType(404)
                        .setObjId(couponId)
                        .put("couponId", couponId)
                        .builder());

        ShareViewDialog shareViewDialog = new ShareViewDialog();

        // The dialog receives only the local share and is shown with the platform section hidden.
        shareViewDialog.setLocalShare(localShare).showPlatform(false).show(this);
    }


    @Override
    public void drawCoupon(DrawCouponBean bean) {//领取成功  成功领取代金券后，不显示领取按钮
        // A null bean leaves the screen as it was, with the claim button still shown.
        if (bean == null) {
            return;
        }

        tv_voucher_share.setVisibility(View.VISIBLE);

        // Once claimed, the claim button is removed and share becomes available, the same end
        // state couponDetail gives for cardState 1.
        tv_voucher_do.setVisibility(View.GONE);
        tv_voucher_date.setVisibility(View.VISIBLE);
        // Shows the validity range from the claim result's create and last times, both in
        // yyyy-MM-dd HH:mm.
        tv_voucher_date.setText("有效期：" + DateUtil.formatQuickly("yyyy-MM-dd HH:mm", bean.getCreateTime()) + "至" + DateUtil.formatQuickly("yyyy-MM-dd HH:mm", bean.getLastTime()));
        cardBagCouponId = bean.getCardBagCouponId();
    }

    @Override
    public void drawCouponError(int code, String msg) {
        // Only the message is shown; the code is not used.
        ToastUtil.showToast(msg);
    }

    @Override
    public void couponDetail(NearByDetailsBean bean) {
        if (bean == null) {
            return;
        }

        // Cached for shareMethod, which needs the shop name, type, amount, remarks and cover
        // picture.
        mNearByDetails = bean;

        ImageLoader.loadImageView(this, AppConfig.SERVER_RESOURCE_URL + bean.getCoverPic(), rv_head_image);
        tv_voucher_shop.setText(bean.getShopName());
        // Types 1 to 3 each set a background color, value text and title; any other type leaves
        // those three untouched. Type 1 shows the raw amount plus "折", so 7.5 shows "7.5折".
        if (bean.getCouponType() == 1) {
            ll_voucher.setBackgroundColor(Color.parseColor("#44D5A6"));
            tv_voucher_value.setText(bean.getAmount() + "折");
            toolbar_voucher_details.setTitleMainText("打折券");
        } else if (bean.getCouponType() == 2) {
            ll_voucher.setBackgroundColor(Color.parseColor("#FF4343"));

            // Types 2 and 3 split the formatted amount at its dot and render a small yen sign, a
            // twice-enlarged integer part, then the dot and fraction; they differ only in
            // background and font color and in title.
            String[] split = ConfirmMoneyView.formatMoney(bean.getAmount()).split("\\.");

            String text = "<font color = '#ff463c'>" +
                    "<small>" + "¥" + "</small>" +
                    "<big><big>" + split[0] + "</big></big>" +
                    "." + split[1] +
                    "</font>";
            tv_voucher_value.setText(CustomHtml.fromHtml(text));

            toolbar_voucher_details.setTitleMainText("满减券");
        } else if (bean.getCouponType() == 3) {
            ll_voucher.setBackgroundColor(Color.parseColor("#FFBA00"));

            String[] split = ConfirmMoneyView.formatMoney(bean.getAmount()).split("\\.");

            String text = "<font color = '#FF4343'>" +
                    "<small>" + "¥" + "</small>" +
                    "<big><big>" + split[0] + "</big></big>" +
                    "." + split[1] +
                    "</font>";
            tv_voucher_value.setText(CustomHtml.fromHtml(text));

            toolbar_voucher_details.setTitleMainText("代金券");
        }
        tv_voucher_address.setText(bean.getPlace());
        // The cardState branches below reset this visibility in every case, so the validity line
        // ends up visible only when cardState is 1.
        if (TextUtils.isEmpty(bean.getCardBagCouponId())) {
            tv_voucher_date.setVisibility(View.INVISIBLE);
        } else {
            tv_voucher_date.setVisibility(View.VISIBLE);
            tv_voucher_date.setText("有效期：" + DateUtil.formatQuickly("yyyy-MM-dd HH:mm", bean.getCreateTime()) + "至" + DateUtil.formatQuickly("yyyy-MM-dd HH:mm", bean.getLastTime()));
        }
        // State 1 shows share and validity, 0 shows only the claim button, and any other value
        // hides both buttons.
        if (bean.getCardState() == 1) {//已领取成功
            if (bean.getCardBagCouponId() != null) {
                cardBagCouponId = bean.getCardBagCouponId();
            }
            tv_voucher_share.setVisibility(View.VISIBLE);
            tv_voucher_date.setVisibility(View.VISIBLE);
            tv_voucher_do.setVisibility(View.GONE);
            tv_voucher_date.setText("有效期：" + DateUtil.formatQuickly("yyyy-MM-dd HH:mm", bean.getCreateTime()) + "至" + DateUtil.formatQuickly("yyyy-MM-dd HH:mm", bean.getLastTime()));
        } else if (bean.getCardState() == 0) {//未领取
            tv_voucher_share.setVisibility(View.GONE);
            tv_voucher_do.setVisibility(View.VISIBLE);
            tv_voucher_date.setVisibility(View.INVISIBLE);
        } else {//已使用或过期
            tv_voucher_share.setVisibility(View.GONE);
            tv_voucher_do.setVisibility(View.GONE);
            tv_voucher_date.setVisibility(View.INVISIBLE);
        }
        // The minimum-spend text is shown with a "* " prefix.
        tv_voucher_info.setText("* " + bean.getUseMinMoney());
        tv_voucher_date2.setText(bean.getNoDay());
        tv_voucher_introduce.setText(bean.getRemarks());//使用详情
        // Assigns the response's id even when it is null or empty, replacing any id stored by an
        // earlier drawCoupon.
        cardBagCouponId = bean.getCardBagCouponId();
    }

    @Override
    public void couponDetailError(int code, String msg) {
        // As with claim errors, only the message is shown.
        ToastUtil.showToast(msg);
    }

    @Override
    public void showProgress() {
        super.showProgress();
        // Besides the base behavior, opens a loading dialog using the base library's loading
        // string; hideProgress closes it through finishDialog.
        createLoadingDialog(getString(com.fenvovio.baselibrary.R.string.loading));
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }
}
