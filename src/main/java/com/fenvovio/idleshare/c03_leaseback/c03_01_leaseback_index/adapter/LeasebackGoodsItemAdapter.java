/*
 * Shows the leaseback goods list as RecyclerView rows, each filled from one `RetGoodsBean`. A row
 * shows the image, the top cashback percentage, the name, the discounted price (integer part at
 * normal size, fraction small) and the market price. The buy button is enabled only when stock is
 * above zero. Tapping the row opens the goods detail route with the `goodsId`. Tapping buy copies
 * the item into an `OrderBean`, posts it through `IMClient` under a fixed key, then opens the
 * order route. Data only accumulates: `addData` appends and no method here removes rows.
 */
package com.fenvovio.idleshare.c03_leaseback.c03_01_leaseback_index.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.CustomHtml;
import com.fenvovio.common.g12_scanpay.g12_01_payment.view.ConfirmMoneyView;
import com.fenvovio.idleshare.R;
import com.fenvovio.idleshare.c03_leaseback.c03_01_leaseback_index.bean.GoodsBean;
import com.fenvovio.idleshare.c03_leaseback.c03_01_leaseback_index.bean.OrderBean;
import com.fenvovio.im.IMClient;

import java.util.ArrayList;
import java.util.List;

/**
 * 返租商品列表
 */

public class LeasebackGoodsItemAdapter extends RecyclerView.Adapter<LeasebackGoodsItemAdapter.ItemViewHolder> {

    /**
     * Backing rows for the adapter. The list is created once and only grown through `addData`.
     */
    List<GoodsBean.RetGoodsBean> retGoods = new ArrayList<>();

    /**
     * Appends after the existing rows rather than replacing them, then redraws every row.
     * `ArrayList.addAll` throws `NullPointerException` for a null list.
     */
    public void addData(List<GoodsBean.RetGoodsBean> retGoods) {
        this.retGoods.addAll(retGoods);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return retGoods.size();
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // The row is read by the holder's current adapter position, not by the `position`
        // argument.
        GoodsBean.RetGoodsBean bean = retGoods.get(holder.getAdapterPosition());
        ImageLoader.loadImageView(holder.imageView.getContext(), AppConfig.SERVER_RESOURCE_URL + bean.getPicUri1(), holder.imageView);
        holder.tvBackMoney.setText("最高返现" + bean.getRetLv() + "%");
        holder.tvName.setText(bean.getGoodsName());
        // Splits the formatted price at the literal dot, so the string must contain one. For a
        // formatted value such as 12.50, `s[0]` is 12 (shown at normal size) and `s[1]` is 50
        // (shown small after the dot).
        String[] s = ConfirmMoneyView.formatMoney(bean.getAsPrice()).split("\\.");
        holder.tvPrice.setText(CustomHtml.fromHtml("<font><small>¥</small>" + s[0] + ".<small>" + s[1] + "</small></font>"));
        holder.tvPriceOld.setText("¥" + ConfirmMoneyView.formatMoney(Double.valueOf(bean.getMarketPrice())));
        // Enabled state, text, colour and background are all set in both branches because holders
        // are recycled. A branch that skipped one would keep the previous row's look.
        if (bean.getInvSum() > 0) {
            holder.tvPayNow.setEnabled(true);
            holder.tvPayNow.setText("立即购买");
            holder.tvPayNow.setTextColor(Color.parseColor("#ff8900"));
            holder.tvPayNow.setBackgroundResource(R.drawable.idleshare_shape_c03_01_item_pay_bg);
        } else {
            holder.tvPayNow.setEnabled(false);
            holder.tvPayNow.setText("暂时缺货");
            holder.tvPayNow.setTextColor(Color.parseColor("#999999"));
            holder.tvPayNow.setBackgroundResource(R.drawable.idleshare_shape_c03_01_item_pay_bg_enable);
        }
        // Listeners are reassigned on every bind so each click uses the bean of the row now shown,
        // not one from an earlier bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 货品详情
                Postcard postcard = ARouter.getInstance().build("/c03/02/goodsDetail");
                postcard.withString("goodsId", bean.getGoodsId());
                postcard.navigation();
            }
        });
        holder.tvPayNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the order payload from this row. `price` gets the market price, not the
                // `asPrice` shown in `tvPrice`.
                OrderBean orderBean = new OrderBean();
                orderBean.goodsId = bean.getGoodsId();
                orderBean.pic = bean.getPicUri1();
                orderBean.name = bean.getGoodsName();
                orderBean.leaseback = bean.getRetLv();
                orderBean.price = bean.getMarketPrice();
                orderBean.sendType = bean.getDeliverType();
                orderBean.sendMoney = bean.getDeliverMoney();
                orderBean.sum = bean.getInvSum();
                // The payload is posted before navigation. The key string must match the one its
                // receiver listens for.
                IMClient.getInstance().post("leasebackGoodsBean", orderBean);
                // 进入订单页
                ARouter.getInstance().build("/c03/03/orderDetail").navigation();
            }
        });
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with a null root, so the layout's root-level layout_* attributes are not
        // applied.
        return new ItemViewHolder(View.inflate(parent.getContext(), R.layout.idleshare_item_c03_01_goods_item, null));
    }

    /**
     * Looks up the six row views once per holder so binding does not repeat `findViewById`.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView tvBackMoney;
        TextView tvName;
        TextView tvPrice;
        TextView tvPriceOld;
        TextView tvPayNow;

        public ItemViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_pic);
            tvBackMoney = (TextView) itemView.findViewById(R.id.tv_back_money);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            tvPriceOld = (TextView) itemView.findViewById(R.id.tv_price_old);
            tvPayNow = (TextView) itemView.findViewById(R.id.tv_pay_now);
        }
    }

}
