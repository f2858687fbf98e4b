/*
 * Shows a list of shop search results as RecyclerView rows, one row per ShopListBean. The caller
 * loads data with setData to replace the list or addData to append to it, and both redraw every
 * row. onCreateViewHolder inflates a row and the holder finds its child views once;
 * onBindViewHolder then fills them from the item at that position. It sets the cover image,
 * shop-type icon, star rating, a combined minimum-price and distance label, and an optional coupon
 * strip. A tap on the row opens the store page through the router, and a tap on the voice area
 * passes the shop's tel to the listener, if one is set.
 */
package com.fenvovio.communityservice.b01_composite.b01_03_searchresult.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.constraint.Guideline;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.baselibrary.widget.RatingBar;
import com.fenvovio.communityservice.R;
import com.fenvovio.communityservice.b01_composite.b01_03_searchresult.bean.SearchResultBean.ShopListBean;

import java.util.ArrayList;
import java.util.List;

public class SearchServiceAdapter extends RecyclerView.Adapter<SearchServiceAdapter.SearchServiceViewHolder> {

    private LayoutInflater inflater;

    /**
     * Backing list, owned by the adapter: setData and addData copy items into it rather than
     * keeping the caller's list, so later changes to that list are not shown.
     */
    private List<ShopListBean> mData = new ArrayList<>();

    private Context context;

