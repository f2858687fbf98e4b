/*
 * Shows one product's detail page inside StoreInexActivity and keeps its add and remove buttons in
 * step with the cart. The host passes in the product list and goods id through setData or
 * flashGoodsList. Each onStart asks the activity's presenter for the detail, and the result comes
 * back through finishData, or through finishDataError on failure. Taps on add or remove change the
 * count on the matching list entry, then push the recomputed cart back to the activity. back()
 * either finishes the activity or removes this fragment and hands the list back, depending on
 * mParentCanFinish.
 */
package com.fenvovio.neighborhoodmarket.d04_store_show.d04_05_goods_detail.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseFragment;
import com.fenvovio.baselibrary.util.CollectUtils;
import com.fenvovio.baselibrary.util.CustomHtml;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.dialog.BottomDialog;
import com.fenvovio.baselibrary.widget.emptyviewholder.EmptyViewHolder;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.binner.Banner;
import com.fenvovio.binner.loader.ImageLoader;
import com.fenvovio.common.g12_scanpay.g12_01_payment.view.ConfirmMoneyView;
import com.fenvovio.im.MessageEvent;
import com.fenvovio.im.util.message.ShopGoodsMessageContent;
import com.fenvovio.neighborhoodmarket.R;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.bean.StoreGoodsBean;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.bean.StoreGoodsDetailBean;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.ui.StoreInexActivity;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.view.FragmentBackHelper;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.view.ShoppingCarAnimation;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_05_goods_detail.adapter.ParameterAdapter;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_05_goods_detail.bean.SpecialGoodsDetail;
import com.fenvovio.share.ShareJsonUtils;
import com.fenvovio.share.ShareViewDialog;
import com.fenvovio.share.bean.LocalShare;
import com.fenvovio.share.bean.PlatformShare;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情
 */
