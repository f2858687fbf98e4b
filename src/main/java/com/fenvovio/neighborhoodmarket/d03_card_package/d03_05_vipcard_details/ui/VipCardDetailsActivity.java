/*
 * Shows one membership card's details. It reads the card id, the order id and the cover picture
 * path from the launching intent and loads the cover image. When the network is up, it asks the
 * presenter for the card code and for the card's content and notice URLs. The presenter answers
 * through showVipQrCode, getVipNoteUrl and their error callbacks, which fill the code label, store
 * the URLs or show a toast. Four rows route through ARouter to other screens and pass the ids read
 * at startup; two of them open the project screen with fromType 1 or 2.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.d03_05_vipcard_details.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.neighborhoodmarket.R;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_05_vipcard_details.bean.VipCardCodeBean;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_05_vipcard_details.bean.VipCardHtmlBean;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_05_vipcard_details.mvp.VipCardDetailsContract;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_05_vipcard_details.mvp.VipCardDetailsPresenter;

/**
 * D03_05 会员详情
 */
public class VipCardDetailsActivity extends BaseMvpActivity<VipCardDetailsPresenter> implements VipCardDetailsContract.VipCardDetailsView {

    private TitleBarView toolbar_card_details;//标题栏
    /**
     * Status-bar mode read from the title bar in initTitleBar; a value of zero or below makes the
     * bar's status alpha get set.
     */
    protected int type = 0;

    /**
     * The empty default is overwritten in initData by getStringExtra, which gives null when the
     * extra is absent.
     */
    private String vipCardId = "";//会员卡id id
    private String vipCardOrderId = "";//会员卡订单id
    private String coverPic = "";
    /**
     * Set only by getVipNoteUrl; stays empty if the response is null, the request fails or the
     * device is offline.
     */
    private String contentUrl = "";//会员卡H5内容
    private String noticeUrl = "";//会员卡H5须知

    private LinearLayout ll_card_item;
    private RelativeLayout rl_card_item_one;
    private RelativeLayout rl_card_item_two;
    private RelativeLayout rl_card_item_three;
    private RelativeLayout rl_card_item_four;

    private ImageView iv_vip_image;
    private TextView tv_card_code ;//会员卡编码

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodmarket_activity_d03_05_carddetails;
    }

    @Override
    public VipCardDetailsPresenter initPresenter() {
        return new VipCardDetailsPresenter();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // initUI must run before initListener and initData, since both use the views it looks up;
        // the click handlers read the id fields only when clicked, so attaching them before
        // initData sets the ids is fine.
        initTitleBar();
        initUI();
        initListener();
        initData();
    }

    private void initData() {
        vipCardId = getIntent().getStringExtra("vipCardId");
        vipCardOrderId = getIntent().getStringExtra("vipCardOrderId");
        coverPic = getIntent().getStringExtra("coverPic");
        // The cover loads before the network check, so it is requested even offline; the path is
        // appended to the resource base, e.g. "a.png" gives SERVER_RESOURCE_URL + "a.png".
        ImageLoader.loadImageView(VipCardDetailsActivity.this, AppConfig.SERVER_RESOURCE_URL + coverPic, iv_vip_image);
        // Offline, only a toast appears and neither request is sent, so the code label and both
        // URLs keep their initial values.
        if (!NetUtils.isConnected(VipCardDetailsActivity.this)) {
            ToastUtil.showToast("当网络不可用");
            return;
        }
        // Two separate requests; each result comes back through its own success or error callback
        // below.
        mPresenter.getCode(1, vipCardOrderId);
        mPresenter.getVipNoteUrl(vipCardId);

    }

    @Override
    public void showVipQrCode(VipCardCodeBean cardCodeBean) {
        // A null response leaves the code label unchanged.
        if (cardCodeBean == null) {
            return;
        }
        tv_card_code.setText("编码：" + cardCodeBean.getPlanarCode());
    }

    @Override
    public void showVipQrCodeError(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void getVipNoteUrl(VipCardHtmlBean vipCardHtmlBean) {
        if (vipCardHtmlBean == null) {
            return;
        }
        // Both URLs are replaced together from the one response.
        contentUrl = vipCardHtmlBean.getContentUrl();
        noticeUrl = vipCardHtmlBean.getNoticeUrl();
    }

    @Override
    public void getVipNoteUrlError(int code, String msg) {
        ToastUtil.showToast(msg);
    }


    @Override
    public void showProgress() {
        super.showProgress();
        // Adds this screen's loading dialog to the base progress handling; hideProgress closes it
        // with finishDialog.
        createLoadingDialog(getString(com.fenvovio.baselibrary.R.string.loading));
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }


    private void initTitleBar() {

        toolbar_card_details = (TitleBarView) findViewById(R.id.toolbar_card_details);
        if (toolbar_card_details == null) {
            return;
        }
        type =toolbar_card_details.getStatusBarModeType();
        if(type<=0){
            toolbar_card_details.setStatusAlpha(102);
        }
        toolbar_card_details
                .setTitleMainText("会员卡详情")
                .setDividerHeight(1)
                .setDividerColor(Color.parseColor("#DCDCDC"))
                .setTitleMainTextColor(0xff000000)
                .setLeftTextDrawable(R.drawable.common_arrows_l)
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The back arrow closes this activity through AppManager.
                        AppManager.getAppManager().finishActivity(VipCardDetailsActivity.this);
                    }
                });

    }

    private void initUI() {
        iv_vip_image = (ImageView) findViewById(R.id.iv_vip_image);
        ll_card_item = (LinearLayout) findViewById(R.id.ll_card_item);

        rl_card_item_one = (RelativeLayout) findViewById(R.id.rl_card_item_one);
        rl_card_item_two = (RelativeLayout) findViewById(R.id.rl_card_item_two);
        rl_card_item_three = (RelativeLayout) findViewById(R.id.rl_card_item_three);
        rl_card_item_four = (RelativeLayout) findViewById(R.id.rl_card_item_four);

        tv_card_code = (TextView) findViewById(R.id.tv_card_code);

    }

    private void initListener() {
        rl_card_item_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rights screen receives only the order id.
                Postcard postcard = ARouter.getInstance().build("/d03/10/ui/MemberShipRightsActivity")
                        .withString("vipCardOrderId", vipCardOrderId);
                postcard.navigation();
            }
        });
        rl_card_item_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Handled by VipProjectActivity, whose route matches this path; fromType 1 makes
                // it show the project list.
                Postcard postcard = ARouter.getInstance().build("/d03/05/ui/vipProject");
                postcard.withString("id",vipCardId);
                postcard.withInt("fromType",1);
                postcard.navigation();
            }
        });
        rl_card_item_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The store screen gets both the order id and the card id.
                Postcard postcard = ARouter.getInstance().build("/d03/12/ui/ApplicationStoreActivity");
                postcard.withString("vipCardOrderId",vipCardOrderId);
                postcard.withString("vipCardId",vipCardId);
                postcard.navigation();

            }
        });
        rl_card_item_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same route as row two, but fromType 2 makes the project screen show the notice
                // text instead of the list.
                Postcard postcard = ARouter.getInstance().build("/d03/05/ui/vipProject");
                postcard.withString("id",vipCardId);
                postcard.withInt("fromType",2);
                postcard.navigation();
            }
        });
    }

}
