/*
 * Shows one membership card's detail screen. The card id comes from the launching intent and goes
 * to the presenter, which calls back with the loaded bean; that bean fills the image, sales count,
 * name, validity, price, item list, shop list and notice. A load error reveals an empty-state
 * layout instead. The pay button acts only after a load, then passes an authorization dialog and a
 * network check before asking the presenter to add the card, and the returned order number opens
 * online payment. The title bar's right action shares the loaded card, and shop rows open a shop
 * page or place a call behind a permission and a confirmation.
 */
package com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_05_vipcard_detail.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.CommonAuthorizedDialogUtils;
import com.fenvovio.baselibrary.util.CustomHtml;
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.util.WithCallBackPermissionUtil;
import com.fenvovio.baselibrary.widget.dialog.CommomDialog;
import com.fenvovio.baselibrary.widget.emptyviewholder.EmptyViewHolder;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.common.g12_scanpay.g12_01_payment.view.ConfirmMoneyView;
import com.fenvovio.im.MessageEvent;
import com.fenvovio.im.util.message.VipCardMessageContent;
import com.fenvovio.neighborhoodmarket.R;
import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_05_vipcard_detail.adapter.VipCardDetailitemAdapter;
import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_05_vipcard_detail.adapter.VipCardProductAdapter;
import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_05_vipcard_detail.bean.VipCardDetailBean;
import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_05_vipcard_detail.mvp.VipCardDetailContract;
import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_05_vipcard_detail.mvp.VipCardDetailPresenter;
import com.fenvovio.share.ShareJsonUtils;
import com.fenvovio.share.ShareViewDialog;
import com.fenvovio.share.bean.LocalShare;
import com.fenvovio.share.bean.PlatformShare;

/**
 * @功能描述:会员卡详情
 */
