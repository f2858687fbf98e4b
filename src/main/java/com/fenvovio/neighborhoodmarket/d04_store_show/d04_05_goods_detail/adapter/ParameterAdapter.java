/*
 * Shows a goods item's parameters as name/value rows, one row per PropJsonBean. The list comes
 * from the constructor or from setData, and setData redraws every row.
 */
package com.fenvovio.neighborhoodmarket.d04_store_show.d04_05_goods_detail.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.fenvovio.neighborhoodmarket.R;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_05_goods_detail.bean.SpecialGoodsDetail;
import com.fenvovio.neighborhoodmarket.utils.BaseHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 描    述：商品参数的适配器
 */

public class ParameterAdapter extends RecyclerView.Adapter<ParameterAdapter.ItemHolder> {


    /**
     * The constructor replaces this empty list with the reference it is given, so rows are read
     * from the caller's own list.
     */
    private List<SpecialGoodsDetail.PropJsonBean> mData = new ArrayList<>();

    public ParameterAdapter(List<SpecialGoodsDetail.PropJsonBean> data) {
        this.mData = data;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Swaps in a whole new list and redraws all rows, without reporting which items changed.
     */
    public void setData(List<SpecialGoodsDetail.PropJsonBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        // The position stays within the current list because getItemCount reads the same list. The
        // name fills tv_key and the value fills tv_value.
        SpecialGoodsDetail.PropJsonBean bean = mData.get(position);
        holder.setText(R.id.tv_key,bean.getName());
        holder.setText(R.id.tv_value,bean.getValue());
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Because the row is inflated with no parent, the layout_* attributes on the row's root
        // are not applied.
        return new ItemHolder(View.inflate(parent.getContext(), R.layout.neighborhoodmarket_item_d04_05_parameter, null));
    }


    public static class ItemHolder extends BaseHolder {
        public ItemHolder(View view) {
            super(view);
        }
    }

}
