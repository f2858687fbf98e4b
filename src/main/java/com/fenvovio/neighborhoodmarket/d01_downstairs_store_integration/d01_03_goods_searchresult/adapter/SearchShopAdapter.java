/*
 * Binds shop search results to rows showing cover, name, a tab badge, a star rating, minimum
 * delivery text, distance, shop type and an optional coupon summary. Taps on a bound row pass a
 * repeat-click check and then open the store page route with the shop id and an int flag parsed
 * from haveGoods. The holder also registers itself as the row's click handler and forwards the
 * shop id to SearchShopItemClickListener. The adapter owns its list: setData, addData and
 * clearData change it and call notifyDataSetChanged.
 */
package com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_03_goods_searchresult.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.fenvovio.neighborhoodmarket.R;
import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_03_goods_searchresult.bean.SearchResultBean;
import com.fenvovio.baselibrary.widget.RatingBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果页面-店铺数据适配器
 */
public class SearchShopAdapter extends RecyclerView.Adapter<SearchShopAdapter.SearchShopViewHolder> {
    private Context context;
    /**
     * Owned by the adapter; items are copied in by setData and addData.
     */
    private List<SearchResultBean.ShopListBean> mData = new ArrayList<>();
    private LayoutInflater inflater;

    /**
     * 店铺点击事件接口
     */
    public interface SearchShopItemClickListener {
        void onItemClick(View v, int pos, String shopId);
    }

    private SearchShopItemClickListener mItemClickListener;

    /**
     * 设置点击事件
     *
     * @param listener listener
     */
    public void setOnItemClickListener(SearchShopItemClickListener listener) {
        this.mItemClickListener = listener;
    }


