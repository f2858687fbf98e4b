/*
 * Binds a list of label strings to RecyclerView rows, one TextView per label inflated from the
 * shared label item layout. The owner replaces the whole list with setDatas, which redraws every
 * row, and registers one OnBtnClickListener. Each row's tap is forwarded to that listener with the
 * row's position, so the owner can look the label up in its own list.
 */
package com.fenvovio.neighborhoodlife.a05_qa.a05_02_search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvovio.neighborhoodlife.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：热门标签适配器
 */
public class HotLabelAdapter extends RecyclerView.Adapter<HotLabelAdapter.HotLabelViewHolder> {


    /**
     * Holds the list passed to setDatas itself rather than a copy, so it starts empty and later
     * changes by the owner appear after the next notify.
     */
    private List<String> mDatas = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;

    public HotLabelAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setDatas(List<String> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    public void setOnBtnClickListener(OnBtnClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public void onBindViewHolder(final HotLabelViewHolder holder, final int position) {
        final String label = mDatas.get(position);
        holder.tvLabel.setText(label);
        holder.tvLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before a listener is registered are dropped; the position is the one
                // captured at bind time, which equals the list index because this adapter has no
                // header.
                if (mItemClickListener != null) {
                    mItemClickListener.onBItemClick(v, position);
                }
            }
        });
    }

    private OnBtnClickListener mItemClickListener;

    public interface OnBtnClickListener {
        void onBItemClick(View view, int pos);
    }

    class HotLabelViewHolder extends RecyclerView.ViewHolder {
        TextView tvLabel;

        public HotLabelViewHolder(View itemView) {
            super(itemView);
            tvLabel = itemView.findViewById(R.id.tvLabel);
        }
    }

    @Override
    public HotLabelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.neighborhoodlife_item_label_search, parent, false);
        return new HotLabelViewHolder(view);
    }
}
