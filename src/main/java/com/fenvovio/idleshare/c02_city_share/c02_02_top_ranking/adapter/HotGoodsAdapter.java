/*
 * Binds a list of hot goods entries into RecyclerView rows, each showing a picture with a degree
 * tag, the name, a delivery label, a neighbour badge, extra services, rent, deposit, share index
 * and a medal for places one to three. setData replaces the list and addData appends to it, and
 * both call notifyDataSetChanged so every visible row is bound again. onCreateViewHolder inflates
 * a row and MyViewHolder looks up its views once, after which onBindViewHolder fills them from the
 * item at that position. A tap on a row passes that item's goods id and goods type to the
 * registered listener.
 */
package com.fenvovio.idleshare.c02_city_share.c02_02_top_ranking.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.common.g12_scanpay.g12_01_payment.view.ConfirmMoneyView;
import com.fenvovio.idleshare.R;
import com.fenvovio.idleshare.c02_city_share.c02_02_top_ranking.bean.GoodsInfoBean;

import java.util.ArrayList;
import java.util.List;

public class HotGoodsAdapter extends RecyclerView.Adapter<HotGoodsAdapter.MyViewHolder> {

    /**
     * Receives row taps; it has to be set before any row is tapped, because the click handler
     * calls it directly.
     */
    private OnItemClickListener onItemClickListener;
    /**
     * Items in display order; setData and addData copy the caller's elements into this list, so
     * later changes to the caller's list are not seen here.
     */
    private List<GoodsInfoBean.GoodsListBean> mDatas = new ArrayList<>();
    /**
     * Rewritten on every bind before it is read, so it only carries the label of the row being
     * bound.
     */
    private String deliveryLabel = "";


    /**
     * 添加数据.
     */
    public void addData(List<GoodsInfoBean.GoodsListBean> datas) {
        // New items go after the existing ones, and the whole list is redrawn rather than only the
        // inserted range.
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * 设置数据.
     */
    public void setData(List<GoodsInfoBean.GoodsListBean> mDatas) {
        // Clearing first makes this a replace instead of an append.
        this.mDatas.clear();
        this.mDatas.addAll(mDatas);
        notifyDataSetChanged();
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        GoodsInfoBean.GoodsListBean bean = mDatas.get(position);
        // With no picture the degree tag is hidden and ivPic is cleared, so a recycled row does
        // not keep the previous item's image.
        if (bean.getPicUri1() == null) {
            holder.ivPic.setImageDrawable(null);
            holder.tvColor.setVisibility(View.GONE);
        } else {
            // The stored picture path is relative and is prefixed with the server resource URL to
            // form the address to load.
            ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + bean.getPicUri1(), holder.ivPic);
            holder.tvColor.setVisibility(View.VISIBLE);
            holder.tvColor.setText(bean.getDegree());
        }
        holder.tvGoodsName.setText(bean.getGoodsName());
        // A deliver type of 0 means pick-up; any other value is shown as delivery.
        if (bean.getDeliverType() == 0) {
            deliveryLabel = "  自提";
        } else {
            deliveryLabel = "  配送";
        }
        holder.setShippingMethod(deliveryLabel);
        // Only the value 1 shows the badge; every other value hides it, which also resets a
        // recycled row.
        if (bean.getIsNeighbour() == 1) {
            holder.ivNeighborhood.setVisibility(View.VISIBLE);
        } else {
            holder.ivNeighborhood.setVisibility(View.GONE);
        }

        // Each service is followed by two spaces, so ["A", "B"] is shown as "附加服务： A  B  ".
        if (bean.getServiceExtList().isEmpty()) {
            holder.tvAdditionalServices.setText("附加服务： 暂无");
        } else {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < bean.getServiceExtList().size(); i++) {
                sb.append(bean.getServiceExtList().get(i));
                sb.append("  ");
            }
            String serviceExt = sb.toString();
            holder.tvAdditionalServices.setText("附加服务： " + serviceExt);
        }

        holder.setRent(bean.getRent());
        holder.setDeposit(bean.getDeposit());
        holder.tvIndex.setText("共享指数:  " + bean.getIndexNumber());

