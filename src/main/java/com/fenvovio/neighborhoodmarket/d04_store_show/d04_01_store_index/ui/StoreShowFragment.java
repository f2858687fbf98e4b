package com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.base.BaseFragment;
import com.fenvovio.baselibrary.util.CommonAuthorizedDialogUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.util.WithCallBackPermissionUtil;
import com.fenvovio.baselibrary.widget.dialog.CommomDialog;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.adapter.storeshow.StoreCouponsAdapter;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.adapter.storeshow.StoreServiceAdapter;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.adapter.storeshow.StoreShowPicAdapter;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.bean.StoreCouponsBean;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.bean.StoreDetailShowBean;

import java.util.Iterator;
import java.util.List;

/**
 * Shows a store's detail page: a photo strip, a service list, a description that can be expanded,
 * address, phone, hours, notice, and the claimable coupons. initData asks the host activity's
 * presenter for the details and the coupons, which come back through finishData and
 * setCouponsList. finishGetCoupons follows a coupon claim. Coordinates saved by finishData feed
 * the map screen opened from the address row. Tapping the phone number passes through an
 * authorization dialog, the CALL_PHONE permission and a confirm dialog before dialing.
 */
public class StoreShowFragment extends BaseFragment implements View.OnClickListener {


    private RecyclerView mRvStoreShow;
    private RecyclerView mRvStoreCoupons;
    private RecyclerView mRvStoreService;
    private TextView mTvStoreInfoText;
    private TextView mTvStoreNoticText;
    private TextView mTvStorePhoneText;
    private TextView mTvStoreAddressText;
    private TextView mTvStoreOpenTimeText;
    private TextView mTvShowMore;
    private RelativeLayout mRlAddress;

    /**
     * Same list object the coupon adapter displays. finishGetCoupons indexes it with adapter
     * positions, which stay aligned because the filtering happens before the adapter is built.
     */
    private List<StoreCouponsBean> mCouponsDatas;
    /**
     * True while the store description is expanded. setShowMore flips it.
     */
    private boolean isExt = false;
    private RelativeLayout mRlPhone;
    private LinearLayout mLlStoreCoupons;

    /**
     * Stay 0 until finishData runs. The map screen receives whatever values are held when it
     * opens.
     */
    private double lat = 0;
    private double lng = 0;
    private String mClickGetCouponsId;
    private LinearLayout mLlStoreNotic;

    @Override
    public int getLayoutResId() {
        return com.fenvovio.neighborhoodmarket.R.layout.neighborhoodmarket_fragment_d04_01_store_show;
    }

    @Override
    public void finishCreateView(Bundle state) {
        // Views are looked up before the data requests, because the presenter callbacks write into
        // these fields.
        initUI();
        initData();
    }

    private void initData() {
        ((StoreInexActivity) getActivity()).mPresenter.getStoreDetailShow();
        ((StoreInexActivity) getActivity()).mPresenter.getStoreCouponsList();
    }

    private void initUI() {
        mRvStoreShow = getView().findViewById(com.fenvovio.neighborhoodmarket.R.id.rv_store_show);
        mRvStoreCoupons = getView().findViewById(com.fenvovio.neighborhoodmarket.R.id.rv_store_coupons);
        mRvStoreService = getView().findViewById(com.fenvovio.neighborhoodmarket.R.id.rv_store_service);

        // Each RecyclerView gets its own LayoutManager because one manager cannot be attached to
        // two RecyclerViews.
        LinearLayoutManager storeShowLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager storeCouponsLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager storeServiceLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);

        mRvStoreShow.setLayoutManager(storeShowLayoutManager);
        mRvStoreCoupons.setLayoutManager(storeCouponsLayoutManager);
        mRvStoreService.setLayoutManager(storeServiceLayoutManager);

        mRvStoreShow.setNestedScrollingEnabled(false);
        mRvStoreCoupons.setNestedScrollingEnabled(false);
        mRvStoreService.setNestedScrollingEnabled(false);


