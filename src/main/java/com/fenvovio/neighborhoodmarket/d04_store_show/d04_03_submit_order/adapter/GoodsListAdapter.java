/*
 * Shows an order's goods as rows with a picture, name, count and price, where the yen sign and
 * decimals are smaller than the whole part. setdata replaces the list and addData appends to it;
 * both redraw every row.
 */
package com.fenvovio.neighborhoodmarket.d04_store_show.d04_03_submit_order.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.fenvovio.baselibrary.util.CustomHtml;
import com.fenvovio.common.g12_scanpay.g12_01_payment.view.ConfirmMoneyView;
import com.fenvovio.neighborhoodmarket.R;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_03_submit_order.bean.SubmitGoodsBean;
import com.fenvovio.neighborhoodmarket.utils.BaseHolder;

import java.util.ArrayList;
import java.util.List;

public class GoodsListAdapter extends RecyclerView.Adapter<GoodsListAdapter.ViewHolder> {

    private List<SubmitGoodsBean> mDatas = new ArrayList<>();

    public void setdata(List<SubmitGoodsBean> data) {
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(List<SubmitGoodsBean> data){
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SubmitGoodsBean bean = mDatas.get(position);

        holder.setImages(R.id.iv_pic, bean.getPic());
        holder.setText(R.id.tv_name, bean.getName());
        holder.setText(R.id.tv_count, String.format("数量：%s", bean.getCount()));

        String money = ConfirmMoneyView.formatMoney(bean.getPrice());
        // Splits the formatted price at its decimal point, so it relies on formatMoney's output
        // containing one. If it returned "12.50", the row shows a small ¥, "12." at normal size
        // and a small "50".
        String prices[] = money.split("\\.");
        StringBuilder builder = new StringBuilder();
        builder.append("<font><small>").append("¥").append("</small>").append(prices[0] + ".")
                .append("<small>").append(prices[1]).append("</small></font>");

        holder.setText(R.id.tv_item_total, CustomHtml.fromHtml(builder.toString()));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(View.inflate(parent.getContext(), R.layout.neighborhoodmarket_item_d04_03_goods_list, null));
    }

    static class ViewHolder extends BaseHolder {
        public ViewHolder(View view) {
            super(view);
        }
    }
}