        // Hidden first so that a sortNum outside 1 to 3 shows no medal, even on a row recycled
        // from a top-three item.
        holder.ivRanking.setVisibility(View.GONE);
        if (bean.getSortNum() == 1) {
            holder.ivRanking.setVisibility(View.VISIBLE);
            holder.ivRanking.setBackgroundResource(R.drawable.idleshare_first_place);
        } else if (bean.getSortNum() == 2) {
            holder.ivRanking.setVisibility(View.VISIBLE);
            holder.ivRanking.setBackgroundResource(R.drawable.idleshare_second_place);
        } else if (bean.getSortNum() == 3) {
            holder.ivRanking.setVisibility(View.VISIBLE);
            holder.ivRanking.setBackgroundResource(R.drawable.idleshare_third_place);
        }
        // Copied into final locals so the new listener attached on each bind captures this item's
        // values and not those of an earlier one.
        final String goodsId = bean.getGoodsId();
        final int goodsType = bean.getGoodsType();
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onClick(goodsId,goodsType);
            }
        });

    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context appContext = parent.getContext();
        // Inflated against the parent for its layout params but not attached, because RecyclerView
        // adds the view itself.
        View view = LayoutInflater.from(appContext).inflate(R.layout.idleshare_c02_02_rv, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {


        ImageView ivRanking;
        ImageView ivPic;
        TextView tvGoodsName, tvColor;
        TextView tvShippingMethod;
        ImageView ivNeighborhood;
        TextView tvAdditionalServices;
        TextView tvRent;
        TextView tvDeposit;
        TextView tvIndex;

        public MyViewHolder(View itemView) {
            super(itemView);
            ivRanking = (ImageView) itemView.findViewById(R.id.iv_ranking);
            ivPic = (ImageView) itemView.findViewById(R.id.iv_goods);
            tvGoodsName = (TextView) itemView.findViewById(R.id.goodsName);
            tvColor = (TextView) itemView.findViewById(R.id.the_color);
            tvShippingMethod = (TextView) itemView.findViewById(R.id.shippingMethod);
            ivNeighborhood = (ImageView) itemView.findViewById(R.id.ivNeighborhood);
            tvAdditionalServices = (TextView) itemView.findViewById(R.id.additionalServices);
            tvIndex = (TextView) itemView.findViewById(R.id.idleshareIndex);
            tvRent = (TextView) itemView.findViewById(R.id.rent);
            tvDeposit = (TextView) itemView.findViewById(R.id.deposit);
        }


        /**
         * 设置保证金
         *
         * @param priceString 保证金金额
         */
        public void setDeposit(double priceString) {
            // The formatted amount is split at the dot, so it must contain one or price[1] throws;
            // if it were "12.50", price would be ["12", "50"].
            String[] price = ConfirmMoneyView.formatMoney(priceString).split("\\.");

            String amount = "<font>押金：  ¥ " + price[0] + "." + price[1] + "</font>";
            tvDeposit.setText(Html.fromHtml(amount));
        }


        /**
         * 设置租金
         *
         * @param priceString 租金价格
         */
        public void setRent(double priceString) {
            // The yuan sign is drawn small, the integer part and the dot big, and the fraction
            // normal, followed by the per-day suffix.
            String[] price = ConfirmMoneyView.formatMoney(priceString).split("\\.");

            String amount = "<font><small>¥</small><big>" + price[0] + ".</big>" + price[1] + "/天</font>";
            tvRent.setText(Html.fromHtml(amount));
        }

        /**
         * 配送方式
         *
         * @param shippingMethod 配送方式文字
         */
        public void setShippingMethod(String shippingMethod) {
            // Html.fromHtml renders the label passed in the colour set by the font tag after the
            // fixed prefix.
            String text = "配送方式:  <font color='#50d7ac'>" + shippingMethod + "</font>";
            tvShippingMethod.setText(Html.fromHtml(text));
        }
    }

    /**
     * Called with the goods id and goods type of the row that was tapped.
     */
    public interface OnItemClickListener {
        void onClick(String goodsId, int goodsType);
    }
}
