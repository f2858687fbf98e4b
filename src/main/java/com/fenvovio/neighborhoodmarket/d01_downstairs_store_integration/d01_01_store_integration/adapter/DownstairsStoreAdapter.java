/*
 * Fills the store integration fragment's RecyclerView with shop rows, or with a single empty-state
 * row. setDatas replaces the list, and on an empty result it inserts one blank ShopListBean whose
 * missing shopId makes getItemViewType choose the empty layout; addDatas appends further pages.
 * Binding switches load-more on the SmartRefreshLayout from setParentView, so that view must be
 * set before any row binds. Tapping a row opens the store page through ARouter with request code
 * 1000. Tapping the voice area passes the shop's phone number to the MsgCall listener once the
 * authorization dialog confirms.
 */
package com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_01_store_integration.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.util.CommonAuthorizedDialogUtils;
import com.fenvovio.baselibrary.util.CustomHtml;
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.neighborhoodmarket.R;
import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_01_store_integration.bean.DownStairsStoreDataBean;
import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_01_store_integration.ui.StoreIntegrationFragment;
import com.fenvovio.neighborhoodmarket.utils.BaseHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class DownstairsStoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "DownstairsStoreAdapter";
    /**
     * Holds shop rows; an entry with an empty or null shopId stands for the empty state.
     */
    private List<DownStairsStoreDataBean.ShopListBean> mDatas = new ArrayList<>();
    private MsgCall mCall;
    private SmartRefreshLayout parentView;
    private StoreIntegrationFragment mFragment;

    public DownstairsStoreAdapter(StoreIntegrationFragment fragment) {
        mFragment = fragment;
    }


    private static final int DATA_ITEM = 0;
    private static final int EMPTY_ITEM = 1;
    private static final String EMPTY_MSG = "没有符合条件的商铺";

    /**
     * Shows the empty message with a 70dp bottom margin converted to pixels by screen density, for
     * example 210px at density 3.0. It turns load-more off so an empty list cannot start paging.
     * The cast assumes tv_empty sits in a LinearLayout.
     */
    private void bindEmpty(PreferenceAreaAdapter.EmptyViewHolder emptyHolder) {
        View emptyView = emptyHolder.setText(R.id.tv_empty, EMPTY_MSG);
        ((LinearLayout.LayoutParams) emptyView.getLayoutParams()).bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70, emptyView.getResources().getDisplayMetrics());
        parentView.setEnableLoadMore(false);
    }

    private void bindItem(ViewHolder viewHolder, final int position) {
      // Each bound shop row switches load-more back on, undoing bindEmpty.
      parentView.setEnableLoadMore(true);
        final DownStairsStoreDataBean.ShopListBean bean = mDatas.get(position);
        View lastDriver = viewHolder.getView(R.id.last_driver);
        // The divider is shown only under the row at the last list position, judged by the
        // holder's adapter position rather than the position argument.
        int driverVisibility = viewHolder.getAdapterPosition() == mDatas.size() - 1 ? View.VISIBLE : View.GONE;
        lastDriver.setVisibility(driverVisibility);
        viewHolder.setImages(R.id.iv_pic, bean.getCoverPic());
        viewHolder.setVisible(R.id.iv_play,bean.getVideoOpen()==1);
        viewHolder.setText(R.id.tv_name, bean.getShopName());
        int typeIcon;
        // shopTab 2 selects the downstairs icon, 1 the owner-shop icon, and any other value the
        // near-shop icon.
        if (bean.getShopTab() == 2) {
            typeIcon = R.drawable.neighborhoodmarket_ic_downstairs_shop;
        } else if (bean.getShopTab() == 1) {
            typeIcon = R.drawable.neighborhoodmarket_ic_owner_shop;
        } else {
            typeIcon = R.drawable.neighborhoodmarket_ic_near_shop;
        }
        viewHolder.setBackgroundRes(R.id.iv_store_type, typeIcon);
        bean.setUnReadMsg(bean.getIsNoSeeMsg() == 1);
        ((RatingBar) viewHolder.getView(R.id.rb_score)).setRating(Float.valueOf(String.valueOf(bean.getStarLevel())));
        // A negative deliverMinMoney hides the delivery icon, and below it also drops the
        // minimum-price part of the label.
        if (bean.getDeliverMinMoney() < 0) {
            viewHolder.getView(R.id.iv_send).setVisibility(View.GONE);
        } else {
            viewHolder.getView(R.id.iv_send).setVisibility(View.VISIBLE);
        }
        viewHolder.setText(R.id.tv_score, String.format("%s分", bean.getStarLevel()));
        // Example: deliverMinMoney 12.3 and distance 2500 give "起送¥13 | 2km", because ceil rounds
        // up and the distance is cast to int before dividing. With deliverMinMoney -1 and distance
        // 800 only "800m" shows. A distance of 1999 shows "1km", and exactly 1000 still shows
        // "1000m".
        String str = "<font color = '#333333'>" + (bean.getDeliverMinMoney() < 0 ? "<font color = '#DCDCDC'></font>" :
                "起送¥" + (int) Math.ceil(bean.getDeliverMinMoney()) + "</font><font color = '#DCDCDC'> | </font>") +
                "<font color = '#333333'>" + (bean.getDistance() > 1000 ? (int) bean.getDistance() / 1000 + "km" :
                ((int) bean.getDistance() + "m")) + "</font>";
        viewHolder.setText(R.id.tv_send_price_and_distance, CustomHtml.fromHtml(str));
        viewHolder.setText(R.id.tv_store_type, bean.getShopType());

        DownStairsStoreDataBean.ShopListBean.CouponInfoBean couponInfo = bean.getCouponInfo();
        TextView tvCoupons = (TextView) viewHolder.getView(R.id.tv_coupons);
        TextView tvCouponsSize = (TextView) viewHolder.getView(R.id.tv_coupons_size);
        View tvCouponsParent = viewHolder.getView(R.id.rl_coupons_parent);
        // The coupon row is hidden when the count is below 1.
        if (couponInfo.getCouponNum() < 1) {
            tvCouponsParent.setVisibility(View.GONE);
        } else {
            tvCouponsParent.setVisibility(View.VISIBLE);
            String typeStr;
            // Type 2 with useMinMoney 100 and amount 20 gives "满100减20"; any type other than 1 or
            // 2 reads as a no-threshold voucher, so an amount of 10 gives "10元代金券（无门槛使用）". The int
            // casts truncate, so 19.9 shows as 19.
            if (couponInfo.getCouponType() == 1) {
                typeStr = couponInfo.getAmount() + "折打折劵（满" + ((int) couponInfo.getUseMinMoney()) + "元使用）";
            } else if (couponInfo.getCouponType() == 2) {
                typeStr = "满" + (int) couponInfo.getUseMinMoney() + "减" + ((int) couponInfo.getAmount());
            } else {
                typeStr = (int) couponInfo.getAmount() + "元代金券（无门槛使用）";
            }
            Drawable drawable = tvCoupons.getResources().getDrawable(R.drawable.neighborhoodmarket_ic_coupons);
            /// 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            tvCoupons.setText(typeStr);
            tvCoupons.setCompoundDrawables(drawable, null, null, null);
            tvCouponsSize.setText(String.format("%s个优惠", couponInfo.getCouponNum()));
        }
        bean.setUnReadMsg(bean.getIsNoSeeMsg() == 1);
        viewHolder.setVisible(R.id.iv_unread_messages, bean.getIsNoSeeMsg() == 1);
        viewHolder.setVisible(R.id.iv_unread_messages, false);
        viewHolder.setClickListener(R.id.rl_voice, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The voice tap first shows the authorization dialog. Only in its next callback is
                // the shop owner's id compared with the stored userId, so a user tapping their own
                // shop gets a warning toast instead of a call.
                CommonAuthorizedDialogUtils.getInstance().create(mFragment.getActivity(), new CommonAuthorizedDialogUtils.CallBack() {
                    @Override
                    public void next() {
                        if (bean.getShopUserId().equals(SpUtils.get("userId", ""))) {
                            ToastUtil.showToast(viewHolder.itemView.getResources().getString(R.string.neighborhoodmarket_owner_shop_waring));
                            return;
                        }
                        if (mCall != null) {
                            mCall.callPhone(bean.getTel());
                        }
                    }
                });

            }
        });

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores taps that MultiClickUtil treats as repeated, so one tap opens one store
                // page.
                if (MultiClickUtil.isMultiClick()) { // 快速点击优化
                    return;
                }
                Postcard post = ARouter.getInstance().build("/d04/01/storeShowIndex");
                post.withInt("StoreOpenGoodsManager", bean.getHaveGoods());
                post.withString("shopId", bean.getShopId());
                // Request code 1000 routes the store page's result back to the fragment's
                // activity. The listener then receives the row's current adapter position.
                post.navigation(mFragment.getActivity(), 1000);
                if (mCall != null) {
                    mCall.itemHasMsg(viewHolder.getAdapterPosition());
                }
            }
        });
        View start = viewHolder.getView(R.id.iv_start);
        if (bean.isStart()) {
            start.setVisibility(View.VISIBLE);
        } else {
            start.setVisibility(View.GONE);
        }
    }

    /**
     * Appends a page to whatever is already present and rebinds the whole list; datas must not be
     * null.
     */
    public void addDatas(List<DownStairsStoreDataBean.ShopListBean> datas) {
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so changes made through it reach the adapter without any notify call.
     */
    public List<DownStairsStoreDataBean.ShopListBean> getData() {
        return mDatas;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // TextUtils.isEmpty also counts a null shopId as empty, which is how the blank bean from
        // setDatas is recognised.
        return TextUtils.isEmpty(mDatas.get(position).getShopId()) ? EMPTY_ITEM : DATA_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class rather than the view type; the empty holder class comes
        // from PreferenceAreaAdapter.
        if (holder instanceof PreferenceAreaAdapter.EmptyViewHolder) {
            bindEmpty((PreferenceAreaAdapter.EmptyViewHolder) holder);
        } else {
            bindItem((ViewHolder) holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == EMPTY_ITEM) {
            return new PreferenceAreaAdapter.EmptyViewHolder(View.inflate(parent.getContext(), R.layout.common_view_empty_data, null));
        }
        return new ViewHolder(View.inflate(parent.getContext(), R.layout.neighborhoodmarket_item_downstairs_store, null));
    }

    public void setDatas(List<DownStairsStoreDataBean.ShopListBean> data) {
        mDatas.clear();
        // An empty result becomes one blank bean so the empty-state row appears instead of a blank
        // list; a null list would throw here.
        if (data.isEmpty()) {
            mDatas.add(new DownStairsStoreDataBean.ShopListBean());
        } else {
            mDatas.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Both uses of mCall check for null, so rows bound before this call simply skip the listener.
     */
    public void setMsgCall(@NonNull MsgCall call) {
        mCall = call;
    }

    public interface MsgCall {
        public void itemHasMsg(int position);

        public void callPhone(String tel);
    }

    public void setParentView(SmartRefreshLayout parentView) {
        this.parentView = parentView;
    }

    static class ViewHolder extends BaseHolder {

        public ViewHolder(View view) {
            super(view);
        }
    }
}