        mRvStoreShow.setItemAnimator(new DefaultItemAnimator());
        mRvStoreCoupons.setItemAnimator(new DefaultItemAnimator());
        mRvStoreService.setItemAnimator(new DefaultItemAnimator());


        mTvStoreInfoText = getView().findViewById(com.fenvovio.neighborhoodmarket.R.id.tv_store_info_text);
        mTvStoreAddressText = getView().findViewById(com.fenvovio.neighborhoodmarket.R.id.tv_store_address_text);
        mTvStorePhoneText = getView().findViewById(com.fenvovio.neighborhoodmarket.R.id.tv_store_phone_text);
        mTvStoreOpenTimeText = getView().findViewById(com.fenvovio.neighborhoodmarket.R.id.tv_store_open_time_text);
        mTvStoreNoticText = getView().findViewById(com.fenvovio.neighborhoodmarket.R.id.tv_store_notic_text);

        mTvShowMore = getView().findViewById(com.fenvovio.neighborhoodmarket.R.id.tv_loadMore);
        mRlAddress = getView().findViewById(com.fenvovio.neighborhoodmarket.R.id.rl_store_address);
        mRlPhone = getView().findViewById(com.fenvovio.neighborhoodmarket.R.id.rl_store_phone);
        mLlStoreNotic = getView().findViewById(com.fenvovio.neighborhoodmarket.R.id.ll_store_notic);
        mLlStoreCoupons = getView().findViewById(com.fenvovio.neighborhoodmarket.R.id.ll_coupons);

        // These three fields are declared at the bottom of the class.
        tvShopShowPicTitle = getView().findViewById(com.fenvovio.neighborhoodmarket.R.id.tv_shop_show_pic);
        llShopShowText = getView().findViewById(com.fenvovio.neighborhoodmarket.R.id.ll_shop_show_text);
        llShopShowServer = getView().findViewById(com.fenvovio.neighborhoodmarket.R.id.ll_shop_show_server);

