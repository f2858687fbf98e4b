/*
 * Runs a single store's page: it reads the shop id and user credentials, asks the presenter for
 * the store's base info, and builds a tab pager of up to three fragments (goods, store display,
 * evaluations) over a bottom shopping-bag bar and a shared slide-up panel for bag and coupons.
 * Presenter callbacks named finish... fill the header and forward the rest to the fragments. Two
 * lists are shared: mProdectList holds the goods from the server, and mBeanList holds what the
 * user put in the bag. Counts are copied from the bag onto the goods by goodsId and then pushed to
 * both the goods and goods-detail fragments. The isFinish flag stays false until base info
 * arrives, and most click paths return early until then. The store owner viewing their own shop
 * gets no bag, no report entry and a warning on ordering actions.
 */
package com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.neighborhoodmarket.R;
import com.fenvovio.baselibrary.base.BaseApplication;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.AuthorizedDialogUtils;
import com.fenvovio.baselibrary.util.CommonAuthorizedDialogUtils;
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.StatusBarUtil;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.util.WithCallBackPermissionUtil;
import com.fenvovio.baselibrary.widget.LiveView;
import com.fenvovio.baselibrary.widget.dialog.BottomDialog;
import com.fenvovio.baselibrary.widget.dialog.CommomDialog;
import com.fenvovio.baselibrary.widget.emptyviewholder.EmptyViewHolder;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.common.g12_scanpay.g12_01_payment.view.ConfirmMoneyView;
import com.fenvovio.im.IMClient;
import com.fenvovio.im.util.message.IDevoteMessageContent;
import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_01_store_integration.view.TabLayout;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.adapter.ShoppingCarAndCouponsAdapter;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.adapter.StoreIndexPagerAdapter;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.bean.StoreBaseInfoBean;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.bean.StoreCouponsBean;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.bean.StoreDetailShowBean;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.bean.StoreEvaluationShowBean;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.bean.StoreGoodsBean;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.bean.StoreGoodsDetailBean;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.mvp.StoreIndexContract;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.mvp.StoreIndexPresenter;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.view.FragmentBackHelper;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.view.ShoppingCarAnimation;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.view.StartBean;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.view.StoreIndexBottomDialog;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_03_submit_order.bean.SubmitGoodsBean;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_03_submit_order.view.SubmitGoodsEvent;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_05_goods_detail.ui.GoodsDetailFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 店铺主面板
 */

public class StoreInexActivity extends BaseMvpActivity<StoreIndexPresenter> implements StoreIndexContract.IStoreIndexView, View.OnClickListener, TabLayout.OnTabSelectedListener {

    private static final String TAG = "StoreInexActivity";

    /**
     * Toolbar whose height initStatusBar grows by the status bar height; finishStoreBaseInfo later
     * sets it to a fixed 72dp.
     */
    private Toolbar mToolBar;
    /*Net 请求参数*/
    private String userId, tokenId;
    /*Public*/
    private RelativeLayout rlToolBarVoiceOrder, rlVoiceOrderNow, rl_phone_order_now, rlCoupons;
    /**
     * Tabs are added in initPager; a tab count of 3 means the goods tab exists, and
     * onActivityResult relies on that when it relaunches this screen.
     */
    private TabLayout mTablayout;
    /**
     * Its checked state drives the coupons panel through the listener installed by getCouponsList:
     * checked opens the coupons, unchecked closes them and syncs the bag.
     */
    private CheckBox cbGetCoupons;
    /**
     * Pager positions match the order of the fragments list, so the goods page is position 0 only
     * when that list has three entries.
     */
    private ViewPager mPager;
    /**
     * Bottom bag bar; it is shown only for someone else's shop, only when the goods tab exists,
     * and only while the goods page is selected.
     */
    private View appBottomlayout;
    /**
     * Layout view that StoreIndexBottomDialog wraps; the same panel shows either the bag contents
     * or the coupon list.
     */
    private View layoutBottomDialog;
    /**
     * Shown only by finishStoreError to display the frozen-store message.
     */
    private View emptyLayout;
    /**
     * Hidden once base info has loaded.
     */
    private View emptyParent;
    /**
     * tvSettlement is both the order button and the minimum-order hint; its text and enabled state
     * are recomputed on every bag change.
     */
    private TextView mToolBarTitle, mAppBarContentTitle, tvShoppingCarCount, tvShoppingCarMoneyNow, tvShoppingCarMoneyOld, tvStoreScore, tvSettlement, tvCouponsText, tvCouponsCount;
    /**
     * ivStart keeps a StartBean in its view tag, which records whether the shop is starred and
     * which icon set applies.
     */
    private ImageView ivToolBarUnReadMsg, ivNav, ivShoppingCar, ivGoEvaluation, ivMenu, ivStart, ivNoReadMsg;
    private TitleBarView emptyToolBar;
    /**
     * Live preview of the shop; its pause, resume and destroy calls are forwarded from this
     * activity's lifecycle.
     */
    private LiveView mLiveView;

    /*GoodsShowFragment*/
    private boolean isStoreOpenGoodsManager = false;
    /**
     * Panel type 0 is the bag and type 1 is the coupon list; onDestroy dismisses it and sets it to
     * null.
     */
    private StoreIndexBottomDialog mBottomDialog;
    /**
     * Created up front but added to the pager only when isStoreOpenGoodsManager is true; other
     * methods still call resetBottom and flashGoodsList on it either way.
     */
    private GoodsShowFragment mGoodsShowFragment = new GoodsShowFragment();
    /*StoreShowFragment*/
    private StoreShowFragment mStoreShowFragment = new StoreShowFragment();
    /*StoreEvaluationFragment*/
    private StoreEvaluationFragment mStoreEvaluationFragment = new StoreEvaluationFragment();
    /*商品详情*/
    private boolean viewGoods = false;
    /**
     * Filled with the store's star level in setScoreAndSendPrice.
     */
    private RatingBar ratingBarStoreScore;
    /**
     * Created in initViews before checkIsGoGoodsDetail, because that method may add it to the
     * fragment manager right away.
     */
    private GoodsDetailFragment mGoodsDetailFragment;
    /*商品详情 购物车*/
    private String mGoodsId = "";
    /*店铺详情*/
    private boolean isFinish = false;//数据完成 防止数据未请求完成直接点击下单等事件
    /**
     * Read from the "shopId" intent extra; sent with every shop request and route in this class.
     */
    private String mStoreId;
    /**
     * Bag contents as a raw Object list; each entry is treated as a StoreGoodsBean.ProductListBean
     * by casting through a raw ArrayList. It is replaced on each panel callback and in
     * setShoppingCarData.
     */
    private ArrayList<Object> mBeanList;
    /**
     * Goods list from finishStoreGoodsShow; it stays null until then, which changeShopCar and the
     * mask listener check for.
     */
    private List<StoreGoodsBean.ProductListBean> mProdectList;
    /**
     * Set only when the goods tab is open; it is passed to the goods fragment together with the
     * goods data.
     */
    private String mStoreNotice = "";
    /*判断是否是点击了语音下单*/
    private boolean isClickVoiceOrder = false;
    /**
     * Coupons whose delFlag is 0, used as the data for the coupons panel; finishGetCoupons updates
     * its entries by position.
     */
    private ArrayList<Object> mStoreCouponsList;
    /**
     * Null until finishStoreBaseInfo runs; click handlers read it only after the isFinish check.
     */
    private StoreBaseInfoBean mShopBaseInfoBean;
    private StoreDetailShowBean mStoreDetailShowBean;
    /**
     * Cover picture of the store, passed to the shop chat as "path".
     */
    private String mImageViewPath = "";
    /**
     * True when the stored "userId" equals the shop owner's user id; it hides the bag, menu and
     * evaluation button.
     */
    public boolean isMyShop = false;

