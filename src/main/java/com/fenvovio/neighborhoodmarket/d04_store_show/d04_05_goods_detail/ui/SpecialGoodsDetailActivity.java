/*
 * Shows the detail page for one self-run goods item and lets the user put a quantity of it into a
 * one-item cart, then submit that cart as an order. The presenter is built from the "goodsId"
 * intent extra and loads the detail. It answers through finishSpecialGoodsDetail, which fills the
 * banner, price, parameter list and text, builds the cart bean mGoodsBean and sets isFinish. Until
 * that happens, the add, minus, share and cart-dialog handlers do nothing. Quantity changes from
 * the plus/minus buttons, the cart dialog or a finished order all pass through mGoodsBean's count
 * and the ShoppingCarView totals, and initSub resets both to the empty state.
 */
package com.fenvovio.neighborhoodmarket.d04_store_show.d04_05_goods_detail.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.AppUtils;
import com.fenvovio.baselibrary.util.CommonAuthorizedDialogUtils;
import com.fenvovio.baselibrary.util.CustomHtml;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.emptyviewholder.EmptyViewHolder;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.binner.Banner;
import com.fenvovio.binner.loader.ImageLoader;
import com.fenvovio.common.g12_scanpay.g12_01_payment.view.ConfirmMoneyView;
import com.fenvovio.im.MessageEvent;
import com.fenvovio.im.util.message.ShopGoodsMessageContent;
import com.fenvovio.neighborhoodmarket.R;
import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_01_store_integration.view.ShoppingCarView;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.bean.StoreGoodsBean;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.view.ShoppingCarAnimation;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.view.StoreIndexBottomDialog;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_03_submit_order.bean.SubmitGoodsBean;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_03_submit_order.view.SubmitGoodsEvent;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_05_goods_detail.adapter.ParameterAdapter;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_05_goods_detail.bean.SpecialGoodsDetail;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_05_goods_detail.mvp.SpecialGoodsDetailContract;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_05_goods_detail.mvp.SpecialGoodsDetailPresenter;
import com.fenvovio.share.ShareJsonUtils;
import com.fenvovio.share.ShareViewDialog;
import com.fenvovio.share.bean.LocalShare;
import com.fenvovio.share.bean.PlatformShare;

import java.util.ArrayList;

/**
 * 自营商品详情界面
 */
public class SpecialGoodsDetailActivity extends BaseMvpActivity<SpecialGoodsDetailPresenter> implements SpecialGoodsDetailContract.ISpecialGoodsDetailView, View.OnClickListener {