public class VipCardDetailActivity extends BaseMvpActivity<VipCardDetailPresenter> implements VipCardDetailContract.IVipCardDetailView, View.OnClickListener {
    private RecyclerView rvItem;
    private TextView tvSaleCount;
    private TextView tvName;
    private TextView tvValidity;
    private TextView tvPrice;
    private ImageView ivPic;
    private TitleBarView mToolBar;
    private TextView mGoPay;
    /**
     * Filled in initPresenter, which runs before initViews, so it is already set when sharing and
     * when the presenter is built.
     */
    private String mVipCardId;
    /**
     * Null until finishVipCardDetail runs; the share action returns early while it is null.
     */
    private VipCardDetailBean mBean;
    /**
     * Gates the pay button: taps before the detail has loaded are ignored.
     */
    private boolean isFinish = false;
    /**
     * Pre-sale price already formatted at load time; this string, not a number, is what the
     * presenter receives when paying.
     */
    private String money;
    private View emptyLayout;
    private TitleBarView emptyToolbar;
    /**
     * Hidden after a successful load, while emptyLayout is shown only by finishError.
     */
    private View emptyParent;
    private RecyclerView rv_item_product;
    private VipCardProductAdapter mVipCardProductAdapter;
    /**
     * Created once in initViews and released in onDestroy.
     */
    private  WithCallBackPermissionUtil mPermissionUtils;
    private TextView tv_noticDetail;

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodmarket_activity_d01_05_vip_card_detail;
    }

    @Override
    public VipCardDetailPresenter initPresenter() {
        // getStringExtra yields null if the extra is absent, and that null is passed to the
        // presenter unchanged.
        mVipCardId = getIntent().getStringExtra("vipCardId");
        return new VipCardDetailPresenter(mVipCardId);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Attaching must come before the detail request at the end of this method, because the
        // presenter reports back through this view.
        mPresenter.attachView(this);
        mToolBar = findViewById(R.id.toolBar);
        ivPic = findViewById(R.id.iv_pic);
        tvSaleCount = findViewById(R.id.tv_sale_count);
        tvName = findViewById(R.id.tv_name);
        tvValidity = findViewById(R.id.tv_validity);
        tvPrice = findViewById(R.id.tv_price);
        rvItem = findViewById(R.id.rv_item_detail);
        rv_item_product =  findViewById(R.id.rv_item_product);
        tv_noticDetail =  findViewById(R.id.tv_noticDetail);
        mGoPay =  findViewById(R.id.goPay);
        mGoPay.setOnClickListener(this);
        mVipCardProductAdapter=new VipCardProductAdapter(this);
        rv_item_product.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        rv_item_product.setAdapter(mVipCardProductAdapter);
        mVipCardProductAdapter.setOnItemClickListener(new VipCardProductAdapter.VipProductBtnClickListener() {
            @Override
            public void onBtnClick(View view, int position,VipCardDetailBean.ContentListDataBean vipProduct) {
                // Opens the shop page by route, passing the row's goods flag under
                // "StoreOpenGoodsManager" and its shop id.
                ARouter.getInstance().build("/d04/01/storeShowIndex")
                        .withInt("StoreOpenGoodsManager",vipProduct.getHaveGoods())
                        .withString("shopId", vipProduct.getShopId())
                        .navigation();
            }

            @Override
            public void onTelClick(View view, int position, String phoneNo) {
                // Dialing goes through callPhone, which handles the permission and the
                // confirmation.
                callPhone(phoneNo);
            }
        });

        emptyLayout =  findViewById(R.id.empty_layout);
        emptyParent =  findViewById(R.id.empty_parent);
        emptyToolbar =  findViewById(R.id.empty_toolbar);
        // The error layout starts hidden; only finishError makes it visible.
        emptyLayout.setVisibility(View.GONE);
        emptyToolbar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        }).setStatusAlpha(100);

        initToolBar();
        // The helper is created only if absent, so a repeated initViews reuses the same instance.
        if(mPermissionUtils==null){
            mPermissionUtils=WithCallBackPermissionUtil.init();
        }
        // Issued last so every view and adapter is wired before a callback can fill them.
        mPresenter.getVipCardDetail();
    }

    private void initToolBar() {
        // Status alpha is applied only when the bar reports no status-bar mode (zero or below).
        if (mToolBar.getStatusBarModeType() <= 0) {
            mToolBar.setStatusAlpha(102);
        }
        //标题栏
        mToolBar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }).setOnRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBean == null) {
                    return;
                }
                // The in-app message and the local share both point to the card by id, with the
                // cover image URL built from the server resource base plus the bean's relative
                // path.
                VipCardMessageContent content = new VipCardMessageContent();
                content.setImageUrl(AppConfig.SERVER_RESOURCE_URL + mBean.getCoverPic());
                content.setTitle(mBean.getVipCarName());
                content.setId(mVipCardId);
                content.setDes(mBean.getVipCardDesc());
                LocalShare localShare = new LocalShare();
                localShare.setDes(mBean.getVipCarName());
                localShare.setResImage(false);
                localShare.setImageUrl(AppConfig.SERVER_RESOURCE_URL + mBean.getCoverPic());
                localShare.setMessageType(MessageEvent.MessageType.MESSAGE_VIP_CARD);
                localShare.setMessageContent(content);

                //平台分享
                PlatformShare platformShare = new PlatformShare();
                platformShare.setLocalImage(false);
                platformShare.setPlatformImageUrl(AppConfig.SERVER_RESOURCE_URL + mBean.getCoverPic());
                platformShare.setPlatformText(mBean.getVipCarName());
                platformShare.setPlatformUrlDes(mBean.getVipCardDesc());
                platformShare.setPlatformUrlTitle(mBean.getVipCarName());

                // The platform link is built from type 405 plus the card id, which is set both as
                // the object id and as a "vipCardId" field.
                platformShare.setPlatformUrl(ShareJsonUtils.getInstance()
                        .setType(405)
                        .setObjId(mVipCardId)
                        .put("vipCardId", mVipCardId)
                        .builder());
                new ShareViewDialog().setLocalShare(localShare).setPlatformShare(platformShare).show(VipCardDetailActivity.this);

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void finishVipCardDetail(VipCardDetailBean bean) {
        isFinish = true;
        mBean = bean;
        // Formatting happens once here so paySuccess sends the same text the user saw at load
        // time.
        money = ConfirmMoneyView.formatMoney(bean.getPrePrice());
        initPic(bean.getCoverPic());
        initSaleCount(bean.getSellSum());
        initNameAndValidity(bean.getVipCarName(), String.format("%s", bean.getValidMonth()));
        initPrices(bean.getPrePrice(), bean.getMarketPrice());
        // A grid with span 1 lays the items out as a single column.
        rvItem.setLayoutManager(new GridLayoutManager(this, 1));
        rvItem.setItemAnimator(new DefaultItemAnimator());
        VipCardDetailitemAdapter adapter = new VipCardDetailitemAdapter(bean.getItemList());
        rvItem.setAdapter(adapter);
        //========商家所持卡商品列表展示
        if(!bean.getContentListData().isEmpty()&&bean.getContentListData().size()>0){
            mVipCardProductAdapter.setData(bean.getContentListData());
        }
        //========温馨提示
        tv_noticDetail.setText(bean.getNoticeData());

        emptyParent.setVisibility(View.GONE);
    }

    @Override
    public void finishPostCardToPackage(String orderNo) {
        // The order number from the presenter is passed under the key "orderId".
        Postcard postcard = ARouter.getInstance().build("/p01/01/ui/PayOnlineActivity");
        postcard.withString("orderId", orderNo);
        postcard.navigation();
    }

    @Override
    public void finishError() {
        emptyLayout.setVisibility(View.VISIBLE);
        // Marks the card as not existing, with a delete-style icon.
        new EmptyViewHolder(emptyLayout).setDelViewRes(R.drawable.common_ic_del).setTitle("该会员卡不存在");
    }

    @Override
    public void toast(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void onClick(View view) {
        // Repeated rapid taps are dropped before any dialog opens.
        if (MultiClickUtil.isMultiClick()) {
            return;
        }
        // Requires both the pay button and a loaded detail; any other view id does nothing.
        if (view.getId() == R.id.goPay && isFinish) {
            // The payment request is sent only once the authorization dialog calls next.
            CommonAuthorizedDialogUtils.getInstance().create(this, new CommonAuthorizedDialogUtils.CallBack() {
                @Override
                public void next() {
                    paySuccess();
                }
            });
        }
    }

    private void paySuccess() {
        // With no connection a toast is shown and no request is sent.
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("当前网络不可用");
            return;
        }

        mPresenter.postCardToCardPackage(money);

    }


    private void callPhone(final String phone) {
        String tip=phone;
        // An 11-digit number is shown grouped 3-4-4 with two spaces between groups, e.g.
        // "12345678901" becomes "123  4567  8901"; any other length is shown unchanged.
        if (phone.length() == 11) {
            String first = phone.substring(0, 3);
            String middle = phone.substring(3, 7);
            String last = phone.substring(7, 11);
             tip = String.format("%s  %s  %s", first, middle, last);
        }
        final String formattedTip = tip;
        // The shared helper is reconfigured on every call with this activity, the rationale text
        // and CALL_PHONE; failer shows a refusal toast and next opens the confirmation dialog.
        mPermissionUtils.setTagActivity(this)
                .setReRequestDesc("\"拨打电话\"需开启电话权限，是否确认开启")
                .setPermissions(Manifest.permission.CALL_PHONE)
                .setPermissionCall(new WithCallBackPermissionUtil.PermissionCallBack() {
                    @Override
                    public void failer(@NonNull String... perName) {
                        ToastUtil.showToast("您拒绝了程序使用\"拨打电话\"，将不能直接拨打商家电话");
                    }
                    @Override
                    public void next() {
                        final String tels=formattedTip;
                        Dialog dialog = null;
                        String dialogTitle = "拨打电话";
                        String negativeButton = "取消";
                        String positiveButton = "拨打";
                        String content = String.format("%s", tels);
                        dialog = new CommomDialog(VipCardDetailActivity.this, com.fenvovio.baselibrary.R.style.dialog, content, new CommomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    Intent intent = new Intent();
                                    intent.setAction("android.intent.action.CALL");
                                    // Dials the raw number, not the spaced display text, so the
                                    // tel URI carries no spaces.
                                    intent.setData(Uri.parse("tel:" + phone));
                                    startActivity(intent);
                                }
                                // The dialog closes after either choice; a call starts only on
                                // confirm.
                                dialog.dismiss();
                            }
                        }).setTitle(dialogTitle).setNegativeButton(negativeButton).setPositiveButton(positiveButton);
                        dialog.show();

                    }
                });


    }


    /**
     * 配置图片
     *
     * @param url
     */
    private void initPic(String url) {
        // The relative cover path is prefixed with the server resource base, as in the share
        // payloads.
        ImageLoader.loadImageView(this, AppConfig.SERVER_RESOURCE_URL + url, ivPic);
    }

    /**
     * 配置销量
     *
     * @param saleCount
     */
    private void initSaleCount(int saleCount) {
        // The count is placed after the "sold" label.
        tvSaleCount.setText(String.format("已售%s", saleCount));
    }

    /**
     * 配置名称和有效期
     *
     * @param name
     * @param validity
     */
    private void initNameAndValidity(String name, String validity) {
        tvName.setText(name);
        // Receives validMonth already turned into text by the caller.
        tvValidity.setText(String.format("有效期：%s", validity));
    }

    /**
     * 配置价格
     *
     * @param prePrice
     * @param marketPrice
     */
    private void initPrices(double prePrice, double marketPrice) {
        // The market price is formatted up front because the struck-through original price needs
        // it later.
        String allPrice = ConfirmMoneyView.formatMoney(marketPrice);
        String allNum = "";
        String pointNum = "";
        // A pre-sale price of zero or less falls back to the market price. Each branch splits the
        // formatted text on the dot, so that text must contain one: if it were "99.00", the big
        // integer part is "99" and the decimals "00".
        if (prePrice <= 0) {
            String price = ConfirmMoneyView.formatMoney(marketPrice);
            String[] split = price.split("\\.");
            allNum = split[0];
            pointNum = split[1];
        } else {
            String price = ConfirmMoneyView.formatMoney(prePrice);
            String[] split = price.split("\\.");
            allNum = split[0];
            pointNum = split[1];
        }


        String priceInfo = String.format("<font color='red'><small>¥</small><big>" + "%s</big>." + "%s</font>",allNum,pointNum);
        // When both prices are positive, the pre-sale price is shown with the market price
        // appended in a small cs tag. A positive pre-sale price with a non-positive market price
        // keeps the single-price template built above.
        if(prePrice>0&&marketPrice>0){
            String price = ConfirmMoneyView.formatMoney(prePrice);
            String[] split = price.split("\\.");
            allNum = split[0];
            pointNum = split[1];

             priceInfo = String.format("<font color='red'><small>¥</small><big>" + "%s</big>." + "%s</font>&nbsp;<small><cs>¥%s</cs></small>",allNum,pointNum,allPrice);
        }
        // CustomHtml renders the font, size and cs tags into styled text.
        tvPrice.setText(CustomHtml.fromHtml(priceInfo));
    }



    @Override
    public void showProgress() {
        super.showProgress();
        // Adds a loading dialog on top of the base class behavior; hideProgress closes it.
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
        // Null-checked because the helper is created only in initViews.
        if(mPermissionUtils!=null){
            mPermissionUtils.destory();
        }
    }
}
