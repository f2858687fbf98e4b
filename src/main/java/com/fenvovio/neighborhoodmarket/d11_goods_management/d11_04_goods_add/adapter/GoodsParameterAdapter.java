/*
 * Lists a goods item's parameters as key and value rows, one row per PropJsonBean showing its name
 * and value.
 */
package com.fenvovio.neighborhoodmarket.d11_goods_management.d11_04_goods_add.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvovio.baselibrary.widget.AutoTextView;
import com.fenvovio.neighborhoodmarket.R;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_04_goods_add.bean.GoodsInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 参数
 */
public class GoodsParameterAdapter extends RecyclerView.Adapter<GoodsParameterAdapter.GoodsParameterViewHolder> {

    /**
     * setData can set this to null, and getItemCount then reports zero rows.
     */
    private List<GoodsInfoBean.PropJsonBean> mData = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;

    public GoodsParameterAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public void setData(List<GoodsInfoBean.PropJsonBean> list) {
        // Only the reference is swapped and no notify call is made, so rows already on screen stay
        // as they are until the adapter is refreshed elsewhere.
        this.mData = list;
    }

    @Override
    public void onBindViewHolder(GoodsParameterViewHolder holder, int position) {

        // With an empty list nothing is written to the holder; getItemCount returns the list size,
        // so this case arises only if the list shrinks between counting and binding.
        if (mData.size() > 0) {
            GoodsInfoBean.PropJsonBean bean = mData.get(position);
            holder.tv_key.setText(bean.getName());
            holder.tv_value.setText(bean.getValue());
        }

    }

    @Override
    public GoodsParameterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.neighborhoodmarket_item_d11_04_parameter, parent, false);
        return new GoodsParameterViewHolder(view);
    }

    public class GoodsParameterViewHolder extends RecyclerView.ViewHolder {
        TextView tv_key;
        /**
         * The value cell is the library's AutoTextView, filled through the same setText call as
         * the key.
         */
        AutoTextView tv_value;

        public GoodsParameterViewHolder(View itemView) {
            super(itemView);
            tv_key = (TextView) itemView.findViewById(R.id.tv_key);
            tv_value = (AutoTextView) itemView.findViewById(R.id.tv_value);
        }
    }
}
