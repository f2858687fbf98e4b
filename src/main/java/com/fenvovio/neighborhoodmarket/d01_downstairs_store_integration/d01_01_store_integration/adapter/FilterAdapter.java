/*
 * Shows shop type filters in a RecyclerView. The entry with id "-1" is labelled 全部, and the row at
 * filterPos is drawn as selected. setData swaps in the caller's list and selected index without
 * notifying the adapter, so the caller must refresh it afterwards. A row tap reports the row's
 * layout position and its type id to the listener set through setOnItemClickListener.
 */
package com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_01_store_integration.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvovio.neighborhoodmarket.R;
import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_01_store_integration.bean.ShopTypeBean;

import java.util.ArrayList;
import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {


    private List<ShopTypeBean> mDatas = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    private MyItemClickListener mItemClickListener;
    /**
     * Index of the selected row; it starts at 0, so the first entry is selected until setData says
     * otherwise.
     */
    private int filterPos = 0;

    public interface MyItemClickListener {
        public void onItemClick(View view, int position, String data);
    }


    public FilterAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setData(List<ShopTypeBean> mDatas, int filterPos) {
        // The list is kept by reference, so later changes the caller makes to it show up on the
        // next bind.
        this.mDatas = mDatas;
        this.filterPos = filterPos;
    }

    public void setOnItemClickListener(MyItemClickListener myItemClickListener) {
        this.mItemClickListener = myItemClickListener;
    }

    @Override
    public void onBindViewHolder(FilterViewHolder holder, int position) {
        ShopTypeBean typeListBean = mDatas.get(position);
        if (("-1").equals(typeListBean.getId())) {
            holder.tv_type.setText("全部");
        } else {
            holder.tv_type.setText(typeListBean.getDdValue());
        }

        // Exactly one row is selected when filterPos is in range, and none otherwise. A tap does
        // not move the selection here; it changes only through setData.
        holder.tv_type.setSelected(filterPos == position);
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewItem = inflater.inflate(R.layout.neighborhoodmarket_item_filter, parent, false);
        return new FilterViewHolder(viewItem);
    }

    class FilterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tv_type;

        public FilterViewHolder(View viewItem) {
            super(viewItem);
            tv_type = (TextView) viewItem.findViewById(R.id.tv_type);
            viewItem.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mItemClickListener != null) {
                // The position reported and the id lookup both use getLayoutPosition, so both
                // refer to the same row as currently laid out. Taps are silently dropped while no
                // listener is set.
                mItemClickListener.onItemClick(view, getLayoutPosition(), mDatas.get(getLayoutPosition()).getId());
            }
        }
    }
}
