/*
 * Binds service search results to rows showing cover, name, two formatted prices and distance. A
 * tap on a row opens the project detail route with the service id, a from flag of 1 and the shop
 * id. The adapter owns its list, and setData, addData and clearData each end with
 * notifyDataSetChanged, so every change redraws the whole list.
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
 * 搜索结果页面-服务数据适配器
 */
public class SearchServiceAdapter extends RecyclerView.Adapter<SearchServiceAdapter.SearchServiceViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Owned by the adapter; the data methods copy items into it and do not keep the caller's list.
     */
    private List<SearchResultBean.ServeListBean> mData = new ArrayList<>();

    /**
     * 服务点击事件接口
     */
    public interface SearchServiceItemClickListener {
        void onItemClick(View v, int pos, String projectId);
    }

    private SearchServiceItemClickListener mItemClickListener;

    /**
     * 设置点击事件
     *
     * @param listener listener
     */
    public void setOnItemClickListener(SearchServiceItemClickListener listener) {
        this.mItemClickListener = listener;
    }


    /**
     * SearchServiceAdapter初始化
     *
     * @param context context
     */
    public SearchServiceAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(SearchServiceViewHolder holder, final int position) {
        if (mData.size() > 0) {
            SearchResultBean.ServeListBean serveListBean = mData.get(position);
            // A null or empty cover path falls back to the default drawable; otherwise the path is
            // joined to the server resource URL.
            if (TextUtils.isEmpty(serveListBean.getCoverPic())) {
                holder.iv_header_service.setImageResource(R.drawable.common_default_pic);
            } else {
                ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + serveListBean.getCoverPic(), holder.iv_header_service);
            }
            holder.tv_service_name.setText(serveListBean.getServiceName());

            // The formatted prices are split on the dot and both parts are read, so the formatted
            // text must contain a dot; 8.00 becomes 8 and 00.
            String[] originals = ConfirmMoneyView.formatMoney(serveListBean.getMarketPrice()).split("\\.");
            String[] prePrice = ConfirmMoneyView.formatMoney(serveListBean.getPrePrice()).split("\\.");
            // The currency sign is two steps smaller, the integer part with its dot is two steps
            // bigger and the fraction one step bigger; this prePrice text goes into
            // tv_market_price.
            String price = "<font color='#FF463C'><small><small>¥</small></small></font><font color='#FF463C'><big><big>" + prePrice[0] + ".</big></big></font><font color='#FF463C'><big>" + prePrice[1] + "</big></font>";
            Spanned spanned;
            // The flag version of fromHtml is used only on API 24 and later, where it exists;
            // older versions take the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                spanned = Html.fromHtml(price, Html.FROM_HTML_MODE_LEGACY);
            } else {
                spanned = Html.fromHtml(price);
            }
            holder.tv_market_price.setText(spanned);
            // The market price is rendered one step smaller in grey, with its sign two steps
            // smaller, and is shown in tv_preferential_price.
            String oprice = "<font color='#999999'><small><small>¥</small></small></font><font color='#999999'><small>" + originals[0] + "." + originals[1] + "</small></font>";
            Spanned spannedOriginals;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                spannedOriginals = Html.fromHtml(oprice, Html.FROM_HTML_MODE_LEGACY);
            } else {
                spannedOriginals = Html.fromHtml(oprice);
            }
            holder.tv_preferential_price.setText(spannedOriginals);
            // setFlags overwrites all paint flags, anti-aliasing included, so anti-aliasing is set
            // again right after the strike-through.
            holder.tv_preferential_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.tv_preferential_price.getPaint().setAntiAlias(true);

            // Above 1000 the value is divided and given a km suffix; 1000 itself stays in the m
            // branch.
            if (serveListBean.getDistance() > 1000) {
                holder.tv_distance.setText((serveListBean.getDistance() / 1000) + "km");
            } else {
                holder.tv_distance.setText(serveListBean.getDistance() + "m");
            }
            // The distance text size is set to 11 on every bind, overriding whatever the layout
            // sets for that view.
            holder.tv_distance.setTextSize(11);
            // Each bind replaces the row's click listener; the item is looked up by the position
            // captured when the row was bound.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The project detail route receives the service id under the projectId key, an
                    // int from flag of 1, and the shop id.
                    Postcard postcard = ARouter.getInstance().build("/d04/04/projectDetail");
                    postcard.withString("projectId", mData.get(position).getServiceId());//项目id
                    postcard.withInt("from", 1);
                    postcard.withString("shopId", mData.get(position).getShopId());
                    postcard.navigation();
                }
            });
        }
    }

    @Override
    public SearchServiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.neighborhoodmarket_search_item_service, parent, false);
        return new SearchServiceViewHolder(view);
    }

    /**
     * SearchServiceViewHolder初始化
     */
    public class SearchServiceViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_header_service;
        TextView tv_service_name;
        TextView tv_market_price;
        TextView tv_preferential_price;
        TextView tv_distance;

        public SearchServiceViewHolder(View view) {
            super(view);
            iv_header_service = view.findViewById(R.id.iv_header_service);
            tv_service_name = view.findViewById(R.id.tv_service_name);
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
    public void addData(List<SearchResultBean.ServeListBean> data) {
        // Adds more results after the current ones and then refreshes the whole list.
        mData.addAll(data);
        notifyDataSetChanged();
    }


    /**
     * 设置数据
     *
     * @param data 数据
     */
    public void setData(List<SearchResultBean.ServeListBean> data) {
        // Replaces the contents by clearing and copying the items, so the caller's list is not
        // kept.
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
