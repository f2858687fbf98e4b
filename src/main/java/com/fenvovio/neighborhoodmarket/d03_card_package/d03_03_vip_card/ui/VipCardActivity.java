/*
 * Shows the user's membership cards in two lists, nearby and more, once the device's location is
 * known. initViews sets up the title bar, looks up the views, then starts a location request. A
 * successful fix with a network connection passes longitude and latitude to the presenter, which
 * answers through vipCard or vipCardError. vipCard chooses between the scroll view and the empty
 * layout, builds a fresh adapter for each list, and routes a tap on any card to the card details
 * screen with five string extras. onDestroy releases the location presenter that initLocation
 * created.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.d03_03_vip_card.ui;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_01_card_package.view.CardPackageScrollView;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_03_vip_card.adapter.MoreVipCardAdapter;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_03_vip_card.adapter.VipCardAdapter;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_03_vip_card.bean.VipCardBean;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_03_vip_card.mvp.VipCardContract;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_03_vip_card.mvp.VipCardPresenter;

public class VipCardActivity extends BaseMvpActivity<VipCardPresenter> implements VipCardContract.VipCardView {
    private TitleBarView toolbar_cardlist;
    /**
     * Status bar mode read from the title bar in initTitleBar; it stays 0 if the title bar view is
     * missing.
     */
    protected int type = 0;
    private LocationFindPresenter mLocationPersenter;
    /**
     * Last fix from the location callback; both stay 0.0 until a successful fix arrives, and
     * vipCard never reads them.
     */
    private double lat = 0.0;
    private double lon = 0.0;
    private CardPackageScrollView sc_view;
    private TextView tv_card_distance;
    private TextView tv_card_more;
    private RecyclerView rl_card_near;
    private RecyclerView rl_card_more;
    private LinearLayout ll_empty;

    private VipCardAdapter vipCardAdapter;
    private MoreVipCardAdapter moreVipCardAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodmarket_activity_d03_03_cardlist;
    }

    @Override
    public void initViews(Bundle mSavedInstanceState) {
        initTitleBar();
        initUI();
        initData();
    }

    private void initData() {
        initLocation();
    }

    @Override
    public void showProgress() {
        super.showProgress();
        createLoadingDialog(getString(com.fenvovio.baselibrary.R.string.loading));
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }

    private void initTitleBar() {
        toolbar_cardlist = findViewById(R.id.toolbar_cardlist);
        // Without the title bar in the layout the whole setup is skipped, leaving type at 0.
        if (toolbar_cardlist == null) {
            return;
        }
        type = toolbar_cardlist.getStatusBarModeType();
        // A mode of zero or below, including the default, gets a fixed status-bar alpha.
        if (type <= 0) {
            toolbar_cardlist.setStatusAlpha(102);
        }
        toolbar_cardlist.setBackgroundColor(ContextCompat.getColor(this, R.color.color_f5f5f5));
        toolbar_cardlist.setTitleMainText("会员卡").setTitleMainTextColor(0xFF000000)
                .setLeftTextDrawable(R.drawable.common_arrows_l)
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }).setRightTextDrawable(R.drawable.neighborhoodmarket_lose_card)
                .setOnRightTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The right button opens the lose-card screen by route path and passes
                        // nothing along.
                        ARouter.getInstance().build("/d03/07/ui/LoseCardActivity").navigation();

                    }
                });
    }

    private void initUI() {
        sc_view = findViewById(R.id.sc_view);
        tv_card_distance = findViewById(R.id.tv_card_distance);
        tv_card_more = findViewById(R.id.tv_card_more);
        rl_card_near = findViewById(R.id.rl_card_near);
        rl_card_more = findViewById(R.id.rl_card_more);
        ll_empty = findViewById(R.id.ll_empty);
    }

    /**
     * 定位成功后请求会员卡列表
     */
    private void initLocation() {
        mLocationPersenter = new LocationFindPresenter(this);
        mLocationPersenter.getLocation(new LocationFindPresenter.LocationCallBack() {
            @Override
            public void getLocation(boolean isSuccess, AMapLocation mLocation) {
                // A failed fix does nothing: no request is sent, no message is shown, and the
                // screen keeps its initial state.
                if (isSuccess) {
                    // The network is checked only after a successful fix, so an offline user sees
                    // a toast and no request is sent.
                    if (!NetUtils.isConnected(VipCardActivity.this)) {
                        ToastUtil.showToast("当网络不可用");
                        return;
                    }
                    lon = mLocation.getLongitude();
                    lat = mLocation.getLatitude();
                    // Longitude goes first, matching the presenter call's argument order.
                    mPresenter.getVIPCard(lon, lat);
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check and reset make a repeated teardown harmless and drop this activity's
        // reference.
        if (mLocationPersenter != null) {
            mLocationPersenter.destory();
            mLocationPersenter = null;
        }
    }

    @Override
    public VipCardPresenter initPresenter() {
        return new VipCardPresenter();
    }

    @Override
    public void vipCard(VipCardBean listBeans) {
        // A null result returns before any visibility change, so whichever view was showing stays.
        if (listBeans == null) {
            return;
        }
        // The empty state shows only when both lists are empty; either list alone keeps the scroll
        // view. A missing list counts as empty.
        int nearSize = listBeans.getNearList() == null ? 0 : listBeans.getNearList().size();
        int oddSize = listBeans.getOddList() == null ? 0 : listBeans.getOddList().size();
        if ((nearSize == 0 && oddSize == 0)) {
            sc_view.setVisibility(View.GONE);
            ll_empty.setVisibility(View.VISIBLE);
            return;
        } else {
            sc_view.setVisibility(View.VISIBLE);
            ll_empty.setVisibility(View.GONE);
        }
        //设置附近会员卡
        vipCardAdapter = new VipCardAdapter(this);
        rl_card_near.setLayoutManager(new LinearLayoutManager(rl_card_near.getContext()));
        rl_card_near.setAdapter(vipCardAdapter);

        //设置更多会员卡
        moreVipCardAdapter = new MoreVipCardAdapter(this);
        rl_card_more.setLayoutManager(new LinearLayoutManager(rl_card_more.getContext()));
        rl_card_more.setAdapter(moreVipCardAdapter);

        // The counts come from nearSize and oddSize above, so three nearby cards show "  (3)". A
        // missing list shows "  (0)" and leaves its new adapter without data.
        tv_card_distance.setText("  (" + nearSize + ")");
        if (listBeans.getNearList() != null) {
            vipCardAdapter.setData(listBeans.getNearList());
        }
        vipCardAdapter.setOnItemClickListener(new VipCardAdapter.VipCardItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String mVipCardId, String mVipCardOrderId, String mCoverPic, String mContentUrl, String mNoticeUrl) {
                // Taps on either list build the same route with the same five string keys, and the
                // receiving screen reads them by these names.
                Postcard postcard = ARouter.getInstance().build("/d03/05/ui/VipCardDetailsActivity");
                postcard.withString("vipCardId",mVipCardId);
                postcard.withString("vipCardOrderId",mVipCardOrderId);
                postcard.withString("coverPic",mCoverPic);
                postcard.withString("contentUrl",mContentUrl);
                postcard.withString("noticeUrl",mNoticeUrl);
                postcard.navigation();
            }
        });
        //更多会员卡
        tv_card_more.setText("  (" + oddSize + ")");
        if (listBeans.getOddList() != null) {
            moreVipCardAdapter.setData(listBeans.getOddList());
        }
        moreVipCardAdapter.setOnItemClickListener(new MoreVipCardAdapter.MoreVipCardItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String mVipCardId, String mVipCardOrderId, String mCoverPic, String mContentUrl, String mNoticeUrl) {
                Postcard postcard = ARouter.getInstance().build("/d03/05/ui/VipCardDetailsActivity");
                postcard.withString("vipCardId",mVipCardId);
                postcard.withString("vipCardOrderId",mVipCardOrderId);
                postcard.withString("coverPic",mCoverPic);
                postcard.withString("contentUrl",mContentUrl);
                postcard.withString("noticeUrl",mNoticeUrl);
                postcard.navigation();
            }
        });
    }

    @Override
    public void vipCardError(int code, String msg) {
        ToastUtil.showToast(msg);
    }
}
