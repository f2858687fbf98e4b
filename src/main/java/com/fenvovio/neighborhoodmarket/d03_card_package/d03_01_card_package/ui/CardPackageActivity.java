/*
 * Shows the user's card package screen: a title bar, two entries that open the VIP card and
 * voucher lists, and three nearby sections filled by NearDiscountPresenter. On each onResume it
 * asks LocationFindPresenter for a location fix. On success, and only with a network connection,
 * it stores the coordinates and fires the discount, VIP card and coupon requests. The presenter
 * calls back into the show methods. These build adapters, set the count labels and route item taps
 * through ARouter, with the item's fields as extras. An error from any lookup shows its message as
 * a toast.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.d03_01_card_package.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.NoDoubleClickListener;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.WrapRecyclerView;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.common.g05_location.g05_01_location.mvp.LocationFindPresenter;
import com.fenvovio.neighborhoodmarket.R;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_01_card_package.adapter.NearDiscountAdapter;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_01_card_package.adapter.VipCardAdapter;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_01_card_package.adapter.VoucherAdapter;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_01_card_package.bean.NearCouponBean;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_01_card_package.bean.NearDiscountBean;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_01_card_package.bean.NearSuperVIPBean;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_01_card_package.mvp.NearDiscountContract;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_01_card_package.mvp.NearDiscountPresenter;
import com.fenvovio.neighborhoodmarket.d03_card_package.view.SpacesItemDecoration;

import java.util.List;

/**
 * <pre>
 * @function: 我的卡包
 * </pre>
 */
public class CardPackageActivity extends BaseMvpActivity<NearDiscountPresenter> implements NearDiscountContract.NearDiscountView {

    private RelativeLayout rl_card;
    private RelativeLayout rl_mine_voucher;
    /**
     * Horizontal nearby discount list; the WrapRecyclerView type is what provides addFooterView.
     */
    private WrapRecyclerView rl_near;
    private NearDiscountAdapter nearDiscountAdapter;
    private VipCardAdapter vipCardAdapter;
    private VoucherAdapter voucherAdapter;
    private TextView tv_voucher_num;
    private TextView tv_card_num;
    private RecyclerView rl_vip_card;
    private RecyclerView rl_voucher;
    /**
     * Assigned anew in each initLocation call and destroyed in onDestroy.
     */
    private LocationFindPresenter mLocationPersenter;
    /**
     * Footer of the discount list. It is inflated on the first non-empty discount reply and kept
     * for later ones.
     */
    private View footView;
    private TitleBarView toolbar_card_package;
    /**
     * Status bar mode read from the title bar. A value of zero or below makes initTitleBar set a
     * status alpha of 102.
     */
    protected int type = 0;
    /**
     * Last located coordinates; both stay 0.0 until a fix arrives.
     */
    private double lat = 0.0;
    private double lon = 0.0;