    /**
     * The inflater is made once here from the given context and reused for every row in
     * onCreateViewHolder.
     */
    public SearchServiceAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Appends after the current items, as when a further page arrives; a full notifyDataSetChanged
     * redraws all rows, not only the new ones.
     */
    public void addData(List<ShopListBean> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Replaces all items, as for a new search; an empty list leaves zero rows.
     */
    public void setData(List<ShopListBean> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Stays null until setOnBtnClickListener is called; voice taps are ignored until then.
     */
    private SearchServiceBtnClickListener mBtnClickListener;


    public void setOnBtnClickListener(SearchServiceBtnClickListener btnClickListener) {
        mBtnClickListener = btnClickListener;
    }


    /**
     * Finds every child view once when the row is inflated, so binding a recycled row does no
     * lookups.
     */
    public class SearchServiceViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_pic;
        ImageView iv_start;
        ImageView iv_play;
        TextView tv_name;
        ImageView iv_store_type;
        RelativeLayout rl_voice;
        RelativeLayout rl_rating;
        RatingBar rb_xing;
        TextView tv_rb_text;
        TextView tv_send_price_and_distance;
        TextView tv_store_type;
        Guideline neighborhoodmarket_guideline;
        RelativeLayout rl_coupons_parent;
        TextView tv_coupons;
        TextView tv_coupons_size;
        ImageView iv_send;

        public SearchServiceViewHolder(View itemView) {
            super(itemView);
            iv_pic = (ImageView) itemView.findViewById(R.id.iv_pic);
            iv_start = (ImageView) itemView.findViewById(R.id.iv_start);
            iv_play = (ImageView) itemView.findViewById(R.id.iv_play);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            iv_store_type = (ImageView) itemView.findViewById(R.id.iv_store_type);
            rl_voice = (RelativeLayout) itemView.findViewById(R.id.rl_voice);
            rl_rating = (RelativeLayout) itemView.findViewById(R.id.rl_rating);
            rb_xing = (RatingBar) itemView.findViewById(R.id.rb_xing);
            tv_rb_text = (TextView) itemView.findViewById(R.id.tv_rb_text);
            tv_send_price_and_distance = (TextView) itemView.findViewById(R.id.tv_send_price_and_distance);
            tv_store_type = (TextView) itemView.findViewById(R.id.tv_store_type);
            neighborhoodmarket_guideline = (Guideline) itemView.findViewById(R.id.neighborhoodmarket_guideline);
            rl_coupons_parent = (RelativeLayout) itemView.findViewById(R.id.rl_coupons_parent);
            tv_coupons = (TextView) itemView.findViewById(R.id.tv_coupons);
            tv_coupons_size = (TextView) itemView.findViewById(R.id.tv_coupons_size);
            iv_send = (ImageView) itemView.findViewById(R.id.iv_send);
        }
    }

    @Override
    public void onBindViewHolder(SearchServiceViewHolder holder, final int position) {
        final ShopListBean serveListBean = mData.get(position);
        // coverPic must be non-null here because isEmpty is called on it; an empty value shows the
        // bundled default picture, otherwise the relative path is appended to the server resource
        // URL.
        if (serveListBean.getCoverPic().isEmpty()) {
            holder.iv_pic.setImageResource(R.drawable.common_default_pic);
        } else {
            ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + serveListBean.getCoverPic(), holder.iv_pic);
        }
        holder.tv_name.setText(serveListBean.getShopName());
        // Only a videoOpen value of 1 shows the play overlay; any other value removes it from
        // layout.
        holder.iv_play.setVisibility(serveListBean.getVideoOpen() == 1 ? View.VISIBLE : View.GONE);
        // A shopTab of 2 or 1 picks its own icon, and any other value keeps the near-shop icon set
        // as the default.
        int shopTab = serveListBean.getShopTab();
        int resId = R.drawable.neighborhoodmarket_ic_near_shop;
        if (shopTab == 2) {
            resId = R.drawable.neighborhoodmarket_ic_downstairs_shop;
        } else if (shopTab == 1) {
            resId = R.drawable.neighborhoodmarket_ic_owner_shop;
        }
        holder.iv_store_type.setBackgroundResource(resId);
        //评分
        holder.rb_xing.setClickable(false);
        // The rating bar is display only; the text beside it shows the same starLevel number
        // followed by a suffix.
        holder.rb_xing.setStar(serveListBean.getStarLevel());
        holder.tv_rb_text.setText(String.format("%s分", serveListBean.getStarLevel()));

        //起送价不小于0时显示起送图标
        int deliverMinMoney = serveListBean.getDeliverMinMoney();
        if (deliverMinMoney >= 0) {
            holder.iv_send.setVisibility(View.VISIBLE);
        } else {
            holder.iv_send.setVisibility(View.GONE);
        }

        String content = "";
        // Uses the same >= 0 test as the icon above, so the price text appears only when the icon
        // does. For example, deliverMinMoney 15 gives the prefix "起送¥15 | ", while -1 gives no
        // prefix and shows the distance alone.
        if (serveListBean.getDeliverMinMoney() >= 0) {
            content = "起送¥" + (int) Math.ceil(serveListBean.getDeliverMinMoney()) + " | ";
        }
        //如果大于1000 显示 XXkm  否则显示 XXm
        if (serveListBean.getDistance() > 1000) {
            // Integer division truncates: 2500 gives "2km" and 1999 gives "1km", while exactly
            // 1000 fails the > test and shows "1000m".
            content = content + serveListBean.getDistance() / 1000 + "km";
        } else {
            content = content + serveListBean.getDistance() + "m";
        }
        holder.tv_send_price_and_distance.setText(content);
        holder.tv_store_type.setText(serveListBean.getShopType());

        //优惠信息
        ShopListBean.CouponInfoBean bean = serveListBean.getCouponInfo();
        // couponInfo must be non-null; a couponNum of zero or below hides the whole coupon strip.
        if (bean.getCouponNum() < 1) {
            holder.rl_coupons_parent.setVisibility(View.GONE);
        } else {
            holder.rl_coupons_parent.setVisibility(View.VISIBLE);
            String coupons_content = "";
            if (bean.getCouponType() == 1) {//打折券
                // Type 1 text puts amount before the discount wording and useMinMoney as the spend
                // threshold, e.g. amount 8 and useMinMoney 50.
                coupons_content = bean.getAmount() + "折打折劵（满" + bean.getUseMinMoney() + "元使用）";
            } else if (bean.getCouponType() == 2) {//满减券
                // Type 2 text reads threshold then reduction: useMinMoney 50 and amount 10 give
                // "满50减10".
                coupons_content = "满" + bean.getUseMinMoney() + "减" + bean.getAmount();
            } else {                         //代金券
                // Any couponType other than 1 or 2 falls through to this no-threshold voucher
                // text, which uses only amount.
                coupons_content = bean.getAmount() + "元代金券（无门槛使用）";
            }
            Drawable coupons_ic = holder.tv_coupons.getResources().getDrawable(R.drawable.neighborhoodmarket_ic_coupons);
            // setCompoundDrawables draws with the drawable's existing bounds, so they are set to
            // its intrinsic size first, or the icon would not show.
            coupons_ic.setBounds(0, 0, coupons_ic.getIntrinsicWidth(), coupons_ic.getIntrinsicHeight());
            holder.tv_coupons.setText(coupons_content);
            holder.tv_coupons.setCompoundDrawables(coupons_ic, null, null, null);
            holder.tv_coupons_size.setText(String.format("%s个优惠", bean.getCouponNum()));
        }
        if (serveListBean.isStart()) {
            holder.iv_start.setVisibility(View.VISIBLE);
        } else {
            holder.iv_start.setVisibility(View.GONE);
        }
        // A repeated tap that the utility reports returns at once, so one tap opens the store page
        // once; haveGoods and shopId from the bound item go along as extras.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if (MultiClickUtil.isMultiClick()) {
                    return;
                }
                Postcard postcard = ARouter.getInstance().build("/d04/01/storeShowIndex");
                postcard.withInt("StoreOpenGoodsManager", serveListBean.getHaveGoods());
                postcard.withString("shopId", serveListBean.getShopId());
                postcard.navigation();

            }
        });
        holder.rl_voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBtnClickListener != null) {
                    // position is the one captured when this row was bound; tel is passed through
                    // as the bean holds it.
                    mBtnClickListener.onBtnClick(v, position, serveListBean.getTel());
                }
            }
        });
    }


    @Override
    public SearchServiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params are resolved.
        View view = inflater.inflate(R.layout.communityservice_item_service_result_new, parent, false);
        return new SearchServiceViewHolder(view);
    }


    /**
     * Callback for taps on a row's voice area, receiving the tapped view, the bound position and
     * that shop's tel.
     */
    public interface SearchServiceBtnClickListener {
        void onBtnClick(View view, int position, String tel);
    }

}