    /*多个Fragment的集合*/
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * True between onResume and onPause; the message listener only lights the unread badges while
     * this is set.
     */
    private boolean receiver = false;

    /**
     * Precondition: base info must be loaded, because the phone comes from mShopBaseInfoBean. An
     * 11-character number is shown as three groups of 3, 4 and 4 characters joined by two spaces;
     * any other length is shown unchanged. Confirming starts ACTION_CALL with a "tel:" URI, and
     * the dialog is dismissed whether or not the user confirms.
     */
    private void call() {
        final String phone = mShopBaseInfoBean.getClaimTel();
        String message = phone;
        if (phone.length() == 11) {
            message = String.format("%s  %s  %s", phone.substring(0, 3), phone.substring(3, 7), phone.substring(7, 11));
        }
        new CommomDialog(this, com.fenvovio.baselibrary.R.style.dialog, message, new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + phone));
                    startActivity(intent);
                }
                dialog.dismiss();
            }
        }).setTitle("拨打电话").setNegativeButton("取消").setPositiveButton("拨打").show();
    }

    /**
     * Reaches call() only from the permission helper's next() callback, so the call dialog appears
     * only after the CALL_PHONE flow reports success; a refusal just shows a toast.
     */
    private void callPhone() {
        WithCallBackPermissionUtil
                .init()
                .setTagActivity(StoreInexActivity.this)
                .setReRequestDesc("\"拨打电话\"需开启电话权限，是否确认开启")
                .setPermissions(Manifest.permission.CALL_PHONE)
                .setPermissionCall(new WithCallBackPermissionUtil.PermissionCallBack() {
                    @Override
                    public void failer(@NonNull String... permission) {
                        toast("您拒绝了程序使用\"拨打电话\"，将不能直接拨打商家电话");
                    }

                    @Override
                    public void next() {
                        call();
                    }
                });
    }

    /*购物袋改变*/
    private void changeShopCar() {
        // With no goods loaded yet there is nothing to sync, so it only unchecks the coupons box,
        // reinstalls its listener and closes the panel.
        if (mProdectList == null) {
            cbGetCoupons.setChecked(false);
            getCouponsList();
            mBottomDialog.dismiss();
            return;
        }
        // Copies bag counts onto goods with the same goodsId. For example, if goods A shows 0 and
        // the bag holds A with count 2, A becomes 2. Goods not in the bag keep their count, and an
        // empty or null bag breaks out on the first pass, so nothing is copied.
        for (StoreGoodsBean.ProductListBean bean : mProdectList) {
            if (mBeanList != null && !mBeanList.isEmpty()) {
                for (StoreGoodsBean.ProductListBean shopBean : (ArrayList<StoreGoodsBean.ProductListBean>) (ArrayList) mBeanList) {
                    if (bean.getGoodsId().equals(shopBean.getGoodsId())) {
                        bean.setCount(shopBean.getCount());
                    }
                }
            } else {
                break;
            }
        }
        // Both fragments get the same updated list, so the goods grid and the goods detail show
        // the same counts.
        mGoodsShowFragment.flashGoodsList(mProdectList);
        mGoodsDetailFragment.flashGoodsList(mProdectList);
        // Reinstalls the checkbox listener; this must come after the sync, because the listener
        // calls back into this method.
        getCouponsList();
    }

    /*查看是否有商品详情*/
    private void checkIsGoGoodsDetail() {
        // A null goodsId means a normal store visit; a value means the page was opened for a
        // single product.
        mGoodsId = getIntent().getStringExtra("goodsId");
        // Runs before initPager, so forcing isStoreOpenGoodsManager on here makes the pager
        // include the goods tab. The detail fragment is pushed over rl_content and onto the back
        // stack, so Back returns to the store page.
        if (mStoreId != null && mGoodsId != null) {
            viewGoods = true;
            isStoreOpenGoodsManager = true;
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.rl_content, mGoodsDetailFragment, "goodsDetail")
                    .addToBackStack("goodsDetail")
                    .commit();
            mGoodsDetailFragment.setParentCanFinish(true);
            mGoodsDetailFragment.setFrom(0);
        }
    }

    /*领取优惠券的选项*/
    private void getCouponsList() {
        // Replaces any earlier listener rather than adding one, which is why callers may invoke it
        // repeatedly. Checked swaps in the down arrow and opens the coupons panel. Unchecked swaps
        // in the up arrow, closes the panel and syncs bag counts through changeShopCar.
        cbGetCoupons.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Drawable drawable = null;
                if (isChecked) {
                    drawable = cbGetCoupons.getResources().getDrawable(R.drawable.neighborhoodmarket_ic_arrow_down);
                    // setCompoundDrawables draws with the drawable's own bounds, so the intrinsic
                    // size must be set first or the arrow would not appear.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                            drawable.getIntrinsicHeight());
                    showCouponsList();
                } else {
                    drawable = cbGetCoupons.getResources().getDrawable(R.drawable.neighborhoodmarket_ic_arrow_up);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                            drawable.getIntrinsicHeight());
                    hidenCouponsList();
                    changeShopCar();
                }
                // 设置 图片到 CheckBox 的右侧
                cbGetCoupons.setCompoundDrawables(null, null, drawable, null);
            }
        });
    }

    /**
     * Builds a 14sp, fake-bold, centred tab label; check picks the dark colour for the tab that
     * starts selected and grey for the others. The selection listener recolours labels later.
     */
    private TabLayout.Tab getTabView(CharSequence text, boolean check) {
        TextView textView = new TextView(this);
        textView.setText(text);

        textView.setTextSize(14);
        textView.setTextColor(Color.parseColor(check ? "#333333" : "#999999"));
        textView.setGravity(Gravity.CENTER);

        TextPaint paint = textView.getPaint();
        // Fake bold keeps the label's typeface and only thickens the strokes while drawing.
        paint.setFakeBoldText(true);

        return mTablayout.newTab().setCustomView(textView);
    }

    /**
     * Closes the panel whatever it currently shows.
     */
    private void hidenCouponsList() {
        mBottomDialog.dismiss();
    }

    /*数据初始化*/
    private void initData() {
        // Only the base info request starts here. Offline, nothing is requested and isFinish stays
        // false, so most taps stay ignored until the screen is reopened.
        if (NetUtils.isConnected(getApplicationContext())) {
            mPresenter.getStoreBaseInfo(tokenId, userId, mStoreId);
        } else {
            toast("当网络不可用");
        }
    }

    /**
     * The fragments list is ordered [goods?, store display, evaluation], so its size tells whether
     * the goods tab exists. The tab labels are added in the same order so tab index and pager
     * position match.
     */
    private void initPager() {
        fragments.clear();
        if (isStoreOpenGoodsManager) {
            fragments.add(mGoodsShowFragment);
            mTablayout.addTab(getTabView("商品展示", true));
        }
        fragments.add(mStoreShowFragment);
        fragments.add(mStoreEvaluationFragment);
        mTablayout.addTab(getTabView("店铺展示", false));
        mTablayout.addTab(getTabView("店铺评价", false));
        // With two tabs, the first one is store display, which getTabView made grey, so it is
        // darkened here to mark it as the tab that starts selected.
        if (fragments.size() == 2) {
            ((TextView) mTablayout.getTabAt(0).getCustomView()).setTextColor(Color.parseColor("#333333"));
        }
        // The bag bar starts visible only when the goods page, at position 0, is present.
        appBottomlayout.setVisibility(isStoreOpenGoodsManager ? View.VISIBLE : View.GONE);
        mGoodsShowFragment.resetBottom(this.isStoreOpenGoodsManager);
        ivGoEvaluation.setVisibility(View.GONE);
        mTablayout.addOnTabSelectedListener(this);
        // A limit of 2 keeps two pages on each side alive, so all three fragments stay created
        // while the user switches tabs.
        mPager.setOffscreenPageLimit(2);
        // Extends the TabLayout sync listener so swipes also move the tab indicator; the super
        // calls must stay to keep that syncing.
        mPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTablayout) {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                //我的店铺不显示底部购物车
                if (position == 0 && fragments.size() == 3) {
                    appBottomlayout.setVisibility(View.VISIBLE);
                    mGoodsShowFragment.resetBottom(true);
                } else {
                    appBottomlayout.setVisibility(View.GONE);
                    mGoodsShowFragment.resetBottom(false);
                }
                // Viewing your own shop overrides the page rule and always hides the bag.
                if (isMyShop) {
                    appBottomlayout.setVisibility(View.GONE);
                    mGoodsShowFragment.resetBottom(false);
                }
                // The write-evaluation button appears only on the evaluation page, which is the
                // last one: position 2 with the goods tab, position 1 without it. It never appears
                // on your own shop.
                if (fragments.size() == 3) {
                    if (isMyShop) {
                        ivGoEvaluation.setVisibility(View.GONE);
                    } else {
                        ivGoEvaluation.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
                    }
                } else {
                    if (isMyShop) {
                        ivGoEvaluation.setVisibility(View.GONE);
                    } else {
                        ivGoEvaluation.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
                    }
                }
            }
        });
        mTablayout.setIndectorWidth(60);
        // The adapter is set last, after the fragments list is complete, because the adapter
        // receives that list.
        mPager.setAdapter(new StoreIndexPagerAdapter(getSupportFragmentManager(), fragments));
    }

    /*初始化StatusBar*/
    private void initStatusBar() {
        // Dark status bar icons are set only where the util reports support for changing the
        // status bar font.
        if (StatusBarUtil.isSupportStatusBarFontChange()) {
            StatusBarUtil.setStatusBarDarkMode(this);
        }

        // From KitKat on, the toolbar grows by the status bar height and gets the same top
        // padding, so its content starts below the status bar area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            CollapsingToolbarLayout.LayoutParams params = (CollapsingToolbarLayout.LayoutParams) mToolBar.getLayoutParams();
            params.height += TitleBarView.getStatusBarHeight();
            mToolBar.setPadding(0, TitleBarView.getStatusBarHeight(), 0, 0);
        }
    }

    /**
     * Looks up all views and binds clicks to this activity. It must run before initStatusBar and
     * initPager, which use mToolBar, mTablayout and appBottomlayout.
     */
    private void initUI() {
        mToolBar = (Toolbar) findViewById(R.id.toolBar);
        rlToolBarVoiceOrder = (RelativeLayout) findViewById(R.id.rl_toolbar_voice);
        ivToolBarUnReadMsg = (ImageView) findViewById(R.id.iv_unread_messages_toolbar);
        mToolBarTitle = (TextView) findViewById(R.id.tv_name_toolBar);
        ivNav = (ImageView) findViewById(R.id.iv_nav);
        ivMenu = (ImageView) findViewById(R.id.iv_menu);
        ivStart = (ImageView) findViewById(R.id.iv_start);
        // The tag is only created when absent, so a StartBean already on the view keeps its state.
        if (ivStart.getTag() == null) {
            ivStart.setTag(StartBean.newInstance());
        }
        mLiveView = (LiveView) findViewById(R.id.live);
        mAppBarContentTitle = (TextView) findViewById(R.id.tv_store_name);
        ratingBarStoreScore = (RatingBar) findViewById(R.id.rat_store_score);
        tvStoreScore = (TextView) findViewById(R.id.tv_store_score);
        rlVoiceOrderNow = (RelativeLayout) findViewById(R.id.rl_voice_order_now);
        ivNoReadMsg = (ImageView) findViewById(R.id.iv_no_read_msg);
        rlCoupons = (RelativeLayout) findViewById(R.id.rl_coupons);
        tvCouponsText = (TextView) findViewById(R.id.tv_coupons_text);
        tvCouponsCount = (TextView) findViewById(R.id.tv_coupons_count);
        rl_phone_order_now = (RelativeLayout) findViewById(R.id.rl_phone_order_now);
        /*PublicUI*/
        mTablayout = (TabLayout) findViewById(R.id.tabLayout);
        mPager = (ViewPager) findViewById(R.id.viewpager);
        appBottomlayout = findViewById(R.id.layout_dialog_bottom);
        // Hidden until base info and the goods data decide whether the bag bar applies.
        appBottomlayout.setVisibility(View.GONE);
        layoutBottomDialog = findViewById(R.id.layout_shopping_car_top_dialog);
        ivShoppingCar = (ImageView) findViewById(R.id.iv_shopping_car);
        tvShoppingCarMoneyNow = (TextView) findViewById(R.id.tv_shopping_car_money_now);
        tvShoppingCarMoneyOld = (TextView) findViewById(R.id.tv_shopping_car_money_old);
        tvShoppingCarCount = (TextView) findViewById(R.id.tv_shopping_car_count);
        cbGetCoupons = (CheckBox) findViewById(R.id.cb_getCoupons);
        tvSettlement = (TextView) findViewById(R.id.tv_settlement);
        ivGoEvaluation = (ImageView) findViewById(R.id.iv_goEvaluation);
        /*bindOnClick*/
        tvCouponsCount.setOnClickListener(this);
        rlToolBarVoiceOrder.setOnClickListener(this);
        ivNav.setOnClickListener(this);
        ivMenu.setOnClickListener(this);
        ivStart.setOnClickListener(this);
        rlVoiceOrderNow.setOnClickListener(this);
        rl_phone_order_now.setOnClickListener(this);
        ivShoppingCar.setOnClickListener(this);
        tvSettlement.setOnClickListener(this);
        ivGoEvaluation.setOnClickListener(this);
        // The panel needs layoutBottomDialog, so it is created only after that view is found.
        mBottomDialog = new StoreIndexBottomDialog(layoutBottomDialog);
        /*other init */
        tvShoppingCarCount.setVisibility(View.GONE);
        ivShoppingCar.setBackgroundResource(R.drawable.neighborhoodmarket_ic_d04_01_goods_shopping_car_stoke);
        ivShoppingCar.setEnabled(false);
        // Before base info, isFinish is false, so the minimum is 0. Money 0 is then at least 0 and
        // the text reads "提交订单", but the button stays disabled because isFinish is false.
        setShoppingCarMoneyNow(0.00, 0.00);
        // Installs the coupons checkbox listener for the first time.
        getCouponsList();
        tvSettlement.setEnabled(false);
        setBottomDialogItemClick();
        /*Empty*/
        emptyParent = findViewById(R.id.empty_parent);
        emptyToolBar = (TitleBarView) findViewById(R.id.empty_toolbar);
        emptyLayout = findViewById(R.id.empty_layout);
        emptyLayout.setVisibility(View.GONE);
        // The empty-state title bar's left text acts as Back.
        emptyToolBar.setStatusAlpha(102).setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Used as the bag panel's right-hand action: it clears the goods adapter's data, resets the
     * detail fragment and closes the panel.
     */
    private void reSetGoodsShowInfo() {
        mGoodsShowFragment.getRvGoodsAdapter().reSetData();
        mGoodsShowFragment.reSetGoodsdetailFragment();
        mBottomDialog.dismiss();
    }

    /**
     * Wires three panel callbacks: bag add and subtract, taps on the mask outside the panel, and
     * claiming a coupon.
     */
    private void setBottomDialogItemClick() {
        mBottomDialog.setAdapterItemClick(new ShoppingCarAndCouponsAdapter.ItemClick() {
            @Override
            public void add(View startView, ArrayList<Object> list) {
                // Plays the fly-to-bag animation from the tapped item to the bag icon before the
                // totals are updated.
                ShoppingCarAnimation
                        .init()
                        .addParams(StoreInexActivity.this, ivShoppingCar, startView)
                        .start();
                mBeanList = list;
                // The badge shows the total number of units, not the number of lines. Entries with
                // counts 2 and 1 give 3.
                int count = 0;
                for (StoreGoodsBean.ProductListBean bean : (ArrayList<StoreGoodsBean.ProductListBean>) (ArrayList) mBeanList) {
                    count += bean.getCount();
                }
                setShoppingCarData(mBeanList, count);
            }

            @Override
            public void sub(ArrayList<Object> list) {
                mBeanList = list;
                int count = 0;
                for (StoreGoodsBean.ProductListBean bean : (ArrayList<StoreGoodsBean.ProductListBean>) (ArrayList) mBeanList) {
                    count += bean.getCount();
                }
                setShoppingCarData(mBeanList, count);
                // When the bag reaches zero units, counts are copied back onto the goods and both
                // fragments are refreshed, so zero-count entries still in the list reset the
                // matching goods to 0. The panel then closes. An empty list breaks out on the
                // first pass and copies nothing.
                if (count == 0) {
                    for (StoreGoodsBean.ProductListBean bean : mProdectList) {
                        if (mBeanList != null && !mBeanList.isEmpty()) {
                            for (StoreGoodsBean.ProductListBean shopBean : (ArrayList<StoreGoodsBean.ProductListBean>) (ArrayList) mBeanList) {
                                if (bean.getGoodsId().equals(shopBean.getGoodsId())) {
                                    bean.setCount(shopBean.getCount());
                                }
                            }
                        } else {
                            break;
                        }
                    }
                    mGoodsShowFragment.flashGoodsList(mProdectList);
                    mGoodsDetailFragment.flashGoodsList(mProdectList);
                    mBottomDialog.dismiss();
                }
            }
        });
        // Tapping outside the panel syncs bag counts to the fragments the same way changeShopCar
        // does. With no goods loaded yet, it just closes.
        mBottomDialog.setMaskListener(new StoreIndexBottomDialog.MaskListener() {
            @Override
            public void click() {
                if (mProdectList == null) {
                    cbGetCoupons.setChecked(false);
                    getCouponsList();
                    mBottomDialog.dismiss();
                    return;
                }
                for (StoreGoodsBean.ProductListBean bean : mProdectList) {
                    if (mBeanList != null && !mBeanList.isEmpty()) {
                        for (StoreGoodsBean.ProductListBean shopBean : (ArrayList<StoreGoodsBean.ProductListBean>) (ArrayList) mBeanList) {
                            if (bean.getGoodsId().equals(shopBean.getGoodsId())) {
                                bean.setCount(shopBean.getCount());
                            }
                        }
                    } else {
                        break;
                    }
                }
                mGoodsShowFragment.flashGoodsList(mProdectList);
                mGoodsDetailFragment.flashGoodsList(mProdectList);
                // Unchecking fires the listener's close-and-sync branch only if the box was
                // checked, that is, while the coupons panel was up.
                cbGetCoupons.setChecked(false);
                getCouponsList();
            }
        });
        // A coupon claim first passes through the authorization dialog; the presenter's answer
        // comes back in finishGetCoupons with the same position.
        mBottomDialog.setAdapterCouponsGetListener(new ShoppingCarAndCouponsAdapter.CouponsItemClick() {
            @Override
            public void getCoupons(final String cardBagCouponId, final int position) {
                CommonAuthorizedDialogUtils.getInstance().create(StoreInexActivity.this, new CommonAuthorizedDialogUtils.CallBack() {
                    @Override
                    public void next() {
                        mPresenter.getCoupons(cardBagCouponId, position);
                    }
                });
            }
        });
    }

    /**
     * isFlag sets the badges at once, then the IM unread callback overrides them. They stay
     * visible only if the conversation is the store's IM and has more than 0 unread messages.
     */
    private void setNoReadMsg(boolean isFlag, String userId) {
        ivNoReadMsg.setVisibility(isFlag ? View.VISIBLE : View.GONE);
        ivToolBarUnReadMsg.setVisibility(isFlag ? View.VISIBLE : View.GONE);
        IMClient
                .getInstance()
                .getUnReadCount(IDevoteMessageContent.Type.PRIVATE, userId, new IMClient.UnReadMessageCountCallBack() {
                    @Override
                    public void next(String toIMId, boolean isStoreIM, int count) {
                        if (isStoreIM) {
                            ivNoReadMsg.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                            ivToolBarUnReadMsg.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                        } else {
                            ivNoReadMsg.setVisibility(View.GONE);
                            ivToolBarUnReadMsg.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /*设置评分 和 起送价*/
    private void setScoreAndSendPrice(float score, CharSequence price) {
        ratingBarStoreScore.setRating(score);
        // "-1.00" or "-1" marks a store without a minimum order, and then only the score is shown;
        // String.format ignores the unused second argument. The price is parsed in both cases, so
        // it must be numeric. For example, score 4.5 and price "12.30" give "4.5分 / 起送:¥13".
        String priceVal = "-1.00".equals(price) || "-1".equals(price) ? "%s分" : "%s分 / 起送:¥%s";
        tvStoreScore.setText(String.format(priceVal, String.valueOf(score), (int) Math.ceil(Double.parseDouble(price.toString()))));
    }

    /*设置购物车金额*/
    private void setShoppingCarMoneyNow(double moneyNow, double moneyOld) {
        String nowMoney = ConfirmMoneyView.formatMoney(moneyNow);
        String oldMoney = ConfirmMoneyView.formatMoney(moneyOld);
        String[] moneySplit = nowMoney.split("\\.");
        String tempString = "<b><font color='ff463c'><small>¥</small><big>" + moneySplit[0] + "</big>." + moneySplit[1] + "</font></b>";
        tvShoppingCarMoneyNow.setText(Html.fromHtml(tempString));
        tvShoppingCarMoneyOld.setText(String.format("¥%s", oldMoney));
        tvShoppingCarMoneyOld.setPaintFlags(tvShoppingCarMoneyOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        ivShoppingCar.setBackgroundResource(moneyNow > 0 ? R.drawable.neighborhoodmarket_ic_d04_01_goods_shopping_car_solid : R.drawable.neighborhoodmarket_ic_d04_01_goods_shopping_car_stoke);
        ivShoppingCar.setEnabled(moneyNow > 0);
        // The minimum is rounded up. With a minimum of 15.2 it is 16: 12.5 shows "¥16起送" and is
        // disabled, while 16 shows "提交订单". Before base info it is 0, so the branch that reads
        // mShopBaseInfoBean is not reached for non-negative amounts.
        int deliverMinMoney = isFinish ? (int) Math.ceil(mShopBaseInfoBean.getDeliverMinMoney()) : 0;
        String tvStr;
        if (moneyNow >= deliverMinMoney) {
            tvStr = "提交订单";
        } else {
            tvStr = String.format("¥%s起送", deliverMinMoney);
            if (mShopBaseInfoBean.getDeliverMinMoney() < 0) {
                tvStr = "到店自取";
            }
        }
        tvSettlement.setText(tvStr);
        // Enabling needs both the minimum met and base info loaded.
        tvSettlement.setEnabled(moneyNow >= deliverMinMoney && isFinish);
    }

    /**
     * The collapsed toolbar title and the expanded header title both show the name.
     */
    private void setStoreName(@NonNull CharSequence storeName) {
        mToolBarTitle.setText(storeName);
        mAppBarContentTitle.setText(storeName);
    }

    /**
     * An empty coupon text hides the whole coupon strip; the count is shown as "N个优惠".
     */
    private void setTabTopCoupons(CharSequence couponsType, int count) {
        rlCoupons.setVisibility(TextUtils.isEmpty(couponsType) ? View.GONE : View.VISIBLE);
        tvCouponsText.setText(couponsType);
        tvCouponsCount.setText(String.format("%s个优惠", count));
    }

    /*购物袋改变*/
    private void shoppingCarChange() {
        // Toggles the bag panel. If the coupons panel is showing, it is swapped for the bag; if
        // the bag is showing, it only closes. getType is read after dismiss and still reports the
        // type the panel was last created with.
        if (mBottomDialog.isShowing()) {
            mBottomDialog.dismiss();
            if (mBottomDialog.getType() == 1) {
                Drawable drawable = cbGetCoupons.getResources().getDrawable(R.drawable.neighborhoodmarket_ic_arrow_up);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight());
                hidenCouponsList();
                cbGetCoupons.setCompoundDrawables(null, null, drawable, null);
                // If the box was still checked, this also fires the listener's close-and-sync
                // branch before the bag panel is built.
                cbGetCoupons.setChecked(false);
                mBottomDialog
                        .create(0, null)
                        .setRightClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                reSetGoodsShowInfo();
                            }
                        })
                        .setData(mBeanList)
                        .show();
            }
            // Syncs bag counts onto the goods whenever an open panel is closed here. Unlike
            // changeShopCar, this copy has no empty check.
            for (StoreGoodsBean.ProductListBean bean : mProdectList) {
                for (StoreGoodsBean.ProductListBean shopBean : (ArrayList<StoreGoodsBean.ProductListBean>) (ArrayList) mBeanList) {
                    if (bean.getGoodsId().equals(shopBean.getGoodsId())) {
                        bean.setCount(shopBean.getCount());
                    }
                }
            }
            mGoodsShowFragment.flashGoodsList(mProdectList);
            mGoodsDetailFragment.flashGoodsList(mProdectList);
        } else {
            mBottomDialog
                    .create(0, null)
                    .setRightClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            reSetGoodsShowInfo();
                        }
                    })
                    .setData(mBeanList)
                    .show();
        }
    }

    /**
     * Opens the coupons panel, or replaces the bag panel with it. If the coupons panel is already
     * up, it only closes. The checkbox is passed to create along with type 1.
     */
    private void showCouponsList() {
        if (mBottomDialog.isShowing()) {
            mBottomDialog.dismiss();
            if (mBottomDialog.getType() == 0) {
                mBottomDialog.create(1, cbGetCoupons).setData(mStoreCouponsList).show();
            }
        } else {
            mBottomDialog.create(1, cbGetCoupons).setData(mStoreCouponsList).show();
        }
    }

    @Override
    public void finishEvaluationUseFul(int position) {
        mStoreEvaluationFragment.finishEvaluationUseFul(position);
    }

    /**
     * Marks the coupon at the given position as claimed (isDraw 0) and stores the id the server
     * returned. If the coupons panel is open, its row at the same position is also updated and
     * redrawn, so the position must index the panel data as well.
     */
    @Override
    public void finishGetCoupons(int position, String id) {
        for (int i = 0; i < mStoreCouponsList.size(); i++) {
            StoreCouponsBean bean = (StoreCouponsBean) mStoreCouponsList.get(i);
            if (position == i) {
                bean.setIsDraw(0);
                bean.setCardBagCouponId(id);
                break;
            }
        }
        if (mBottomDialog != null && mBottomDialog.getType() == 1 && mBottomDialog.isShowing()) {
            StoreCouponsBean bean = (StoreCouponsBean) mBottomDialog.getData().get(position);
            bean.setIsDraw(0);
            mBottomDialog.getAdapter().notifyDataSetChanged();
        }
        // The store display fragment shows the same coupons and needs the same update.
        mStoreShowFragment.finishGetCoupons(position);
    }

    /**
     * Stores the new star state in the StartBean tag and picks one of four icons, depending on
     * whether the header has scrolled (hasScroll) and whether the shop is starred. A toast appears
     * only when starring, not when unstarring.
     */
    @Override
    public void finishStart(boolean isStart) {
        StartBean startBean = (StartBean) ivStart.getTag();
        startBean.setStart(isStart);
        if (isStart) {
            ToastUtil.showToast("标星成功");
        }
        if (startBean.hasScroll) {
            ivStart.setBackgroundResource(isStart ? R.drawable.neighborhoodmarket_icon_shop_scroll_yes : R.drawable.neighborhoodmarket_icon_shop_scroll_no);
        } else {
            ivStart.setBackgroundResource(isStart ? R.drawable.neighborhoodmarket_icon_shop_noscroll_yes : R.drawable.neighborhoodmarket_icon_shop_noscroll_no);
        }
    }

    @Override
    public void finishStoreBaseInfo(StoreBaseInfoBean bean) {
        // Set first, so the money and click code that reads mShopBaseInfoBean can run from here
        // on.
        isFinish = true;
        mShopBaseInfoBean = bean;
        mImageViewPath = bean.getCoverPic();
        mLiveView.setFullScreen(false);
        mLiveView.setShopId(mStoreId);
        mLiveView.setLiveOpen(bean.getIsLive() == 1);
        mLiveView.setShopDefaultIcon(bean.getCoverPic());
        mLiveView.play(StoreInexActivity.this);
        /*设置店铺名字*/
        setStoreName(bean.getShopName());
        /*设置语音下单*/
        if (bean.getIsVoice() == 0) {
            rl_phone_order_now.setVisibility(View.VISIBLE);
            rlVoiceOrderNow.setVisibility(View.GONE);
            rlToolBarVoiceOrder.setBackgroundResource(R.drawable.neighborhoodmarket_icon_d01_01_item_phone);
        } else {
            rl_phone_order_now.setVisibility(View.GONE);
            rlVoiceOrderNow.setVisibility(View.VISIBLE);
            rlToolBarVoiceOrder.setBackgroundResource(R.drawable.neighborhoodmarket_icon_shop_toolbar_voice);
        }
        /*设置评分 和 起送价*/
        setScoreAndSendPrice(bean.getStarLevel(), ConfirmMoneyView.formatMoney(bean.getDeliverMinMoney()));
        /*消息*/
        setNoReadMsg(bean.getIsManage() == 1, bean.getUserId());

        // Coupon text by type: 1 is a discount ("折", with a minimum spend), 2 is a spend-and-save
        // deal, and anything else is a cash voucher with no threshold. For type 2, a minimum of
        // 50.0 and an amount of 10.0 give "满50减10"; the casts drop the decimals.
        if (bean.getCouponNum() < 1) {
            rlCoupons.setVisibility(View.GONE);
        } else {
            StoreBaseInfoBean.CouponInfoBean couponInfoBean = bean.getCouponInfo();
            String couponText;
            if (couponInfoBean.getCouponType() == 1) {
                couponText = couponInfoBean.getAmount() + "折打折劵（满" + (int) couponInfoBean.getUseMinMoney() + "元使用）";
            } else if (couponInfoBean.getCouponType() == 2) {
                couponText = "满" + (int) couponInfoBean.getUseMinMoney() + "减" + (int) couponInfoBean.getAmount();
            } else {
                couponText = (int) couponInfoBean.getAmount() + "元代金券（无门槛使用）";
            }
            setTabTopCoupons(couponText, bean.getCouponNum());
        }
        // A negative minimum means self-pickup only; otherwise it is rounded up, for example 15.2
        // gives "¥16起送". The button stays disabled until the bag meets the minimum.
        if (mShopBaseInfoBean.getDeliverMinMoney() < 0) {
            tvSettlement.setText("到店自取");
        } else {
            tvSettlement.setText(String.format("¥%s起送", (int) Math.ceil(mShopBaseInfoBean.getDeliverMinMoney())));
        }
        tvSettlement.setEnabled(false);
        if (isStoreOpenGoodsManager) {
            /*商品展示*/
            mStoreNotice = bean.getShopNotice();
            mGoodsShowFragment.setNotice(bean.getShopNotice());
        }
        String userId1 = SpUtils.getString(getApplicationContext(), "userId", "");
        // The shop counts as your own when the stored "userId" equals the owner id; the report and
        // claim menu trigger is then hidden.
        isMyShop = userId1.equals(bean.getUserId());
        if (isMyShop) {
            ivMenu.setVisibility(View.INVISIBLE);
        } else {
            ivMenu.setVisibility(View.VISIBLE);
        }
        // The bag bar is shown only for someone else's shop that has the goods tab. Otherwise the
        // content's bottom margin is set to 0, so no empty gap is left where the bar would be.
        if (!isMyShop && fragments.size() == 3) {
            //判断是否是我的店铺是则隐藏购物车
            appBottomlayout.setVisibility(View.VISIBLE);
            mGoodsShowFragment.resetBottom(true);
            mGoodsDetailFragment.showAddView();
        } else {
            appBottomlayout.setVisibility(View.GONE);
            mGoodsShowFragment.resetBottom(false);
            View fragmentView = findViewById(R.id.rl_content);
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) fragmentView.getLayoutParams();
            params.bottomMargin = 0;
            fragmentView.setLayoutParams(params);
        }
        emptyParent.setVisibility(View.GONE);
        CollapsingToolbarLayout.LayoutParams layoutParams = (CollapsingToolbarLayout.LayoutParams) mToolBar.getLayoutParams();
        // A fixed 72dp height replaces the height initStatusBar set, without adding the status bar
        // height again.
        layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 72, getResources().getDisplayMetrics());

        // The star icon follows the server's star state, using the same four-icon choice as
        // finishStart.
        StartBean startBean = (StartBean) ivStart.getTag();
        startBean.setStart(bean.isStart());
        if (startBean.hasScroll) {
            ivStart.setBackgroundResource(bean.isStart() ? R.drawable.neighborhoodmarket_icon_shop_scroll_yes : R.drawable.neighborhoodmarket_icon_shop_scroll_no);
        } else {
            ivStart.setBackgroundResource(bean.isStart() ? R.drawable.neighborhoodmarket_icon_shop_noscroll_yes : R.drawable.neighborhoodmarket_icon_shop_noscroll_no);
        }
    }

    /**
     * Only coupons with delFlag 0 go into the panel list, while the store display fragment
     * receives the full, unfiltered list. Three coupons with one delFlag 1 leave two in the panel.
     */
    @Override
    public void finishStoreCoupons(List<StoreCouponsBean> beanList) {
        ArrayList<Object> arrayList = new ArrayList<>();
        for (StoreCouponsBean bean : beanList) {
            if (bean.getDelFlag() == 0) {
                arrayList.add(bean);
            }
        }
        mStoreCouponsList = arrayList;
        mStoreShowFragment.setCouponsList(beanList);
    }

    @Override
    public void finishStoreDetailShow(StoreDetailShowBean bean) {
        mStoreDetailShowBean = bean;
        mStoreShowFragment.finishData(bean);
    }

    /**
     * The empty layout with the frozen-store title covers the page; no other views are reset.
     */
    @Override
    public void finishStoreError() {
        emptyLayout.setVisibility(View.VISIBLE);
        new EmptyViewHolder(emptyLayout).setTitle("当前店铺被冻结").setDelViewRes(R.drawable.common_ic_del);
    }

    @Override
    public void finishStoreEvaluationError() {
        mStoreEvaluationFragment.finishDataError();
    }

    /**
     * The merge flag is passed through, so the evaluation fragment decides whether to append or
     * replace.
     */
    @Override
    public void finishStoreEvaluationShow(StoreEvaluationShowBean bean, boolean merge) {
        mStoreEvaluationFragment.finishData(bean, merge);
    }

    /**
     * Once product detail data arrives, the bag bar visibility is re-evaluated; a detail error
     * hides it instead.
     */
    @Override
    public void finishStoreGoodsDetail(StoreGoodsDetailBean bean) {
        mGoodsDetailFragment.finishData(bean);
        flashShoppingCar();
    }

    @Override
    public void finishStoreGoodsDetailError() {
        mGoodsDetailFragment.finishDataError();
        hideShoppingCar();
    }

    /**
     * Keeps the goods list for bag syncing, then hands it and the notice to the goods fragment.
     */
    @Override
    public void finishStoreGoodsShow(StoreGoodsBean bean) {
        mProdectList = bean.getProductList();
        mGoodsShowFragment.setData(bean, mStoreNotice);

        // Only for a page opened on one product: it searches for that goodsId. Finding it at index
        // 3 of 5 gives positionData 3; if it is not found, the method returns without filling the
        // detail fragment. An empty list skips the search.
        if (mGoodsId != null && viewGoods) {
            if (bean.getProductList().size() > 0) {
                int positionData = -1;
                for (int i = 0; i < bean.getProductList().size(); i++) {
                    StoreGoodsBean.ProductListBean bean1 = bean.getProductList().get(i);
                    if (bean1.getGoodsId().equals(mGoodsId)) {
                        positionData = i;
                        break;
                    }
                }
                if (positionData == -1) return;
                mGoodsDetailFragment.setData(bean.getProductList(), mProdectList.get(positionData).getGoodsId());
                mGoodsDetailFragment.setParentCanFinish();
            }
        }
    }

    public void flashGoodsList(List<StoreGoodsBean.ProductListBean> listDate) {
        mGoodsShowFragment.flashGoodsList(listDate);
    }

    /**
     * Same visibility rule as in finishStoreBaseInfo: bag and add controls for someone else's shop
     * with a goods tab; otherwise the bar is hidden and the content's bottom margin is set to 0.
     */
    public void flashShoppingCar() {
        //判断是否是我的店铺是则隐藏购物车
        if (!isMyShop && fragments.size() == 3) {
            appBottomlayout.setVisibility(View.VISIBLE);
            mGoodsDetailFragment.showAddView();
            mGoodsShowFragment.resetBottom(true);
        } else {
            appBottomlayout.setVisibility(View.GONE);
            mGoodsShowFragment.resetBottom(false);
            View fragmentView = findViewById(R.id.rl_content);
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) fragmentView.getLayoutParams();
            params.bottomMargin = 0;
            fragmentView.setLayoutParams(params);
        }
    }

    public GoodsDetailFragment getGoodsDetailFragment() {
        return mGoodsDetailFragment;
    }

    public String getGoodsId() {
        return mGoodsId;
    }

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodmarket_activity_d04_01_store_index;
    }

    public String getShopId() {
        return mStoreId;
    }

    /**
     * Needs base info loaded, because it reads the owner id from mShopBaseInfoBean.
     */
    public String getShopUserId(){
        return mShopBaseInfoBean.getUserId();
    }

    /**
     * Closes the loading dialog that showProgress created.
     */
    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }

    /**
     * Hides the bag bar without checking ownership or tabs, and removes the content's bottom
     * margin.
     */
    public void hideShoppingCar() {
        appBottomlayout.setVisibility(View.GONE);
        View fragmentView = findViewById(R.id.rl_content);
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) fragmentView.getLayoutParams();
        params.bottomMargin = 0;
        fragmentView.setLayoutParams(params);
        mGoodsShowFragment.resetBottom(false);
    }

    /**
     * Order matters. The detail fragment must exist before checkIsGoGoodsDetail adds it.
     * checkIsGoGoodsDetail may force the goods tab on, so it must run before initPager. initUI
     * must come before initStatusBar and initPager, which use its views. The presenter is attached
     * before any request is made.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        mGoodsDetailFragment = new GoodsDetailFragment();
        userId = SpUtils.getString(BaseApplication.getInstance(), "userId", "");
        tokenId = SpUtils.getString(BaseApplication.getInstance(), "tokenId", "");
        // Only an extra value of 1 opens the goods tab; a missing extra counts as 0.
        isStoreOpenGoodsManager = getIntent().getIntExtra("StoreOpenGoodsManager", 0) == 1;
        mStoreId = getIntent().getStringExtra("shopId");
        mPresenter.attachView(this);
        checkIsGoGoodsDetail();
        initUI();
        initStatusBar();
        initData();
        initPager();
    }

    public boolean isClickVoiceOrder() {
        return isClickVoiceOrder;
    }

    public boolean isStoreOpenGoodsManager() {
        return isStoreOpenGoodsManager;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 256 comes from the write-evaluation screen; on success the evaluation list
        // is reloaded.
        if (requestCode == 256 && resultCode == Activity.RESULT_OK) {
            mStoreEvaluationFragment.flashData();
        }
        // Request code 1234 comes from order submission; on success this screen also reports OK to
        // its caller and clears the bag and goods counts.
        if (requestCode == 1234 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            mGoodsShowFragment.getRvGoodsAdapter().reSetData();
            mGoodsShowFragment.reSetGoodsdetailFragment();
        }
        // Request code 273 comes from the claim-shop flow. Result 1 and RESULT_OK both reopen this
        // store page with the same shop id and tab setup, then close this instance.
        if(requestCode == 273 && resultCode == 1){
            ARouter.getInstance().build("/d04/01/storeShowIndex").withInt("StoreOpenGoodsManager", mTablayout.getTabCount() == 3 ? 1 : 0)
                    .withString("shopId", mStoreId)
                    .navigation();
            finish();
        }
        if(requestCode == 273 && resultCode == Activity.RESULT_OK){
            ARouter.getInstance().build("/d04/01/storeShowIndex").withInt("StoreOpenGoodsManager", mTablayout.getTabCount() == 3 ? 1 : 0)
                    .withString("shopId", mStoreId)
                    .navigation();
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that follow each other too closely are dropped before any handling.
        if (MultiClickUtil.isMultiClick()) return;
        // Back arrow: it reports whether voice ordering was used and closes. It works even before
        // base info loads, because it comes before the isFinish check.
        if (v == ivNav) {
            Intent intent = new Intent();
            intent.putExtra("clickVoiceOrder", isClickVoiceOrder());
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
        if (!isFinish) return;
        // The menu offers "认领店铺" only for a shop that can be claimed, and "举报" only when the
        // viewer is not the owner. Claiming opens the auth form for result 273.
        if (v == ivMenu) {
            int giveColor = Color.parseColor("#333333");
            BottomDialog.Builder builder = new BottomDialog.Builder(StoreInexActivity.this);
            if (mShopBaseInfoBean.isClaimShop()) {
                builder.addOption("认领店铺", Color.parseColor("#ff8900"), new BottomDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick() {
                        AuthorizedDialogUtils.getInstance().unauthorizedShopDialog(StoreInexActivity.this, new AuthorizedDialogUtils.CallBack() {
                            @Override
                            public void toCall() {
                                ARouter.getInstance().build("/d13/02/SubmitAuthInformationActivity").withInt("fromType", 2)
                                .withString("phone", mShopBaseInfoBean.getClaimTel())
                                .withString("shopId", mStoreId)
                                .navigation(StoreInexActivity.this, 273);
                            }
                        });
                    }
                });
            }
            if (!mShopBaseInfoBean.getUserId().equals(SpUtils.getString(StoreInexActivity.this, "userId", ""))) {
                builder.addOption("举报", giveColor, new BottomDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick() {
                        ARouter.getInstance().build("/g02/01/ComplaintActivity").withInt("source", 403).withString("anyId", mStoreId).navigation();
                    }
                });
            }
            builder.create().show();
        }
        // Starring needs a connection and authorization; the presenter's answer updates the icon
        // in finishStart.
        if (v == ivStart && isFinish) {
            if (!NetUtils.isConnected(v.getContext())) {
                ToastUtil.showToast("当前网络不可用");
                return;
            }
            CommonAuthorizedDialogUtils.getInstance().create(this, new CommonAuthorizedDialogUtils.CallBack() {
                @Override
                public void next() {
                    mPresenter.goStart(mStoreId);
                }
            });
        }
        // The toolbar shortcut reacts only while its alpha is above 0.8, so a mostly faded
        // shortcut ignores taps. The in-page voice button has no such check.
        if (v == rlVoiceOrderNow || (v == rlToolBarVoiceOrder && rlToolBarVoiceOrder.getAlpha() > 0.8)) {
            if (isFinish) {
                if (!NetUtils.isConnected(v.getContext())) {
                    ToastUtil.showToast("当前网络不可用");
                    return;
                }
                CommonAuthorizedDialogUtils.getInstance().create(this, new CommonAuthorizedDialogUtils.CallBack() {
                    @Override
                    public void next() {
                        // The owner cannot order from their own shop. isVoice 0 falls back to the
                        // phone call; otherwise a shop chat opens with the shop details in the
                        // bundle.
                        if (mShopBaseInfoBean.getUserId().equals(SpUtils.get("userId", ""))) {
                            ToastUtil.showToast(getResources().getString(R.string.neighborhoodmarket_owner_shop_waring));
                            return;
                        }
                        if (mShopBaseInfoBean.getIsVoice() == 0) {
                            callPhone();
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("neighborhoodMarket", true);
                            bundle.putBoolean("videoOpen", mShopBaseInfoBean.getEquipmentSwitch() == 1);
                            bundle.putString("shopUserId", mShopBaseInfoBean.getUserId());
                            bundle.putString("shopId", mStoreId);
                            bundle.putString("path", mImageViewPath);
                            IMClient
                                    .shop()
                                    .start(mShopBaseInfoBean.getUserId(), mShopBaseInfoBean.getShopName(), bundle);
                            IMClient
                                    .getInstance()
                                    .cleanUnReadMessageCount(IDevoteMessageContent.Type.PRIVATE, mShopBaseInfoBean.getUserId(), new IMClient.CleanUnReadMessageCallBack() {
                                        @Override
                                        public void next(boolean clean, String toIMId) {
                                            if (clean) {
                                                ivNoReadMsg.setVisibility(View.GONE);
                                                ivToolBarUnReadMsg.setVisibility(View.GONE);
                                                setClickVoiceOrder(true);
                                            }
                                        }
                                    });
                        }
                    }
                });
            }
        }
        // Coupon count tap: it works only on the first pager page and toggles the checkbox, whose
        // listener opens or closes the panel. The listener is reinstalled afterwards.
        if (v == tvCouponsCount) {
            if (mShopBaseInfoBean.getUserId().equals(SpUtils.get("userId", ""))) {
                ToastUtil.showToast(getResources().getString(R.string.neighborhoodmarket_owner_shop_waring));
                return;
            }
            if (mPager.getCurrentItem() != 0) return;
            if (mBottomDialog.isShowing()) {
                cbGetCoupons.setChecked(false);
                getCouponsList();
                mBottomDialog.dismiss();
            } else {
                cbGetCoupons.setChecked(true);
                getCouponsList();
            }
        }
        // Opens the write-evaluation screen for result 256, so the list can be reloaded when it
        // returns.
        if (v == ivGoEvaluation) {
            if (mShopBaseInfoBean.getUserId().equals(SpUtils.get("userId", ""))) {
                ToastUtil.showToast(getResources().getString(R.string.neighborhoodmarket_owner_shop_waring));
                return;
            }
            CommonAuthorizedDialogUtils.getInstance().create(this, new CommonAuthorizedDialogUtils.CallBack() {
                @Override
                public void next() {
                    ARouter
                            .getInstance()
                            .build("/d04/06/StoreEvaluationActivity")
                            .withString("shopId", mStoreId)
                            .navigation(StoreInexActivity.this, 256);
                }
            });
        }
        if (v == ivShoppingCar) {
            if (mShopBaseInfoBean.getUserId().equals(SpUtils.get("userId", ""))) {
                ToastUtil.showToast(getResources().getString(R.string.neighborhoodmarket_owner_shop_waring));
                return;
            }
            shoppingCarChange();
        }
        // Closes any open panel, then turns each bag entry into a SubmitGoodsBean using prePrice
        // as the price and marketPrice for comparison. The list is passed under "list" through
        // SubmitGoodsEvent, not in the intent, before the order screen opens for result 1234.
        if (v == tvSettlement) {
            if (mShopBaseInfoBean.getUserId().equals(SpUtils.get("userId", ""))) {
                ToastUtil.showToast(getResources().getString(R.string.neighborhoodmarket_owner_shop_waring));
                return;
            }
            if (mBottomDialog.isShowing()) {
                cbGetCoupons.setChecked(false);
                getCouponsList();
                mBottomDialog.dismiss();
            }
            CommonAuthorizedDialogUtils.getInstance().create(this, new CommonAuthorizedDialogUtils.CallBack() {
                @Override
                public void next() {
                    ArrayList<SubmitGoodsBean> list = new ArrayList<>();
                    for (StoreGoodsBean.ProductListBean bean : (ArrayList<StoreGoodsBean.ProductListBean>) (ArrayList) mBeanList) {
                        SubmitGoodsBean bean1 = new SubmitGoodsBean();
                        bean1.setId(bean.getGoodsId());
                        bean1.setPic(bean.getGoodsPicUri());
                        bean1.setName(bean.getGoodsName());
                        bean1.setCount(bean.getCount());
                        bean1.setPrice(bean.getPrePrice());
                        bean1.setMarketPrice(bean.getMarketPrice());
                        list.add(bean1);
                    }
                    SubmitGoodsEvent.getInstance().put("list", list);
                    mGoodsShowFragment.flashGoodsList(mProdectList);
                    mGoodsDetailFragment.flashGoodsList(mProdectList);
                    ARouter
                            .getInstance()
                            .build("/d04/03/submitOrder")
                            .withString("shopId", mStoreId)
                            .navigation(StoreInexActivity.this, 1234);
                }
            });
        }
        // Phone ordering goes through authorization and then the CALL_PHONE permission flow.
        if (v == rl_phone_order_now) {
            CommonAuthorizedDialogUtils.getInstance().create(this, new CommonAuthorizedDialogUtils.CallBack() {
                @Override
                public void next() {
                    callPhone();
                }
            });
        }
    }

    /**
     * Stops the live preview and closes the panel; the panel field is set to null.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLiveView != null) {
            mLiveView.onDestroy();
        }
        if (mBottomDialog != null) {
            if (mBottomDialog.isShowing()) {
                mBottomDialog.dismiss();
            }
            mBottomDialog = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On Back with the goods tab and a detail fragment, FragmentBackHelper is attached before
        // the default back handling runs.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (isStoreOpenGoodsManager && mGoodsDetailFragment != null) {
                FragmentBackHelper.init().attach();
            }
        }
        // The result with the voice-order flag is set for every key press, not only Back, before
        // the default handling runs.
        Intent intent = new Intent();
        intent.putExtra("clickVoiceOrder", isClickVoiceOrder());
        setResult(Activity.RESULT_OK, intent);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mLiveView != null) {
            mLiveView.onPause();
        }
        // The message listener is added on the first resume. This flag stops it from touching the
        // badges while paused.
        receiver = false;
    }

    /**
     * The message listener is registered once per activity instance; receiverAdded prevents a
     * second registration on later resumes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mLiveView != null) {
            mLiveView.onResume();
        }
        receiver = true;
        if (!receiverAdded) {
            receiverAdded = true;
            IMClient.getInstance().addMessageReceiverListener(createMessageReceiver(this));
        }
    }

    /**
     * Declared after its first use; field order does not affect Java, and it starts false for each
     * new instance.
     */
    private boolean receiverAdded = false;

    /**
     * Static, so the callback holds no implicit reference to the activity, only the WeakReference.
     * A message from the shop owner's user id lights both badges, but only while the activity is
     * alive, resumed and has base info.
     */
    private static IMClient.MessageCallBack createMessageReceiver(StoreInexActivity activity) {
        final WeakReference<StoreInexActivity> ref = new WeakReference<>(activity);
        return new IMClient.MessageCallBack() {
            @Override
            public void next(@NonNull IMClient.MessageCallBack.Message message) {
                StoreInexActivity a = ref.get();
                if (a != null && a.receiver && a.mShopBaseInfoBean != null && message.userId.equals(a.mShopBaseInfoBean.getUserId())) {
                    a.ivNoReadMsg.setVisibility(View.VISIBLE);
                    a.ivToolBarUnReadMsg.setVisibility(View.VISIBLE);
                }
            }
        };
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * Moves the pager to the chosen tab and darkens its label; the unselected tab's label turns
     * grey in onTabUnselected.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        mPager.setCurrentItem(tab.getPosition());
        ((TextView) tab.getCustomView()).setTextColor(Color.parseColor("#333333"));
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        ((TextView) tab.getCustomView()).setTextColor(Color.parseColor("#999999"));
    }

    public void setClickVoiceOrder(boolean clickVoiceOrder) {
        isClickVoiceOrder = clickVoiceOrder;
    }

    /**
     * Adds up count times price. For example, 2 at a prePrice of 5.5 plus 1 at 3.0 gives 14.0 now;
     * with market prices of 6 and 4 the old total is 16.0. Needs base info, because the minimum is
     * read without an isFinish check.
     */
    public void setShoppingCarData(ArrayList<Object> list, int count) {
        mBeanList = list;
        tvShoppingCarCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        tvShoppingCarCount.setText(String.valueOf(count));
        if (count > 0) {
            double moneyNow = 0;
            double moneyOld = 0;
            for (StoreGoodsBean.ProductListBean bean : (ArrayList<StoreGoodsBean.ProductListBean>) (ArrayList) mBeanList) {
                moneyNow += bean.getCount() * bean.getPrePrice();
                moneyOld += bean.getCount() * bean.getMarketPrice();
            }
            setShoppingCarMoneyNow(moneyNow, moneyOld);
            // Once the total meets the rounded-up minimum, "去结算" replaces the "提交订单" text that
            // setShoppingCarMoneyNow just set.
            if (moneyNow >= Math.ceil(mShopBaseInfoBean.getDeliverMinMoney())) {
                tvSettlement.setText("去结算");
                tvSettlement.setEnabled(true);
            }
            ivShoppingCar.setEnabled(true);
        } else {
            setShoppingCarMoneyNow(0.00, 0.00);
            // An empty bag resets the button to the pickup or minimum-order text and disables both
            // the button and the bag icon.
            if (mShopBaseInfoBean.getDeliverMinMoney() < 0) {
                tvSettlement.setText("到店自取");
            } else {
                tvSettlement.setText(String.format("¥%s起送", (int) Math.ceil(mShopBaseInfoBean.getDeliverMinMoney())));
            }
            tvSettlement.setEnabled(false);
            ivShoppingCar.setEnabled(false);
        }
        // Icon and enabled state are finally derived from the unit count, overriding the
        // money-based choice made in setShoppingCarMoneyNow.
        ivShoppingCar.setBackgroundResource(count > 0 ? R.drawable.neighborhoodmarket_ic_d04_01_goods_shopping_car_solid : R.drawable.neighborhoodmarket_ic_d04_01_goods_shopping_car_stoke);
        ivShoppingCar.setEnabled(count > 0);
    }

    /**
     * Shows a "加载中..." loading dialog, which hideProgress closes.
     */
    @Override
    public void showProgress() {
        super.showProgress();
        createLoadingDialog("加载中...");
    }

    @Override
    public void toast(String msg) {
        ToastUtil.showToast(msg);
    }

    /**
     * Returns a new presenter each time it is called; initViews attaches this activity to it as
     * the view.
     */
    @Override
    public StoreIndexPresenter initPresenter() {
        return new StoreIndexPresenter();
    }
}
