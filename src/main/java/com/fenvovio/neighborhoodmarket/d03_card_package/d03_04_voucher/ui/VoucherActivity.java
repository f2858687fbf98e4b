/*
 * Shows two coupon lists: a header section of near coupons inside the list of odd coupons, which
 * pages in through load-more. Both requests need the device location, so each goes through
 * initLocation, which fetches a fix, checks the network, stores lon and lat, and asks the
 * presenter for the near list (cType 1) or an odd page (cType 2). The near response triggers the
 * first odd page, so loading runs near first, then odd page 1, then later pages from load-more.
 * The page field, nearList and the loading dialog are shared across these callbacks.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.d03_04_voucher.ui;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.common.g05_location.g05_01_location.mvp.LocationFindPresenter;
import com.fenvovio.neighborhoodmarket.R;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_04_voucher.adapter.NearVoucherAdapter;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_04_voucher.adapter.OddVoucherAdapter;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_04_voucher.bean.NearCouponBean;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_04_voucher.bean.OddCouponBean;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_04_voucher.mvp.VoucherContract;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_04_voucher.mvp.VoucherPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class VoucherActivity extends BaseMvpActivity<VoucherPresenter> implements VoucherContract.VoucherView {

    /**
     * Status bar mode read from the title bar; a mode of zero or below gets a status alpha of 102.
     */
    protected int type = 0;
    private TitleBarView toolbar_voucherlist;
    private SmartRefreshLayout sm_refresh;
    private RecyclerView vc_recyclerview, rl_voucher_near;
    private OddVoucherAdapter oddVoucherAdapter;
    private View headerView;
    private TextView tv_voucher_more, tv_voucher_distance;
    private NearVoucherAdapter nearVoucherAdapter;
    private LinearLayout ll_empty;
    /**
     * Only the location presenter from the most recent initLocation call is kept here.
     */
    private LocationFindPresenter mLocationPersenter;

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodmarket_activity_d03_04_voucherlist;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initTitleBar();
        initUI();
        initListener();
        initData();
    }

    /**
     * Current odd-coupon page; it starts at 1, is advanced by load-more, and is read by oddCoupon
     * to choose between replacing and appending.
     */
    private int page = 1;
    private double lat = 0, lon = 0;
    /**
     * Collects the near coupons received; it is used only to decide the empty state when the odd
     * list has zero coupons.
     */
    private List<NearCouponBean> nearList = new ArrayList<>();

    private void initData() {
        // Starts the chain with a near-coupon request; the odd list then follows from the
        // nearCoupon callback.
        initLocation(1, page);

        oddVoucherAdapter = new OddVoucherAdapter(VoucherActivity.this);
        vc_recyclerview.setLayoutManager(new LinearLayoutManager(vc_recyclerview.getContext()));
        // The header is inflated with the recycler as parent but not attached, then given to the
        // odd adapter as its header; tv_voucher_distance, tv_voucher_more and rl_voucher_near are
        // found inside it, not in the activity layout.
        headerView = LayoutInflater.from(this).inflate(R.layout.neighborhoodmarket_layout_voucherlist_head, vc_recyclerview, false);
        tv_voucher_distance = headerView.findViewById(R.id.tv_voucher_distance);
        tv_voucher_more = headerView.findViewById(R.id.tv_voucher_more);
        rl_voucher_near = headerView.findViewById(R.id.rl_voucher_near);
        vc_recyclerview.setAdapter(oddVoucherAdapter);
        oddVoucherAdapter.setHeaderView(headerView);
        // Both adapters open the same detail route with the coupon's id, type, shop name, amount
        // and picture, so the detail screen gets the same extras whichever list was tapped.
        oddVoucherAdapter.setOnItemClickListener(new OddVoucherAdapter.OddVoucherItemClickListener() {
            @Override
            public void onItemClick(View v, int position, String couponId, int couponType, String shopName, double amount, String shopPic) {
                Postcard postcard = ARouter.getInstance().build("/d03/06/ui/VoucherDetailsActivity");
                postcard.withString("couponId", couponId);
                postcard.withInt("couponType", couponType);
                postcard.withString("shopName", shopName);
                postcard.withDouble("amount", amount);
                postcard.withString("shopPic", shopPic);
                postcard.navigation();
            }
        });

        rl_voucher_near.setLayoutManager(new LinearLayoutManager(rl_voucher_near.getContext()));
        // The near list sits in the header of the scrolling odd list, so its own nested scrolling
        // is turned off and the outer list does the scrolling.
        rl_voucher_near.setNestedScrollingEnabled(false);

        nearVoucherAdapter = new NearVoucherAdapter(VoucherActivity.this);
        rl_voucher_near.setAdapter(nearVoucherAdapter);
        nearVoucherAdapter.setOnItemClickListener(new NearVoucherAdapter.NearVoucherItemClickListener() {
            @Override
            public void onItemClick(View v, int position, String couponId, int couponType, String shopName, double amount, String shopPic) {
                Postcard postcard = ARouter.getInstance().build("/d03/06/ui/VoucherDetailsActivity");
                postcard.withString("couponId", couponId);
                postcard.withInt("couponType", couponType);
                postcard.withString("shopName", shopName);
                postcard.withDouble("amount", amount);
                postcard.withString("shopPic", shopPic);
                postcard.navigation();
            }
        });

        sm_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Page advances before the request; a failed other-coupon request steps it back.
                page++;
                initLocation(2, page);
            }
        });
    }

    /**
     * The page parameter shadows the field and is captured by the callback for the request; the
     * field is what oddCoupon later reads.
     */
    private void initLocation(int cType, int page) {
        mLocationPersenter = new LocationFindPresenter(VoucherActivity.this);
        mLocationPersenter.getLocation(new LocationFindPresenter.LocationCallBack() {
            @Override
            public void getLocation(boolean isSuccess, AMapLocation aMapLocation) {
                // A location fix and a network connection are both needed; if either is missing,
                // the load-more animation ends, no request is sent, and lon and lat keep their
                // previous values (0 before the first fix).
                if (isSuccess) {
                    if (!NetUtils.isConnected(VoucherActivity.this)) {
                        sm_refresh.finishLoadMore();
                        ToastUtil.showToast("当网络不可用");
                        return;
                    }
                    lon = aMapLocation.getLongitude();
                    lat = aMapLocation.getLatitude();
                    // A cType other than 1 or 2 stores the coordinates and requests nothing.
                    if (cType == 1) {
                        mPresenter.getNearCoupon(lon, lat);
                    } else if (cType == 2) {
                        mPresenter.getOddCoupon(lon, lat, page);
                    }
                } else {
                    sm_refresh.finishLoadMore();
                }
            }
        });
    }

    private void initListener() {
    }

    private void initTitleBar() {
        toolbar_voucherlist = findViewById(R.id.toolbar_voucherlist);
        if (toolbar_voucherlist == null) {
            return;
        }
        type = toolbar_voucherlist.getStatusBarModeType();
        if (type <= 0) {
            toolbar_voucherlist.setStatusAlpha(102);
        }
        toolbar_voucherlist.setBackgroundColor(ContextCompat.getColor(this, R.color.color_f5f5f5));
        // The left icon closes the screen; the right icon opens the LoseVoucherActivity route.
        toolbar_voucherlist.setTitleMainText("优惠券").setTitleMainTextColor(0xFF000000)
                .setLeftTextDrawable(R.drawable.common_arrows_l)
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }).setRightTextDrawable(R.drawable.neighborhoodmarket_lose_card).setOnRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/d03/08/ui/LoseVoucherActivity").navigation();
            }
        });
    }


    private void initUI() {
        sm_refresh = findViewById(R.id.sm_refresh);
        vc_recyclerview = findViewById(R.id.vc_recyclerView);
        ll_empty = findViewById(R.id.ll_empty);
    }

    @Override
    public VoucherPresenter initPresenter() {
        return new VoucherPresenter();
    }

    @Override
    public void showProgress() {
        super.showProgress();
        // The base class's progress handling runs first, then a loading dialog opens with the
        // shared loading text; hideProgress closes it through finishDialog.
        createLoadingDialog(getString(com.fenvovio.baselibrary.R.string.loading));
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }

    @Override
    public void nearCoupon(List<NearCouponBean> nearCouponBeanList) {
        // A null list changes no views, and an empty list hides the near section and shows a count
        // of 0; for example, three coupons set the header count to "  (3)" and fill the adapter.
        if (nearCouponBeanList != null) {
            if (nearCouponBeanList.size() > 0) {
                sm_refresh.setVisibility(View.VISIBLE);
                ll_empty.setVisibility(View.GONE);
                rl_voucher_near.setVisibility(View.VISIBLE);
                tv_voucher_distance.setText("  (" + nearCouponBeanList.size() + ")");
                nearVoucherAdapter.setData(nearCouponBeanList);
                nearList.addAll(nearCouponBeanList);
            } else {
                rl_voucher_near.setVisibility(View.GONE);
                tv_voucher_distance.setText("  (0)");
            }
        }

        // Runs after null, empty and filled lists alike, so the odd list's first page is requested
        // after each near response.
        initLocation(2, 1);
    }

    @Override
    public void nearCouponError(int errorCode, String errorMsg) {
        // Only a toast is shown here; unlike the success path, this path does not chain the
        // odd-list request.
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void oddCoupon(OddCouponBean oddCouponBean) {
        // Load-more is finished first so that its indicator stops even when the bean is null.
        sm_refresh.finishLoadMore();
        if (oddCouponBean == null) {
            return;
        }
        tv_voucher_more.setText("  (" + oddCouponBean.getTotalCount() + ")");
        sm_refresh.setVisibility(View.VISIBLE);
        ll_empty.setVisibility(View.GONE);
        // With no odd coupons, the list stays visible only if near coupons exist, and otherwise
        // the empty view shows; for example, a nearList of 2 keeps sm_refresh visible and ll_empty
        // gone.
        if (oddCouponBean.getTotalCount() == 0) {
            ll_empty.setVisibility(nearList.size() > 0 ? View.GONE : View.VISIBLE);
            sm_refresh.setVisibility(nearList.size() > 0 ? View.VISIBLE : View.GONE);
            return;
        }
        // A reported page size under 20 disables load-more; for example, 12 turns it off and 20
        // leaves it on, and nothing in this class turns it back on.
        if (oddCouponBean.getPageSize() < 20) {
            sm_refresh.setEnableLoadMore(false);
        }
        // Page 1 replaces the adapter's data; later pages are appended.
        if (page == 1) {
            oddVoucherAdapter.setData(oddCouponBean.getCouponList());
        } else {
            oddVoucherAdapter.addData(oddCouponBean.getCouponList());
        }
    }

    @Override
    public void oddCouponError(int errorCode, String errorMsg) {
        sm_refresh.finishLoadMore();
        // The floor of 1 keeps the counter at a valid page; for example, a failed page 3 leaves
        // page at 2, so the next load-more asks for page 3 again.
        if (page > 1) {
            page--;
        }
        ToastUtil.showToast(errorMsg);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The location presenter is destroyed after the base teardown, and the field is cleared so
        // the destroyed instance is not reused.
        if (mLocationPersenter != null) {
            mLocationPersenter.destory();
            mLocationPersenter = null;
        }
    }
}