    private Banner mBanner;
    private TitleBarView mToolBar;
    private TextView tvName, tvPrice, tvCount, tvSaleCount, tvGoodsInfoText, tv_nodata;
    private LinearLayout llGoodsInfoText;
    private String mGoodsId;
    private ShoppingCarView mShoppingCarView;
    private RecyclerView recyclerView;
    /**
     * The single cart entry for this goods. It is null until the detail loads, and its count is
     * the quantity currently in the cart.
     */
    private StoreGoodsBean.ProductListBean mGoodsBean;
    private ImageView ivAdd, ivSub;
    /**
     * The loaded detail. It is null until finishSpecialGoodsDetail runs, and shareMethod checks it
     * for that reason.
     */
    private SpecialGoodsDetail mBean;
    /**
     * Set true only when the detail arrives. Every click and cart callback checks it, because
     * mGoodsBean is null before then.
     */
    private boolean isFinish = false;
    /**
     * Unit prices copied from the detail. Cart totals are count times these, for example 3 × 12.5
     * = 37.5.
     */
    private double mNowPrice = 0, mOldPrice = 0;
    /**
     * The list handed to the cart bottom dialog as its data.
     */
    private ArrayList<Object> productListBeanList = new ArrayList<>();
    private View emptyLayout, emptyParent;
    private TitleBarView emptyToolbar;

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodmarket_activity_d04_05_goods_detail;
    }

    @Override
    public SpecialGoodsDetailPresenter initPresenter() {
        // The id is read here, so the presenter, the submitted order and the share link all use
        // the same value from the launching intent.
        mGoodsId = getIntent().getStringExtra("goodsId");
        return new SpecialGoodsDetailPresenter(mGoodsId);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The view is attached before getSpecialGoodsdetail is called at the end of this method,
        // so the presenter's callbacks reach this activity.
        mPresenter.attachView(this);
        mToolBar = findViewById(R.id.toolBar);
        mBanner = findViewById(R.id.banner);
        tvName = findViewById(R.id.tv_name);
        tvPrice = findViewById(R.id.tv_price);
        ivAdd = findViewById(R.id.iv_add);
        tvCount = findViewById(R.id.tv_count);
        ivSub = findViewById(R.id.iv_sub);
        tvSaleCount = findViewById(R.id.tv_sale_count);
        recyclerView = findViewById(R.id.rv_goods_parameter);
        tvGoodsInfoText = findViewById(R.id.tv_goods_info_text);
        llGoodsInfoText = findViewById(R.id.ll_goods_info_text);
        tv_nodata = findViewById(R.id.tv_nodata);
        emptyLayout = findViewById(R.id.empty_layout);
        emptyParent = findViewById(R.id.empty_parent);
        emptyToolbar = findViewById(R.id.empty_toolbar);
        // The error layout stays hidden until finishError shows it.
        emptyLayout.setVisibility(View.GONE);
        emptyToolbar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        }).setStatusAlpha(100);
        mShoppingCarView = new ShoppingCarView(this, false);
        mShoppingCarView.setOnClick(new ShoppingCarView.OnClickListener() {
            @Override
            public void couponsClick(StoreIndexBottomDialog dialog) {
                // Each cart callback returns early until the detail has loaded.
                if (!isFinish) {
                    return;
                }
                // The coupon dialog is always given an empty list here.
                dialog.setData(new ArrayList<Object>());
            }

            @Override
            public void shoppingCarClick(StoreIndexBottomDialog dialog) {
                if (!isFinish) {
                    return;
                }
                // The dialog list is rebuilt so that it holds only this goods' bean.
                productListBeanList.clear();
                productListBeanList.add(mGoodsBean);
                dialog.setData(productListBeanList);
            }

            @Override
            public void clearShoppingCar(StoreIndexBottomDialog dialog) {
                if (!isFinish) {
                    return;
                }
                // Clearing the cart resets the count to zero and the totals to zero.
                initSub();
            }

            @Override
            public void dialogDismiss(ArrayList<Object> list) {
                if (!isFinish) {
                    return;
                }
                // The dialog may have changed the quantity. The matching bean's count is copied
                // back into the counter, the badge and the totals, and a count of zero resets
                // everything through initSub.
                if (list.contains(mGoodsBean)) {
                    for (Object bean : list) {
                        StoreGoodsBean.ProductListBean localBean = (StoreGoodsBean.ProductListBean) bean;
                        if (localBean.getGoodsId().equals(mGoodsBean.getGoodsId())) {
                            tvCount.setText(String.valueOf(localBean.getCount()));
                            mShoppingCarView.getShoppingCarCount().setText(String.valueOf(localBean.getCount()));
                            mShoppingCarView.setShoppingCarMoneyAndCarAndSubmitButton(localBean.getCount() * mNowPrice, localBean.getCount() * mOldPrice);
                            if (localBean.getCount() == 0) {
                                initSub();
                            }
                            break;
                        }
                    }
                } else {
                    // If the goods is no longer in the dialog's list, it was removed, so the cart
                    // is reset.
                    initSub();
                }
            }

            @Override
            public void submit(final StoreIndexBottomDialog dialog) {
                if (!isFinish) {
                    return;
                }
                // next runs only after the authorization dialog lets the user continue.
                CommonAuthorizedDialogUtils.getInstance().create(SpecialGoodsDetailActivity.this, new CommonAuthorizedDialogUtils.CallBack() {
                    @Override
                    public void next() {
                        // The quantity is read from the first entry of the dialog data. The code
                        // here fills that list with mGoodsBean.
                        String count = String.valueOf(((StoreGoodsBean.ProductListBean) dialog.getData().get(0)).getCount());
                        ArrayList<SubmitGoodsBean> beanList = new ArrayList<>();
                        SubmitGoodsBean goodsBean = new SubmitGoodsBean();
                        goodsBean.setId(mGoodsId);
                        goodsBean.setPic(mGoodsBean.getGoodsPicUri());
                        goodsBean.setName(mGoodsBean.getGoodsName());
                        goodsBean.setCount(Integer.parseInt(count));
                        goodsBean.setPrice(mGoodsBean.getPrePrice());
                        goodsBean.setMarketPrice(mGoodsBean.getMarketPrice());
                        beanList.add(goodsBean);
                        // The goods list is stored in the SubmitGoodsEvent singleton under "list"
                        // before navigating, so the order page can read it. Request code 1234 is
                        // matched in onActivityResult.
                        SubmitGoodsEvent.getInstance().put("list", beanList);
                        //购物车确定
                        ARouter.getInstance()
                                .build("/d04/03/submitOrder")
                                .navigation(SpecialGoodsDetailActivity.this, 1234);

                    }
                });
            }
        });
        ivAdd.setOnClickListener(this);
        ivSub.setOnClickListener(this);
        // Puts the counter and the cart into the empty state. mGoodsBean is still null here, so
        // only the views change.
        initSub();
        initToolBar();
        // Starts loading. The result comes back in finishSpecialGoodsDetail, or in finishError on
        // failure.
        mPresenter.getSpecialGoodsdetail();
    }

    /**
     * Resets to zero quantity. It hides the minus button and the badge, clears the count texts and
     * zeroes both totals. It is used at start-up, on clear, on a zero count and after a successful
     * order.
     */
    private void initSub() {
        ivSub.setVisibility(View.GONE);
        tvCount.setText("");
        if (mGoodsBean != null) {
            mGoodsBean.setCount(0);
        }
        mShoppingCarView.getShoppingCarCount().setText("");
        mShoppingCarView.getShoppingCarCount().setVisibility(View.GONE);
        mShoppingCarView.setShoppingCarMoneyAndCarAndSubmitButton(0d, 0d);
    }

    @Override
    public void onClick(View v) {
        // Taps on plus and minus are ignored until the detail has loaded.
        if (v == ivAdd && isFinish) {
            addProduct();
        }
        if (v == ivSub && isFinish) {
            subProduct();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK from the order page started with request 1234 means the order was placed, so
        // the cart is emptied.
        if (requestCode == 1234 && resultCode == RESULT_OK) {
            initSub();
        }
    }

    //初始化导航栏
    private void initToolBar() {
        // The status bar alpha is set only when the toolbar reports a mode type of zero or less.
        if (mToolBar.getStatusBarModeType() <= 0) {
            mToolBar.setStatusAlpha(100);
        }
        mToolBar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).setOnRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing needs mGoodsBean and mBean, so it waits until the detail has loaded.
                if (isFinish) {
                    shareMethod();
                }
            }
        });
    }

    //增加商品
    private void addProduct() {
        // Plays the fly-to-cart animation from the plus button to the cart icon before the count
        // is raised.
        ShoppingCarAnimation
                .init()
                .addParams(this, mShoppingCarView.getShoppingCarView(), ivAdd)
                .start();
        mGoodsBean.setCount(mGoodsBean.getCount()+1);
        tvCount.setText(String.valueOf(mGoodsBean.getCount()));
        mShoppingCarView.getShoppingCarCount().setText(String.valueOf(mGoodsBean.getCount()));
        // When going from zero to one, the minus button and the cart badge, which initSub hid, are
        // shown again.
        if (ivSub.getVisibility() == View.GONE) {
            ivSub.setVisibility(View.VISIBLE);
            mShoppingCarView.getShoppingCarCount().setVisibility(View.VISIBLE);
        }
        // Totals follow the new count. For example, 2 × 9.9 gives 19.8 at the current price and 2
        // × 12 gives 24 at the market price.
        mShoppingCarView.setShoppingCarMoneyAndCarAndSubmitButton(mGoodsBean.getCount() *mNowPrice, mGoodsBean.getCount() *mOldPrice);
    }

    //减少商品
    private void subProduct() {
        // When the count drops to zero, initSub hides the minus button and clears the texts.
        // Otherwise only the numbers are updated.
        mGoodsBean.setCount(mGoodsBean.getCount()-1);
        if (mGoodsBean.getCount() == 0) {
            initSub();
        } else {
            tvCount.setText(String.valueOf(mGoodsBean.getCount()));
            mShoppingCarView.getShoppingCarCount().setText(String.valueOf(mGoodsBean.getCount()));
        }
        // At zero this recomputes totals of 0 × price, which matches what initSub already set.
        mShoppingCarView.setShoppingCarMoneyAndCarAndSubmitButton(mGoodsBean.getCount() *mNowPrice, mGoodsBean.getCount() *mOldPrice);
    }

    /**
     * Builds two payloads for the share dialog: goods message content for in-app sharing, and a
     * platform share whose URL comes from ShareJsonUtils with this goods id. Both use
     * SERVER_RESOURCE_URL followed by the goods picture path as the image.
     */
    private void shareMethod() {
        // mBean and mGoodsBean are set in the same callback, so checking mBean also covers
        // mGoodsBean.
        if (null == mBean) {
            return;
        }
        ShopGoodsMessageContent content = new ShopGoodsMessageContent();
        content.setShopId("");
        content.setPrice(mGoodsBean.getPrePrice());
        content.setMarketPrice(mGoodsBean.getMarketPrice());
        content.setImageUrl(AppConfig.SERVER_RESOURCE_URL + mGoodsBean.getGoodsPicUri());
        content.setTitle(mGoodsBean.getGoodsName());
        content.setId(mGoodsId);
        content.setFromTargetName(AppUtils.getAppName(getApplicationContext()));

        LocalShare localShare = new LocalShare();
        localShare.setDes(mGoodsBean.getGoodsName());
        localShare.setResImage(false);
        localShare.setImageUrl(AppConfig.SERVER_RESOURCE_URL + mGoodsBean.getGoodsPicUri());
        localShare.setMessageType(MessageEvent.MessageType.MESSAGE_SHOP_GOODS);
        localShare.setMessageContent(content);

        PlatformShare platformShare = new PlatformShare();
        platformShare.setLocalImage(false);
        platformShare.setPlatformImageUrl(AppConfig.SERVER_RESOURCE_URL + mGoodsBean.getGoodsPicUri());
        platformShare.setPlatformText(mBean.getExtProp());
        platformShare.setPlatformUrlDes(mBean.getExtProp());
        platformShare.setPlatformUrlTitle(mGoodsBean.getGoodsName());
        platformShare.setPlatformUrl(ShareJsonUtils.getInstance().setType(406).setObjId(mGoodsId).put("goodsId", mGoodsId).builder());
        // 开始分享
        new ShareViewDialog().setLocalShare(localShare).setPlatformShare(platformShare).show(this);
    }


    @Override
    public void hideProgress() {
        // The loading dialog created in showProgress is closed here.
        super.hideProgress();
        finishDialog();
    }

    @Override
    public void showProgress() {
        super.showProgress();
        // A loading dialog with the base library's "loading" string is shown while the presenter
        // works.
        createLoadingDialog(getResources().getString(com.fenvovio.baselibrary.R.string.loading));
    }

    @Override
    public void toast(String message) {
        ToastUtil.showToast(message);
    }

    @Override
    public void finishError() {
        // Shows the error layout with a "content does not exist" title. The detail views are left
        // as they are.
        emptyLayout.setVisibility(View.VISIBLE);
        new EmptyViewHolder(emptyLayout).setDelViewRes(R.drawable.common_ic_del).setTitle("该内容不存在");
    }

    @Override
    public void finishSpecialGoodsDetail(SpecialGoodsDetail bean) {
        // The flag is set first, so the handlers become active as soon as this callback runs.
        isFinish = true;
        mBean = bean;
        mNowPrice = bean.getPrePrice();
        mOldPrice = bean.getMarketPrice();
        // Banner entries are relative paths, and each is loaded with SERVER_RESOURCE_URL
        // prepended.
        mBanner.setImages(bean.getPicList())
                .setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object object, ImageView imageView) {
                        com.fenvovio.baselibrary.image.ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL+ object, imageView);
                    }
                })
                .start();
        tvSaleCount.setText(String.format("已售%s", bean.getBuyerNum()));
        tvName.setText(bean.getGoodsName());
        // The current price is split at its decimal point so the whole part can be drawn larger.
        // For example, "12.50" becomes "12" and "50". split[1] is read, so the formatted price
        // must contain a decimal point.
        String[] split = ConfirmMoneyView.formatMoney(bean.getPrePrice()).split("\\.");
        String old = ConfirmMoneyView.formatMoney(bean.getMarketPrice());
        // The market price follows in grey, smaller and inside a <cs> tag that CustomHtml handles.
        String sb = "<font><small>¥</small><big>" + split[0] + "</big>" +
                "." + split[1] + "&nbsp;&nbsp;<cs>" +
                "<font color='#999999'>" + "<small>¥" + old + "</small>" + "</font>" + "</cs>" + "</font>";
        tvPrice.setText(CustomHtml.fromHtml(sb));
        // The cart bean starts at count 0 and uses the first picture, so picList must not be
        // empty.
        mGoodsBean = new StoreGoodsBean.ProductListBean();
        mGoodsBean.setGoodsId(mGoodsId);
        mGoodsBean.setCount(0);
        mGoodsBean.setGoodsName(bean.getGoodsName());
        mGoodsBean.setPrePrice(bean.getPrePrice());
        mGoodsBean.setMarketPrice(bean.getMarketPrice());
        mGoodsBean.setGoodsPicUri(bean.getPicList().get(0));
        productListBeanList.add(mGoodsBean);
        // A null or empty parameter list shows the "no data" text instead of the one-column
        // parameter list.
        if (bean.getPropJson() == null || bean.getPropJson().size() <= 0) {
            tv_nodata.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            tv_nodata.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            GridLayoutManager llm = new GridLayoutManager(this, 1);
            recyclerView.setLayoutManager(llm);
            ParameterAdapter parameterAdapter = new ParameterAdapter(bean.getPropJson());
            recyclerView.setAdapter(parameterAdapter);
        }
        // Empty extra text hides its whole block. The same text is also the platform share text in
        // shareMethod.
        if (TextUtils.isEmpty(bean.getExtProp())){
            llGoodsInfoText.setVisibility(View.GONE);
        }else {
            tvGoodsInfoText.setText(bean.getExtProp());
        }
        productListBeanList.add(mGoodsBean);
        // The bottom cart dialog gets the list holding mGoodsBean, so its first entry is the bean
        // that submit reads.
        mShoppingCarView.getBottomDialog().setData(productListBeanList);
        // The covering layout is hidden once the content is ready.
        emptyParent.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The cart view is released when the activity is destroyed.
        mShoppingCarView.destory();
    }

}