    @Override
    public NearDiscountPresenter initPresenter() {
        return new NearDiscountPresenter();
    }


    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodmarket_activity_d03_01_cardpackage;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The order matters: initListener sets click listeners on rl_card and rl_mine_voucher, so
        // initUI must have found those views first.
        initTitleBar();
        initUI();
        initListener();
    }

    @Override
    public void showNearCoupon(List<NearCouponBean.CouponListBean> couponList) {
        // A null or empty list returns before touching the RecyclerView, so an empty reply leaves
        // the earlier voucher rows on screen.
        if (couponList == null || couponList.isEmpty()) {
            return;
        }
        // Every non-empty reply builds a new layout manager and adapter. Since each onResume sends
        // a new request, every return to the screen rebuilds the voucher list.
        rl_voucher.setLayoutManager(new LinearLayoutManager(rl_voucher.getContext()));
        voucherAdapter = new VoucherAdapter(this);
        rl_voucher.setAdapter(voucherAdapter);
        voucherAdapter.setData(couponList);
        voucherAdapter.notifyDataSetChanged();
        voucherAdapter.setOnItemClickListener(new VoucherAdapter.VoucherItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String couponId, int couponType, String shopName, double originalAmount, String shopLogo) {
                // Opens voucher details for the tapped item. The amount travels under the key
                // amount and the logo under shopPic.
                Postcard post = ARouter.getInstance().build("/d03/06/ui/VoucherDetailsActivity");
                post.withString("couponId", couponId);
                post.withInt("couponType", couponType);
                post.withString("shopName", shopName);
                post.withDouble("amount", originalAmount);
                post.withString("shopPic", shopLogo);
                post.navigation();
            }
        });
    }

    @Override
    public void showCouponNum(int num) {
        // Appends the unit 张, so a count of 3 shows as 3张.
        tv_voucher_num.setText(num + "张");
    }


    @Override
    public void showNearCouponError(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void showNearDiscount(List<NearDiscountBean> nearDiscountData) {

        if (nearDiscountData == null || nearDiscountData.isEmpty()) {
            return;
        }

        nearDiscountAdapter = new NearDiscountAdapter(this);
        // Horizontal and not reversed, unlike the vertical voucher and VIP card lists.
        LinearLayoutManager nearManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rl_near.setLayoutManager(nearManager);
        /*添加尾布局*/
        if (footView == null) {
            footView = LayoutInflater.from(this).inflate(R.layout.neighborhoodmarket_d03_01_near_foot, rl_near, false);
            // Added only once; later refreshes reuse the same footer.
            rl_near.addFooterView(footView);
        }
        rl_near.setAdapter(nearDiscountAdapter);
        // dip2px scales by screen density; at a density of 2.0, 10dp becomes 20px.
        int horizontalSpacing = dip2px(10);      //List水平方向间距
        int verticalSpacing = dip2px(10);

        // The guard stops each refresh from stacking another decoration and widening the gaps.
        if (rl_near.getItemDecorationCount() == 0) {
            rl_near.addItemDecoration(new SpacesItemDecoration(horizontalSpacing, verticalSpacing));
        }

        nearDiscountAdapter.setData(nearDiscountData);
        nearDiscountAdapter.notifyDataSetChanged();
        // The footer, which opens the full nearby list, is visible only with six or more items.
        // With five items it is INVISIBLE, which still keeps its space in the row.
        if (nearDiscountData.size() >= 6) {
            footView.setVisibility(View.VISIBLE);
        } else {
            footView.setVisibility(View.INVISIBLE);
        }
        nearDiscountAdapter.setOnItemClickListener(new NearDiscountAdapter.NearDiscountItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String couponId) {
                Postcard post = ARouter.getInstance().build("/d03/09/ui/NearByDetailsActivity");
                post.withString("couponId", couponId);
                post.navigation();
            }
        });
        // Set again on each reply, and the new listener replaces the old one.
        // MultiClickUtil.isMultiClick makes a tap return without navigating when it reports a
        // repeat click.
        footView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MultiClickUtil.isMultiClick()) {
                    return;
                }
                Postcard postcard = ARouter.getInstance().build("/d03/02/ui/NearByConcessionActivity");
                postcard.navigation();
            }
        });
    }

    @Override
    public void showNearDiscountError(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void showVIPNum(int num) {
        tv_card_num.setText(num + "张");
    }


    @Override
    public void showNearSuperVIP(List<NearSuperVIPBean.CardListBean> superVIPData) {
        // Same early return as the voucher list: a null or empty card list keeps whatever was
        // shown before.
        if (superVIPData == null || superVIPData.isEmpty()) {
            return;
        }
        rl_vip_card.setLayoutManager(new LinearLayoutManager(rl_vip_card.getContext()));
        vipCardAdapter = new VipCardAdapter(this);
        rl_vip_card.setAdapter(vipCardAdapter);
        vipCardAdapter.setData(superVIPData);
        vipCardAdapter.notifyDataSetChanged();

        vipCardAdapter.setOnItemClickListener(new VipCardAdapter.VipCardItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String vipCarId, String vipCardOrderId, String coverPic, String contentUrl, String noticeUrl) {
                // The tapped card's id, which arrives as vipCarId, is sent under vipCardId, along
                // with the order id, cover and two links.
                Postcard post = ARouter.getInstance().build("/d03/05/ui/VipCardDetailsActivity");
                post.withString("vipCardId", vipCarId);
                post.withString("vipCardOrderId", vipCardOrderId);
                post.withString("coverPic", coverPic);
                post.withString("contentUrl", contentUrl);
                post.withString("noticeUrl", noticeUrl);

                post.navigation();
            }
        });
    }

    @Override
    public void showNearSuperVIPError(int code, String msg) {
        // Shows only the message; the code is ignored.
        ToastUtil.showToast(msg);
    }


    @Override
    public void showProgress() {
        // Runs the base behaviour, then opens a loading dialog with the library's loading text.
        // Each of the three requests calls this once.
        super.showProgress();
        createLoadingDialog(getString(com.fenvovio.baselibrary.R.string.loading));
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        // Every reply, success or failure, reaches this through the presenter, once per request.
        finishDialog();
    }

    private void initUI() {
        rl_card = (RelativeLayout) findViewById(R.id.rl_card);
        rl_mine_voucher = (RelativeLayout) findViewById(R.id.rl_mine_voucher);

        tv_card_num = (TextView) findViewById(R.id.tv_card_num);
        tv_voucher_num = (TextView) findViewById(R.id.tv_voucher_num);
        rl_near = (WrapRecyclerView) findViewById(R.id.rl_near);
        rl_vip_card = (RecyclerView) findViewById(R.id.rl_vip_card);
        rl_voucher = (RecyclerView) findViewById(R.id.rl_voucher);
    }

    private void initData() {

    }

    private void initListener() {

        rl_card.setOnClickListener(new NoDoubleClickListener(500) {
            @Override
            protected void onNoDoubleClick(View view) {
                // Opens the VIP card list; the voucher entry below opens the voucher list the same
                // way.
                ARouter.getInstance().build("/d03/03/ui/VipCardActivity").navigation();
            }
        });
        rl_mine_voucher.setOnClickListener(new NoDoubleClickListener(500) {
            @Override
            protected void onNoDoubleClick(View view) {
                ARouter.getInstance().build("/d03/04/ui/VoucherActivity").navigation();
            }
        });
    }


    /**
     * 获取定位
     */
    private void initLocation() {
        mLocationPersenter = new LocationFindPresenter(this);
        mLocationPersenter.getLocation(new LocationFindPresenter.LocationCallBack() {
            @Override
            public void getLocation(boolean result, AMapLocation mAMapLocation) {
                // A failed fix does nothing, so the sections keep their last content.
                if (result) {
                    // 定位成功回调信息，设置相关消息
                    if (!NetUtils.isConnected(CardPackageActivity.this)) {
                        ToastUtil.showToast("当网络不可用");
                        return;
                    }
                    lon = mAMapLocation.getLongitude();
                    lat = mAMapLocation.getLatitude();
                    // Three independent requests start back to back. Each one shows progress, and
                    // its reply hides progress again, in whatever order the replies arrive.
                    mPresenter.getNearDiscount(lon, lat);
                    mPresenter.getNearSuperVIP(lon, lat);
                    mPresenter.getNearCoupon(lon, lat);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Locating here rather than in initViews refreshes all three sections each time the screen
        // returns to the foreground.
        initLocation();
    }

    /**
     * 初始化标题栏
     *
     */
    private void initTitleBar() {
        toolbar_card_package = (TitleBarView) findViewById(R.id.toolbar_card_package);
        // Returns when the layout has no title bar, which leaves type at 0.
        if (toolbar_card_package == null) {
            return;
        }
        type = toolbar_card_package.getStatusBarModeType();
        if (type <= 0) {
            toolbar_card_package.setStatusAlpha(102);
        }
        toolbar_card_package.setTitleMainText("我的卡包")
                .setTitleMainTextColor(Color.BLACK)
                .setLeftTextDrawable(R.drawable.common_arrows_l)
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The left arrow closes this screen.
                        finish();
                    }
                });
    }

    public int dip2px(float dpValue) {
        // The int cast truncates, so 10.5 pixels become 10.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before any onResume ran. Clearing the field
        // after destory drops the reference.
        if (mLocationPersenter != null) {
            mLocationPersenter.destory();
            mLocationPersenter = null;
        }
    }
}
