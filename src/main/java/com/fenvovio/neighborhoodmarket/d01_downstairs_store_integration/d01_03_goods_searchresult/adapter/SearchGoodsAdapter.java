/*
 * Binds goods search results to rows showing picture, name, sold count, two formatted prices and
 * distance. A tap on a row opens the store page route with the goods and shop ids. The adapter
 * owns its list: setData, addData and clearData change it and then call notifyDataSetChanged, so
 * the whole list redraws each time.
 */
package com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_03_goods_searchresult.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.common.g12_scanpay.g12_01_payment.view.ConfirmMoneyView;
import com.fenvovio.neighborhoodmarket.R;
import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_03_goods_searchresult.bean.SearchResultBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果页面-商品数据适配器
 */
public class SearchGoodsAdapter extends RecyclerView.Adapter<SearchGoodsAdapter.SearchGoodsViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Owned by the adapter; setData and addData copy elements in rather than keeping the caller's
     * list.
     */
    private List<SearchResultBean.GoodsListBean> mData = new ArrayList<>();

    /**
     * 商品点击事件接口
     */
    public interface SearchGoodsItemClickListener {
        void onItemClick(View v, int pos, String shopId, String ShopName);
    }

    private SearchGoodsItemClickListener mItemClickListener;

    /**
     * 设置点击事件
     *
     * @param listener listener
     */
    public void setOnItemClickListener(SearchGoodsItemClickListener listener) {
        this.mItemClickListener = listener;
    }


    /**
     * SearchGoodsAdapter初始化
     *
     * @param context context
     */
    public SearchGoodsAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(SearchGoodsViewHolder holder, final int position) {
        if (mData.size() > 0) {
            SearchResultBean.GoodsListBean goodsListBean = mData.get(position);
            // A null or empty picture path shows the default drawable; otherwise the relative path
            // is appended to the server resource URL before loading.
            if (TextUtils.isEmpty(goodsListBean.getPicUri())) {
                holder.iv_header_goods.setImageResource(R.drawable.common_default_pic);
            } else {
                ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + goodsListBean.getPicUri(), holder.iv_header_goods);
            }
            holder.tv_goods_name.setText(goodsListBean.getGoodsName());
            holder.tv_buy_sum.setText("已售" + goodsListBean.getBuyNum());

            // Both prices are formatted and then split on the dot, and indexes 0 and 1 are read
            // below, so the formatted text must contain a dot; for example, 12.50 splits into 12
            // and 50.
            String[] originals = ConfirmMoneyView.formatMoney(goodsListBean.getMarketPrice()).split("\\.");
            String[] prePrice = ConfirmMoneyView.formatMoney(goodsListBean.getPrePrice()).split("\\.");
            // The prePrice markup draws the currency sign and the fraction two steps smaller, with
            // the integer part at normal size, all in one color; this text goes into
            // tv_market_price.
            String price = "<font color='#FF463C'><small><small>¥</small></small></font><font color='#FF463C'>" + prePrice[0] + ".<font color='#FF463C'><small><small>" + prePrice[1] + "</small></small></font>";
            Spanned spanned;
            // The flag version of Html.fromHtml exists only from API 24; older devices use the
            // one-argument form, and legacy mode keeps the same parsing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                spanned = Html.fromHtml(price, Html.FROM_HTML_MODE_LEGACY);
            } else {
                spanned = Html.fromHtml(price);
            }
            holder.tv_market_price.setText(spanned);
            // The market price is drawn entirely two steps smaller in grey and goes into
            // tv_preferential_price.
            String oprice = "<font color='#999999'><small><small>¥</small></small></font><font color='#999999'><small><small>" + originals[0] + "." + originals[1] + "</small></small></font>";
            Spanned spannedOriginals;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                spannedOriginals = Html.fromHtml(oprice, Html.FROM_HTML_MODE_LEGACY);
            } else {
                spannedOriginals = Html.fromHtml(oprice);
            }
            holder.tv_preferential_price.setText(spannedOriginals);
            // setFlags replaces every paint flag with strike-through, which also clears
            // anti-aliasing, so the next line turns it back on.
            holder.tv_preferential_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.tv_preferential_price.getPaint().setAntiAlias(true);

            // Only values above 1000 are divided and shown in km; a distance of exactly 1000 is
            // shown as 1000m.
            if (goodsListBean.getDistance() > 1000) {
                holder.tv_distance.setText((goodsListBean.getDistance() / 1000) + "km");
            } else {
                holder.tv_distance.setText(goodsListBean.getDistance() + "m");
            }
            // A new listener replaces the old one on each bind; it looks up the item by the
            // position captured at bind time when it is tapped.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Builds the route postcard, adds the goods and shop ids as string extras, and
                    // starts the target with navigation.
                    Postcard postcard = ARouter.getInstance().build("/d04/01/storeShowIndex");
                    postcard.withString("goodsId", mData.get(position).getGoodsId());//商品id
                    postcard.withString("shopId", mData.get(position).getShopId());//店铺id
                    postcard.navigation();
                }
            });
        }
    }

    @Override
    public SearchGoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.neighborhoodmarket_search_item_goods, parent, false);
        return new SearchGoodsViewHolder(view);
    }

    /**
     * SearchGoodsViewHolder初始化
     */
    public class SearchGoodsViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_header_goods;
        TextView tv_goods_name;
        TextView tv_buy_sum;
        TextView tv_market_price;
        TextView tv_preferential_price;
        TextView tv_distance;

        public SearchGoodsViewHolder(View view) {
            super(view);
            iv_header_goods = view.findViewById(R.id.iv_header_goods);
            tv_goods_name = view.findViewById(R.id.tv_goods_name);
            tv_buy_sum = view.findViewById(R.id.tv_buy_sum);
            tv_market_price = view.findViewById(R.id.tv_market_price);
            tv_preferential_price = view.findViewById(R.id.tv_preferential_price);
            tv_distance = view.findViewById(R.id.tv_distance);
        }
    }

    /**
     * 添加数据
     *
     * @param data 数据
     */
    public void addData(List<SearchResultBean.GoodsListBean> data) {
        // Appends a page of results after the existing ones and redraws the whole list.
        mData.addAll(data);
        notifyDataSetChanged();
    }


    /**
     * 设置数据
     *
     * @param data 数据
     */
    public void setData(List<SearchResultBean.GoodsListBean> data) {
        // Clears the list and then copies the new items in, so the adapter keeps its own list
        // instead of the argument.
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
