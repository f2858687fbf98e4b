/*
 * RecyclerView adapter showing search tips as rows with a name and a district-plus-address line,
 * and passing taps to a listener as the backing list and the row index. Rows only accumulate
 * through setTipList unless cleanTipList empties them or the refresh flag replaces them. Every
 * change triggers a full notifyDataSetChanged.
 */
package com.fenvovio.common.g05_location.g05_02_search.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.services.help.Tip;
import com.fenvovio.baselibrary.R;

import java.util.ArrayList;
import java.util.List;

public class InputTipsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter owns this list; incoming tips are copied in with addAll instead of keeping the
     * caller's list.
     */
    private List<Tip> mTipList = new ArrayList<>();

    private OnItemClick mClickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(View.inflate(parent.getContext(), R.layout.item_common_location_find, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        Tip tip = mTipList.get(position);

        viewHolder.tvPoi.setText(tip.getName());
        // District and address are joined with no separator.
        viewHolder.tvAddress.setText(tip.getDistrict() + tip.getAddress());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    // The listener gets the adapter's own list, not a copy, so a later clear or
                    // refresh changes what it holds. The position is the one captured when the row
                    // was bound.
                    mClickListener.click(mTipList, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mTipList.size();
    }

    /**
     * 清空数据
     */
    public void cleanTipList() {
        mTipList.clear();
        notifyDataSetChanged();
    }

    public void setTipList(List<Tip> mPoiBeanList) {
        this.mTipList.addAll(mPoiBeanList);
        notifyDataSetChanged();
    }

    /**
     * True clears old rows first, so the list is replaced; false appends like the one-argument
     * version.
     */
    public void setTipList(List<Tip> mPoiBeanList, boolean isRefresh) {
        if (isRefresh) {
            mTipList.clear();
        }
        this.mTipList.addAll(mPoiBeanList);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClick clickListener) {
        this.mClickListener = clickListener;
    }

    public interface OnItemClick {
        void click(List<Tip> poiBeanList, int position);
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvPoi, tvAddress;

        public ViewHolder(View itemView) {
            super(itemView);
            tvPoi = itemView.findViewById(R.id.tv_item_location_find_title);
            tvAddress = itemView.findViewById(R.id.tv_item_location_find_address);
        }
    }
}