        mTvShowMore.setOnClickListener(this);
        mRlAddress.setOnClickListener(this);
        mRlPhone.setOnClickListener(this);
        mTvStorePhoneText.setOnClickListener(this);
    }

    /**
     * Each section is hidden when its data is empty. The shop info fields are read
     * unconditionally, so shopInfo and its notice are expected to be non-null.
     */
    public void finishData(StoreDetailShowBean data) {
        if(data.getPicUri().isEmpty()){
            tvShopShowPicTitle.setVisibility(View.GONE);
        }else{
            tvShopShowPicTitle.setVisibility(View.VISIBLE);
            mRvStoreShow.setAdapter(new StoreShowPicAdapter(data.getPicUri()));
        }
        if(data.getServiceList().isEmpty()){
            //service无数据的时候线性布局和item都消失
            mRvStoreService.setVisibility(View.GONE);
            llShopShowServer.setVisibility(View.GONE);
        }else{
            //service有数据的时候线性布局显示,两个item都显示
            mRvStoreService.setVisibility(View.VISIBLE);
            llShopShowServer.setVisibility(View.VISIBLE);
            mRvStoreService.setAdapter(new StoreServiceAdapter(data.getServiceList(),((StoreInexActivity)getActivity()).getShopId()));
        }
        if(TextUtils.isEmpty(data.getShopContent())){
            //shopcontent无数据的时候
            llShopShowText.setVisibility(View.GONE);
        }else{
            mTvStoreInfoText.setText(data.getShopContent());
            llShopShowText.setVisibility(View.VISIBLE);
            // post defers the check until after layout, so getLayout() reflects the new text. Text
            // longer than 3 lines is cut to 3 with an ellipsis and gets the "show more" toggle.
            mTvStoreInfoText.post(new Runnable() {
                @Override
                public void run() {
                    if (mTvStoreInfoText.getLayout().getLineCount() > 3) {
                        mTvStoreInfoText.setMaxLines(3);
                        mTvStoreInfoText.setEllipsize(TextUtils.TruncateAt.END);
                        mTvShowMore.setVisibility(View.VISIBLE);

                    } else {
                        mTvShowMore.setVisibility(View.GONE);
                    }
                }
            });
        }
        StoreDetailShowBean.ShopInfoBean shopInfo = data.getShopInfo();
        mTvStoreAddressText.setText(shopInfo.getPlace());
        mTvStorePhoneText.setText(shopInfo.getTel());
        mTvStoreOpenTimeText.setText(String.format("%s -- %s", shopInfo.getOpenTime(), shopInfo.getCloseTime()));
        mTvStoreNoticText.setText(shopInfo.getShopNotice());
        lat = shopInfo.getLat();
        lng = shopInfo.getLon();
        // This threshold of 2 is applied immediately. When description text is present, the posted
        // check above runs later and its 3-line rule overrides this visibility.
        mTvShowMore.setVisibility(mTvStoreInfoText.getLineCount() > 2 ? View.VISIBLE : View.GONE);
        mLlStoreNotic.setVisibility(shopInfo.getShopNotice().isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * A null or empty list hides the whole coupon section. Otherwise, entries with isDraw 2 or
     * delFlag 1 are removed from the caller's list in place before display. For example, [isDraw
     * 1, isDraw 2, delFlag 1] leaves one coupon.
     */
    public void setCouponsList(List<StoreCouponsBean> couponsDatas) {
        mCouponsDatas = couponsDatas;

        if (mCouponsDatas == null || mCouponsDatas.isEmpty()) {
            mLlStoreCoupons.setVisibility(View.GONE);
            return;
        }
        mLlStoreCoupons.setVisibility(View.VISIBLE);

        Iterator<StoreCouponsBean> iterator = mCouponsDatas.iterator();
        while (iterator.hasNext()) {
            StoreCouponsBean next = iterator.next();
            if (next.getIsDraw() == 2 || next.getDelFlag() == 1) {
                iterator.remove();
            }

        }

        final StoreCouponsAdapter adapter = new StoreCouponsAdapter(mCouponsDatas);
        mRvStoreCoupons.setAdapter(adapter);
        adapter.setOnItemClickListener(new StoreCouponsAdapter.OnItemClick() {
            @Override
            public void getCoupons(String couponId, int pos) {
                CommonAuthorizedDialogUtils.getInstance().create(getActivity(), new CommonAuthorizedDialogUtils.CallBack() {
                    @Override
                    public void next() {
                        String shopUserId = ((StoreInexActivity) getActivity()).getShopUserId();
                        String userId = SpUtils.getString(getActivity(), "userId", "");
                        // The stored userId defaults to "" when absent. A user who owns this shop
                        // gets a warning toast instead of a claim request.
                        if (shopUserId.equals(userId)) {
                            ToastUtil.showToast(getResources().getString(com.fenvovio.neighborhoodmarket.R.string.neighborhoodmarket_owner_shop_waring));
                        } else {
                            mClickGetCouponsId = couponId;
                            ((StoreInexActivity) getActivity()).mPresenter.getCoupons(couponId, pos);
                        }
                    }
                });
            }

            @Override
            public void useCoupons(String couponId) {

            }
        });


    }

    /**
     * pos is the position reported by the coupon adapter. Setting isDraw to 0 changes how that
     * item is drawn, and the whole list is redrawn.
     */
    public void finishGetCoupons(int pos) {
        mCouponsDatas.get(pos).setIsDraw(0);
        mRvStoreCoupons.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Independent checks, not else-if. Only these three views are matched.
        if (v == mTvShowMore) {
            setShowMore();
        }
        if (v == mRlAddress) {
            showMapInfo();
        }
        if (v == mTvStorePhoneText) {
            CommonAuthorizedDialogUtils.getInstance().create(getActivity(), new CommonAuthorizedDialogUtils.CallBack() {
                @Override
                public void next() {
                    callPhone();
                }
            });
        }
    }

    /**
     * Coarse location permission is requested first. On grant, the map route receives a title, a
     * type, the shown address text and the coordinates saved by finishData. On denial, only a
     * toast appears.
     */
    private void showMapInfo() {
        WithCallBackPermissionUtil
                .init()
                .setTagActivity(getActivity())
                .setPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
                .setReRequestDesc("需要\"位置权限\"帮您查看目标所在位置")//对话框描述--全局
                .setPermissionCall(new WithCallBackPermissionUtil.PermissionCallBack() {
                    @Override
                    public void next() {
                        Postcard build = ARouter.getInstance().build("/g05/01/locationFind");
                        build.withString("title","位置");
                        build.withString("type","activity_locationShow");
                        build.withString("des",mTvStoreAddressText.getText().toString());
                        build.withDouble("lat",lat);
                        build.withDouble("lng",lng);
                        build.navigation();
                    }

                    @Override
                    public void failer(@NonNull String... extent) {
                            toast("您拒绝了程序使用\"位置权限\"，将不能在地图上查看商家所在位置");
                    }
                });
    }

    //拨打电话
    private void callPhone(){
        // CALL_PHONE must be granted before call() runs, because call() dials through ACTION_CALL.
        WithCallBackPermissionUtil
                .init()
                .setTagActivity(getActivity())
                .setReRequestDesc("\"拨打电话\"需开启电话权限，是否确认开启")//对话框描述--全局
                .setPermissions(Manifest.permission.CALL_PHONE)
                .setPermissionCall(new WithCallBackPermissionUtil.PermissionCallBack() {
                    @Override
                    public void next() {
                            call();
                    }

                    @Override
                    public void failer(@NonNull String... extent) {
                        toast("您拒绝了程序使用\"拨打电话\"，将不能直接拨打商家电话");
                    }
                });
    }

    //拨打电话的操作
    private void call(){
        // The number comes from the displayed text. An 11-character number is regrouped 3-4-4 for
        // the dialog only, e.g. "12345678901" becomes "123  4567  8901". The tel: URI uses the raw
        // text.
        String s = mTvStorePhoneText.getText().toString();
        String phone = s ;
        if(s.length()==11){
            phone = String.format("%s  %s  %s", s.substring(0, 3), s.substring(3, 7), s.substring(7, 11));
        }
        CommomDialog dialog = new CommomDialog(getActivity(), R.style.dialog, phone, new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + s));
                    startActivity(intent);
                }
                // Dismissed on both confirm and cancel.
                dialog.dismiss();
            }
        }).setTitle("拨打电话").setNegativeButton("取消").setPositiveButton("拨打");
        dialog.show();
    }

    private void toast(String s){
        ToastUtil.showToast(s);
    }

    /**
     * Collapsing restores the 3-line limit, and expanding removes it via Integer.MAX_VALUE. The
     * arrow icon is swapped to match.
     */
    private void setShowMore() {
        Drawable drawable;
        if (isExt) {
            mTvShowMore.setText("查看全部");
            mTvStoreInfoText.setMaxLines(3);
            isExt = false;
            drawable = getContext().getResources().getDrawable(com.fenvovio.neighborhoodmarket.R.drawable.neighborhoodmarket_ic_arrow_down_drak);

        } else {
            mTvShowMore.setText("收起");
            mTvStoreInfoText.setMaxLines(Integer.MAX_VALUE);
            isExt = true;
            drawable = getContext().getResources().getDrawable(com.fenvovio.neighborhoodmarket.R.drawable.neighborhoodmarket_ic_arrow_up_drak);
        }
        if (drawable != null) {
            // setCompoundDrawables draws with the drawable's existing bounds, so they are set to
            // its intrinsic size first.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        mTvShowMore.setCompoundDrawables(null, null, drawable, null);

    }
    private LinearLayout llShopShowText;
    private LinearLayout llShopShowServer;
    private TextView tvShopShowPicTitle;
}