    /**
     * SearchShopAdapter初始化
     *
     * @param context context
     */
    public SearchShopAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public SearchShopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.neighborhoodmarket_search_item_shop, parent, false);
        return new SearchShopViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SearchShopViewHolder holder, int position) {
        if (mData.size() > 0) {
            // Declared final so the click listener below captures this bean directly, and a tap
            // uses the shop that was bound rather than a later lookup by index.
            final SearchResultBean.ShopListBean shopListBean = mData.get(position);
            // A null or empty cover path shows the default drawable; otherwise the path is joined
            // to the server resource URL.
            if (TextUtils.isEmpty(shopListBean.getCoverPic())) {
                holder.iv_header_shop.setImageResource(R.drawable.common_default_pic);
            } else {
                ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + shopListBean.getCoverPic(), holder.iv_header_shop);
            }
            holder.tv_shop_name.setText(shopListBean.getShopName());
            // shopTab 1 and 2 each get their own badge, and any other value, including 0, gets the
            // near-shop badge.
            if (shopListBean.getShopTab() == 1) {
                holder.iv_build.setImageResource(R.drawable.neighborhoodmarket_ic_owner_shop);
            } else if (shopListBean.getShopTab() == 2) {
                holder.iv_build.setImageResource(R.drawable.neighborhoodmarket_ic_downstairs_shop);
            } else {
                holder.iv_build.setImageResource(R.drawable.neighborhoodmarket_ic_near_shop);
            }
            // Making the rating bar non-clickable keeps a tap from changing the stars; the same
            // star level is repeated as text with the 分 suffix.
            holder.rb_xing.setClickable(false);
            holder.rb_xing.setStar(shopListBean.getStarLevel());
            holder.tv_rb_text.setText(shopListBean.getStarLevel() + "分");
            //用于判断是否起送
            if (shopListBean.getDeliverMinMoney() >= 0) {
                holder.iv_send.setVisibility(View.VISIBLE);
            } else {
                holder.iv_send.setVisibility(View.GONE);
            }
            String goMoney = "";
            // This uses the same test as the icon above, so the icon and the text always agree.
            // The amount is rounded up: 12.3 shows 13, 0 shows 0, and a negative value leaves the
            // text empty.
            if (shopListBean.getDeliverMinMoney() >= 0) {
                goMoney = "起送 ¥" + (int) Math.ceil(shopListBean.getDeliverMinMoney()) + " | ";
            }
            holder.tv_money_go.setText(goMoney);
            // Only distances above 1000 are shown in km; exactly 1000 is shown as 1000m.
            if (shopListBean.getDistance() > 1000) {
                holder.tv_distance.setText((shopListBean.getDistance() / 1000) + "km");
            } else {
                holder.tv_distance.setText(shopListBean.getDistance() + "m");
            }
            holder.tv_shop_project.setText(shopListBean.getShopType());
            SearchResultBean.ShopListBean.CouponInfoBean couponInfo = shopListBean.getCouponInfo();
            //判断是否有优惠券
            if (shopListBean.getCouponNum() < 1) {
                holder.rl_voucher_info.setVisibility(View.GONE);
                holder.view_shop_line.setVisibility(View.GONE);
            } else {
                holder.rl_voucher_info.setVisibility(View.VISIBLE);
                holder.view_shop_line.setVisibility(View.VISIBLE);
                String tv_voucher;
                // Type 1 shows the amount as-is with the minimum spend cut to an int. Type 2 cuts
                // both to ints, so 100 and 20 read 满100减20, and 99.9 would show as 99. Any other
                // type is treated as a no-threshold voucher.
                if (couponInfo.getCouponType() == 1) {
                    tv_voucher = couponInfo.getAmount() + "折打折劵（满" +  (int) couponInfo.getUseMinMoney() + "元使用）";
                } else if (couponInfo.getCouponType() == 2) {
                    tv_voucher = "满" + (int) couponInfo.getUseMinMoney() + "减" + (int) couponInfo.getAmount();
                } else {
                    tv_voucher = (int) couponInfo.getAmount() + "元代金券（无门槛使用）";
                }
                holder.tv_voucher.setText(tv_voucher);
                // The count text always shows the full coupon number, even though only one
                // coupon's details are rendered above it.
                holder.tv_voucher_num.setText(shopListBean.getCouponNum() + "个优惠");
            }
            // Each bind replaces the row's click listener, including the one the holder's
            // constructor registered on the same view.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tap is dropped whenever isMultiClick returns true.
                    if (MultiClickUtil.isMultiClick()){
                        return;
                    }
                    // haveGoods must be a decimal integer string, because Integer.parseInt below
                    // throws NumberFormatException for null or any other text.
                    Postcard postcard = ARouter.getInstance().build("/d04/01/storeShowIndex");
                    // Passes the shop's haveGoods value under this key to the store page, which reads it as an int.
                    postcard.withInt("StoreOpenGoodsManager", Integer.parseInt(shopListBean.getHaveGoods()));
                    postcard.withString("shopId", shopListBean.getShopId());//店铺id
                    postcard.navigation();
                }
            });
        }
    }

    /**
     * 获取总数
     *
     * @return int
     */
    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * ShopViewHolder初始化
     */
    public class SearchShopViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView iv_header_shop;
        TextView tv_shop_name;
        ImageView iv_build;
        RatingBar rb_xing;
        TextView tv_rb_text;
        TextView tv_money_go;
        View view_height;
        TextView tv_distance;
        TextView tv_shop_project;
        RelativeLayout rl_voucher_info;
        TextView tv_voucher;
        TextView tv_voucher_num;
        View view_shop_line;
        ImageView iv_send;

        /**
         * findViewById is run once per holder so that binding does not search the view tree again;
         * view_height is looked up but never written during bind.
         */
        public SearchShopViewHolder(View view) {
            super(view);
            iv_header_shop = view.findViewById(R.id.iv_header_shop);
            tv_shop_name = view.findViewById(R.id.tv_shop_name);
            iv_build = view.findViewById(R.id.iv_build);
            rb_xing = view.findViewById(R.id.rb_xing);
            tv_rb_text = view.findViewById(R.id.tv_rb_text);
            tv_money_go = view.findViewById(R.id.tv_money_go);
            view_height = view.findViewById(R.id.view_height);
            tv_distance = view.findViewById(R.id.tv_distance);
            tv_shop_project = view.findViewById(R.id.tv_shop_project);
            rl_voucher_info = view.findViewById(R.id.rl_voucher_info);
            tv_voucher = view.findViewById(R.id.tv_voucher);
            tv_voucher_num = view.findViewById(R.id.tv_voucher_num);
            view_shop_line = view.findViewById(R.id.view_shop_line);
            iv_send = (ImageView) view.findViewById(R.id.iv_send);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                // Reads the shop id at click time from the holder's current layout position.
                mItemClickListener.onItemClick(v, getLayoutPosition(), mData.get(getLayoutPosition()).getShopId());
            }
        }
    }


    /**
     * 添加数据
     *
     * @param data 数据
     */
    public void addData(List<SearchResultBean.ShopListBean> data) {
        // Adds another page of shops after the current ones and redraws the whole list.
        mData.addAll(data);
        notifyDataSetChanged();
    }


    /**
     * 设置数据
     *
     * @param data 数据
     */
    public void setData(List<SearchResultBean.ShopListBean> data) {
        // Clears the list and then copies the new shops in, so the adapter never holds the
        // caller's list.
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * 清空数据
     */
    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }
}
