/*
 * Lists the items inside one card's detail, with one row per ItemListBean showing its name, use
 * count, market price and remarks.
 */
package com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_05_vipcard_detail.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.fenvovio.neighborhoodmarket.R;
import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_05_vipcard_detail.bean.VipCardDetailBean;
import com.fenvovio.neighborhoodmarket.utils.BaseHolder;

import java.util.List;

public class VipCardDetailitemAdapter extends RecyclerView.Adapter<VipCardDetailitemAdapter.ViewHolder> {

    private List<VipCardDetailBean.ItemListBean> mdatas;

    public VipCardDetailitemAdapter(List<VipCardDetailBean.ItemListBean> mdatas) {
        // The given list is kept as is and must be non-null, because getItemCount reads its size.
        this.mdatas = mdatas;
    }

    @Override
    public int getItemCount() {
        return mdatas.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        VipCardDetailBean.ItemListBean itemListBean = mdatas.get(position);
        holder.setText(R.id.tv_left, itemListBean.getItemName());
        // The count is formatted with %s, so a total that prints as 5 shows as 5次.
        holder.setText(R.id.tv_count, String.format("%s次", itemListBean.getProtocolTotalSum()));
        // Likewise a market price that prints as 30 shows as 原价¥30, since no rounding or decimals
        // are added here.
        holder.setText(R.id.tv_price, String.format("原价¥%s", itemListBean.getMarketPrice()));
        holder.setText(R.id.tv_right, itemListBean.getItemRemarks());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(View.inflate(parent.getContext(), R.layout.neighborhoodmarket_item_vipcard_detail_item, null));
    }

    static class ViewHolder extends BaseHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