public class GoodsDetailFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "GoodsDetailFragment";
    // View
    private TitleBarView mToolBar;
    private Banner mBanner;
    private TextView tvSaleCount, tvName, tvPrice;
    private ImageView ivAdd, ivSub;
    private TextView tvCount;
    // 店铺View
    private RelativeLayout mStoreItem;
    private ImageView ivShopPic, ivShopLive;
    private TextView tvShopName, tvShopAddress, tvShopEnter;
    // 商品参数
    private LinearLayout llGoodsParams;
    private RecyclerView recyclerView;
    // 商品详情
    private LinearLayout llDetailInfoText;
    private TextView tvdetailInfoText;
    // 空页
    private View emptyLayout;
    private View emptyParent;
    private TitleBarView emptyToolbar;
    // data
    private StoreInexActivity mActivity;
    /**
     * Stays null until finishData runs, so the share option returns early before the detail has
     * loaded.
     */
    private StoreGoodsDetailBean mGoodsBean;
    /**
     * Holds the list reference passed to setData or flashGoodsList; addProduct and subProduct
     * change counts on its entries directly, and back() hands the same reference to the activity.
     */
    private List<StoreGoodsBean.ProductListBean> mProductList;
    // 父fragment是否可以finish
    private boolean mParentCanFinish = false;
    // 跳转方式 0时显示底部店铺条目
    private int mFromType = 0;
    /**
     * Set only by finishData, and never cleared; until then the add and remove taps and the
     * toolbar menu do nothing.
     */
    private boolean isFinish = false;
    // 是否进入之前初始化加入按钮
    private boolean showAdd = false;
    /**
     * Empty until setData stores an id or onStart falls back to the activity's id; it is compared
     * with each entry's getGoodsId().
     */
    private String goodsId = "";


    /**
     * findView
     *
     * @param id id
     * @param <T> T extends View
     * @return View
     */
    private <T extends View> T findView(@IdRes int id) {
        // getView() is only available once the fragment's view exists, so call this from
        // finishCreateView or later; the return type comes from the variable being assigned.
        return getView().findViewById(id);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.neighborhoodmarket_fragment_d04_05_goods_detail;
    }

    @Override
    public void finishCreateView(Bundle state) {
        // 初始化View
        mActivity = (StoreInexActivity) getActivity();
        // Each lookup casts to the type of the field it is assigned to, so a layout id paired with
        // the wrong view type fails here.
        mToolBar = findView(R.id.toolBar);
        mBanner = findView(R.id.banner);
        tvSaleCount = findView(R.id.tv_sale_count);
        tvName = findView(R.id.tv_name);
        tvPrice = findView(R.id.tv_price);
        ivAdd = findView(R.id.iv_add);
        tvCount = findView(R.id.tv_count);
        ivSub = findView(R.id.iv_sub);
        mStoreItem = findView(R.id.rl_store_item);
        ivShopPic = findView(R.id.iv_store_pic);
        ivShopLive = findView(R.id.iv_islive);
        tvShopName = findView(R.id.tv_store_name);
        tvShopAddress = findView(R.id.tv_store_address);
        tvShopEnter = findView(R.id.tv_goStore);
        llGoodsParams = findView(R.id.ll_goods_parameter);
        recyclerView = findView(R.id.rv_goods_parameter);
        llDetailInfoText = findView(R.id.ll_goods_info_text);
        tvdetailInfoText = findView(R.id.tv_goods_info_text);
        emptyLayout = findView(R.id.empty_layout);
        emptyParent = findView(R.id.empty_parent);
        emptyToolbar = findView(R.id.empty_toolbar);
        // Stays hidden until finishDataError shows it.
        emptyLayout.setVisibility(View.GONE);
        // Back on the empty page's toolbar goes through back(), just like the main toolbar.
        emptyToolbar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        }).setStatusAlpha(100);
        // A one-column grid lays the parameter rows out as a plain vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a 1dp gap below each row, converted to pixels; at a display density of 3
                // that is a 3-pixel bottom offset.
                outRect.bottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                        getResources().getDisplayMetrics());
            }
        });
        // Sets an empty adapter here so finishData can later cast getAdapter() to ParameterAdapter
        // and give it data.
        recyclerView.setAdapter(new ParameterAdapter(new ArrayList<SpecialGoodsDetail.PropJsonBean>()));
        // Hidden at first; onStart decides its visibility from mFromType.
        mStoreItem.setVisibility(View.GONE);
        // 隐藏Add iv
        ivAdd.setVisibility(View.GONE);
        // 设置监听事件
        ivAdd.setOnClickListener(this);
        // Both buttons share onClick, which also checks isFinish.
        ivSub.setOnClickListener(this);
        // 初始化ToolBar
        initToolBar();
        // 初始化数据
        initDta();
        // 初始化Fragment返回监听
        initBackListener();
        // Entering the store clears mParentCanFinish, so back() removes this fragment and returns
        // to the store page instead of finishing the activity.
        tvShopEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mParentCanFinish = false;
                back();
            }
        });
    }

    @Override
    public void onStart() {
        // Runs each time the fragment starts. It restores the count display from the list, sets
        // the store item's visibility, and asks the presenter for the detail again.
        super.onStart();
        // 判断加入按钮现在的状态
        int count = 0;
        // Null when neither setData nor flashGoodsList has run yet, which leaves the count at 0.
        if (mProductList != null) {
            for (StoreGoodsBean.ProductListBean bean : mProductList) {
                // Stops at the first entry with a matching id.
                if (bean.getGoodsId().equals(goodsId)) {
                    count = bean.getCount();
                    break;
                }
            }
        }
        // With a count of 0 the minus button and the count stay as initDta left them: hidden and
        // empty.
        if (count > 0) {
            ivSub.setVisibility(View.VISIBLE);
            tvCount.setText(String.valueOf(count));
        }
        // 是否显示底部店铺条目
        if (mFromType == 0) {
            // Type 0 is the only value that shows the store item.
            mStoreItem.setVisibility(View.VISIBLE);
        } else {
            mStoreItem.setVisibility(View.GONE);
        }
        // 请求Server数据
        if (TextUtils.isEmpty(goodsId)) {
            // Only fills the id when it is still empty, so an id given through setData wins over
            // the activity's id.
            goodsId = ((StoreInexActivity) getActivity()).getGoodsId();
        }
        ((StoreInexActivity) getActivity()).mPresenter.getStoreGoodsDetail(goodsId);
    }

    /**
     * 初始化数据
     */
    private void initDta() {
        // The starting state shows zero as empty text and hides the minus button.
        ivSub.setVisibility(View.GONE);
        tvCount.setText("");
    }

    /**
     * init Fragment 返回按钮
     */
    private void initBackListener() {
        // The back event routed through FragmentBackHelper reaches the same back() as the
        // toolbar's left button.
        FragmentBackHelper.init().setOnBackListener(new FragmentBackHelper.OnBackListener() {
            @Override
            public void onBack() {
                back();
            }
        });
    }

    /**
     * 初始化ToolBar
     */
    private void initToolBar() {
        // 小于状态栏就设置透度80
        if (mToolBar.getStatusBarModeType() <= 0) {
            // A status bar mode type of 0 or less gets a status alpha of 80.
            mToolBar.setStatusAlpha(80);
        }
        // The right button only opens the menu after the detail has loaded.
        mToolBar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        }).setOnRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFinish) {
                    setMenu();
                }
            }
        });
    }

    /**
     * 设置ToolBar Menu集合
     */
    private void setMenu() {
        // The same dark grey is used for every option.
        int color = Color.parseColor("#333333");
        BottomDialog.Builder builder = new BottomDialog.Builder(getContext());
        // 不是我自己的店铺
        if (!mActivity.getShopUserId().equals(SpUtils.getString(getContext(), "userId", ""))) {
            // Collect and report are only added when the shop's user id differs from the userId in
            // SpUtils, so they are not offered on your own shop. Share is always offered.
            builder.addOption("收藏", color, new BottomDialog.OnOptionClickListener() {
                @Override
                public void onOptionClick() {
                    if (TextUtils.isEmpty(goodsId)) {
                        return;
                    }
                    // Sends the fixed type code 12 together with the goods id.
                    CollectUtils.getInstance().addMyCollect(12, goodsId);
                }
            });
        }
        // 分享
        builder.addOption("分享", color, new BottomDialog.OnOptionClickListener() {
            @Override
            public void onOptionClick() {
                // The goods id and the loaded bean are both needed, because every share field is
                // read from mGoodsBean.
                if (TextUtils.isEmpty(goodsId)) {
                    return;
                }
                if (mGoodsBean == null) {
                    return;
                }
                // 设置通讯分享数据
                ShopGoodsMessageContent messageContent = new ShopGoodsMessageContent();
                // Fills the in-app chat message card from both the goods info and the shop info.
                messageContent.setShopId(mActivity.getShopId());
                messageContent.setPrice(mGoodsBean.getGoodsInfoList().getPrePrice());
                messageContent.setMarketPrice(mGoodsBean.getGoodsInfoList().getMarketPrice());
                // The live flag is true only when isLive equals 1.
                messageContent.setLive(mGoodsBean.getShopInfoList().getIsLive() == 1);
                // Index 0 of the goods pictures, prefixed with the server resource URL, is the
                // image used by all three share forms.
                messageContent.setImageUrl(AppConfig.SERVER_RESOURCE_URL + mGoodsBean.getGoodsInfoList().getGoodsPic().get(0));
                messageContent.setTitle(mGoodsBean.getGoodsInfoList().getGoodName());
                messageContent.setId(goodsId);
                messageContent.setFromTargetName(mGoodsBean.getShopInfoList().getShopName());
                // 设置本地分享数据
                LocalShare localShare = new LocalShare();
                // The local share carries the chat card built above as its message content.
                localShare.setDes(mGoodsBean.getGoodsInfoList().getGoodName());
                localShare.setResImage(false);
                localShare.setImageUrl(AppConfig.SERVER_RESOURCE_URL + mGoodsBean.getGoodsInfoList().getGoodsPic().get(0));
                localShare.setMessageType(MessageEvent.MessageType.MESSAGE_SHOP_GOODS);
                localShare.setMessageContent(messageContent);
                // 设置第三方分享信息
                PlatformShare platformShare = new PlatformShare();
                // For platform shares the ExtProp text is used as both the body text and the link
                // description.
                platformShare.setLocalImage(false);
                platformShare.setPlatformImageUrl(AppConfig.SERVER_RESOURCE_URL + mGoodsBean.getGoodsInfoList().getGoodsPic().get(0));
                platformShare.setPlatformText(mGoodsBean.getGoodsInfoList().getExtProp());
                platformShare.setPlatformUrlDes(mGoodsBean.getGoodsInfoList().getExtProp());
                platformShare.setPlatformUrlTitle(mGoodsBean.getGoodsInfoList().getGoodName());
                // Builds the share link from type 402 with the shop id as object id, plus shopId
                // and goodsId entries.
                String url = ShareJsonUtils.getInstance()
                        .setType(402)
                        .setObjId(mActivity.getShopId())
                        .put("shopId", mActivity.getShopId())
                        .put("goodsId", goodsId)
                        .builder();
                platformShare.setPlatformUrl(url);
                // 分享
                new ShareViewDialog().setLocalShare(localShare).setPlatformShare(platformShare).show(mActivity);
            }
        });
        // 不是我自己的店铺
        if (!mActivity.getShopUserId().equals(SpUtils.getString(getContext(), "userId", ""))) {
            // 举报
            builder.addOption("举报", color, new BottomDialog.OnOptionClickListener() {
                @Override
                public void onOptionClick() {
                    if (TextUtils.isEmpty(goodsId)) {
                        return;
                    }
                    // Opens the complaint screen through ARouter with source 404 and the goods id
                    // as anyId.
                    Postcard postcard = ARouter.getInstance().build("/g02/01/ComplaintActivity");
                    postcard.withInt("source", 404);
                    postcard.withString("anyId", goodsId);
                    postcard.navigation();
                }
            });
        }
        // The options appear in the order they were added: collect, share, report.
        builder.create().show();
    }

    /**
     * onClick
     *
     * @param v v
     */
    @Override
    public void onClick(View v) {
        // 加入购物车
        if (v == ivAdd && isFinish) {
            // Both branches test isFinish, so taps made before the detail loads are ignored.
            addProduct();
        }
        // 移除
        if (v == ivSub && isFinish) {
            subProduct();
        }
    }

    /**
     * 添加商品
     */
    private void addProduct() {
        // Plays the fly-to-cart animation from ivAdd toward the activity's cart icon.
        ShoppingCarAnimation.init().addParams(getActivity(), mActivity.findViewById(R.id.iv_shopping_car), ivAdd).start();
        // 改变当前商品Count
        for (StoreGoodsBean.ProductListBean bean : mProductList) {
            // Only the first entry with this id is incremented. If no entry matches, the count
            // text stays as it was, but the minus button still shows and the cart is recomputed.
            if (bean.getGoodsId().equals(goodsId)) {
                int count = bean.getCount();
                count += 1;
                bean.setCount(count);
                tvCount.setText(String.valueOf(count));
                break;
            }
        }
        // The first add reveals the minus button.
        if (ivSub.getVisibility() == View.GONE) {
            ivSub.setVisibility(View.VISIBLE);
        }
        shoppingCarChange();
    }

    /**
     * 移除商品
     */
    private void subProduct() {
        // Decrements the matching entry's count. Going from 1 to 0 hides the minus button and
        // clears the text, while going from 3 to 2 shows "2".
        for (StoreGoodsBean.ProductListBean bean : mProductList) {
            if (bean.getGoodsId().equals(goodsId)) {
                int count = bean.getCount();
                count -= 1;
                bean.setCount(count);
                if (count == 0) {
                    ivSub.setVisibility(View.GONE);
                    tvCount.setText("");
                } else {
                    tvCount.setText(String.valueOf(count));
                }
                break;
            }
        }
        // The bottom cart is recomputed after every change, even when no entry matched.
        shoppingCarChange();
    }

    /**
     * 刷新底部购物车
     */
    private void shoppingCarChange() {
        // Sums only the entries with a positive count. Counts of 2, 0 and 3 give a total of 5 and
        // a list of the two non-zero entries.
        int total = 0;
        ArrayList<Object> goodsList = new ArrayList<>();
        for (StoreGoodsBean.ProductListBean bean : mProductList) {
            int count = bean.getCount();
            if (count > 0) {
                total = total + count;
                goodsList.add(bean);
            }
        }
        // The activity receives the filtered list and the total so it can redraw its bottom cart.
        mActivity.setShoppingCarData(goodsList, total);
    }

    private void toast(String s) {
        ToastUtil.showToast(s);
    }

    /**
     * 返回
     */
    private void back() {
        // With the flag set, back finishes the whole activity. Otherwise it returns the list to
        // the activity, removes this fragment, sets the flag, and refreshes the cart.
        if (mParentCanFinish) {
            mActivity.finish();
        } else {
            // 刷新本地商品列表
            mActivity.flashGoodsList(mProductList);
            // commitAllowingStateLoss lets the removal go through even after the activity's state
            // has been saved, without throwing.
            mActivity.getSupportFragmentManager().beginTransaction()
                    .remove(this)
                    .commitAllowingStateLoss();
            // Once the fragment has been removed, a later back() finishes the activity.
            mParentCanFinish = true;
            // 刷新购物车
            mActivity.flashShoppingCar();
        }
    }

    /**
     * 刷新添加数量
     *
     * @param productList productList
     */
    public void flashGoodsList(List<StoreGoodsBean.ProductListBean> productList) {
        // The list is stored even when the views don't exist yet; onStart then applies its count.
        // With views present, the minus button and the count are shown or cleared to match.
        this.mProductList = productList;
        int count = 0;
        for (StoreGoodsBean.ProductListBean bean : productList) {
            if (bean.getGoodsId().equals(goodsId)) {
                count = bean.getCount();
                break;
            }
        }
        // 查看购物列表有没有
        if (count > 0) {
            if (ivSub == null) return;
            ivSub.setVisibility(View.VISIBLE);
            tvCount.setText(String.valueOf(count));
        } else {
            if (ivSub == null) return;
            ivSub.setVisibility(View.GONE);
            tvCount.setText("");
        }
    }

    /**
     * 刷新UI
     */
    public void reFlashUI() {
        // Resets only the display to zero and leaves the counts in mProductList unchanged.
        if (ivSub == null || tvCount == null) return;
        ivSub.setVisibility(View.GONE);
        tvCount.setText("");
    }

    /**
     * 显示加入view
     */
    public void showAddView() {
        // Before the view exists, the request is remembered in showAdd, and finishData applies it
        // once data arrives.
        if (ivAdd != null) {
            ivAdd.setVisibility(View.VISIBLE);
        } else {
            showAdd = true;
        }
    }

    /**
     * 设置商品列表和商品id
     *
     * @param productList productList
     * @param goodsId     goodsId
     */
    public void setData(List<StoreGoodsBean.ProductListBean> productList, String goodsId) {
        // Stores the list and the id. The display is only updated when the views exist and the
        // count is positive; otherwise onStart restores it.
        this.mProductList = productList;
        this.goodsId = goodsId;
        int count = 0;
        for (StoreGoodsBean.ProductListBean bean : productList) {
            if (bean.getGoodsId().equals(goodsId)) {
                count = bean.getCount();
                break;
            }
        }
        // 查看购物列表有没有
        if (count > 0) {
            if (ivSub == null || tvCount == null) return;
            ivSub.setVisibility(View.VISIBLE);
            tvCount.setText(String.valueOf(count));
        }
    }

    /**
     * finishData
     *
     * @param bean bean
     */
    public void finishData(StoreGoodsDetailBean bean) {
        // Called with the loaded detail. It marks loading as done, fills the banner, price, shop,
        // parameters and description, and at the end hides emptyParent.
        isFinish = true;
        mGoodsBean = bean;
        // Shows ivAdd here only when showAddView was called before the views existed.
        if (showAdd) {
            ivAdd.setVisibility(View.VISIBLE);
        }
        StoreGoodsDetailBean.GoodsInfoListBean goodsBean = bean.getGoodsInfoList();
        StoreGoodsDetailBean.ShopInfoListBean shopBean = bean.getShopInfoList();
        // 设置Banner
        mBanner.setImages(goodsBean.getGoodsPic())
                .setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        // Each banner path is a relative path prefixed with the server resource
                        // URL.
                        com.fenvovio.baselibrary.image.ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + path, imageView);
                    }
                }).start();
        // 设置商品信息
        tvSaleCount.setText(String.format("已售%s", goodsBean.getGoodSoldNum()));
        // The sold count above is formatted into the "已售" label.
        tvName.setText(goodsBean.getGoodName());
        // Splits the formatted price at the dot. If formatMoney returned "12.50", "12." is shown
        // large and "50" small, followed by the market price in grey inside the cs tag read by
        // CustomHtml.
        String[] moneys = ConfirmMoneyView.formatMoney(goodsBean.getPrePrice()).split("\\.");
        String money = "<font><small>\u00A5</small><big>" + moneys[0] + ".</big>" + moneys[1] + "</font>&nbsp;" +
                "&nbsp;<font color = '#999999'><cs><small>\u00A5" + ConfirmMoneyView.formatMoney(goodsBean.getMarketPrice()) + "</small></cs></font>";
        // CustomHtml turns the markup built above into styled text.
        tvPrice.setText(CustomHtml.fromHtml(money));
        // 设置店铺信息
        com.fenvovio.baselibrary.image.ImageLoader.loadImageView(getContext(), AppConfig.SERVER_RESOURCE_URL + shopBean.getShopPic(), ivShopPic);
        // The live badge shows only when isLive equals 1.
        ivShopLive.setVisibility(shopBean.getIsLive() == 1 ? View.VISIBLE : View.GONE);
        tvShopName.setText(shopBean.getShopName());
        tvShopAddress.setText(shopBean.getAddressName());
        // 设置商品参数
        if (goodsBean.getSpecMap() != null) {
            // Copies each spec entry into a name and value PropJsonBean for ParameterAdapter. An
            // empty result hides the section. When the spec map is null, the section and the
            // adapter are left as they were.
            List<SpecialGoodsDetail.PropJsonBean> params = new ArrayList<>();
            for (StoreGoodsDetailBean.GoodsInfoListBean.SpecMapBean propJsonBean : goodsBean.getSpecMap()) {
                SpecialGoodsDetail.PropJsonBean bean1 = new SpecialGoodsDetail.PropJsonBean();
                bean1.setName(propJsonBean.getName());
                bean1.setValue(propJsonBean.getValue());
                params.add(bean1);
            }
            if (params.isEmpty()) {
                llGoodsParams.setVisibility(View.GONE);
            } else {
                llGoodsParams.setVisibility(View.VISIBLE);
            }
            // The cast holds because finishCreateView installed a ParameterAdapter.
            ParameterAdapter adapter = (ParameterAdapter) recyclerView.getAdapter();
            adapter.setData(params);
        }
        // 设置图文详情
        llDetailInfoText.setVisibility(View.VISIBLE);
        // With empty ExtProp only the text view is hidden, while its container stays visible.
        tvdetailInfoText.setText(goodsBean.getExtProp());
        if (goodsBean.getExtProp().isEmpty()) {
            tvdetailInfoText.setVisibility(View.GONE);
        }
        // 隐藏深色页面
        emptyParent.setVisibility(View.GONE);
    }

    /**
     * 请求错误
     */
    public void finishDataError() {
        // Shows the empty page titled "该商品已下架" (the item is off the shelves).
        emptyLayout.setVisibility(View.VISIBLE);
        new EmptyViewHolder(emptyLayout)
                .setDelViewRes(R.drawable.common_ic_del)
                .setTitle("该商品已下架");
    }


    /**
     * 设置父级可以finish并显示店铺条目
     */
    public void setParentCanFinish() {
        // Lets back() finish the activity and shows the store item; onStart sets the store item's
        // visibility again from mFromType.
        this.mParentCanFinish = true;
        mStoreItem.setVisibility(View.VISIBLE);
    }

    public void setParentCanFinish(boolean b) {
        // Changes only the flag and leaves the store item's visibility as it is.
        this.mParentCanFinish = b;
    }

    /**
     * 设置跳转方式 0时显示底部店铺条目
     *
     * @param type type int
     */
    public void setFrom(int type) {
        // Read in onStart, so the value only takes effect from the next start.
        this.mFromType = type;
    }
}
