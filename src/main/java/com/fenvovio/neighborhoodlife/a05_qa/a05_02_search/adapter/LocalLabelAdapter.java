/*
 * Shows search history labels below a header view supplied by the caller, so adapter position 0 is
 * the header and positions 1..n map to list indexes 0..n-1. getItemViewType picks the header type
 * for position 0. onCreateViewHolder wraps the caller's header view for that type and inflates a
 * label row otherwise, and onBindViewHolder fills only label rows. Taps are reported with the list
 * index, not the adapter position.
 */
package com.fenvovio.neighborhoodlife.a05_qa.a05_02_search.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.neighborhoodlife.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：搜索历史标签适配器，首项为头部视图
 */
public class LocalLabelAdapter extends RecyclerView.Adapter<LocalLabelAdapter.LocalLabelViewHolder> {


    private List<String> mDatas = new ArrayList<>();
    private Context context;
    private View headerView;
    private LayoutInflater inflater;

    public LocalLabelAdapter(Context context, View headerView) {
        this.context = context;
        this.headerView = headerView;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header, so an empty list still gives a count of 1 and the header
        // stays visible.
        return mDatas.size() + 1;
    }

    public void setDatas(List<String> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    public void setOnBtnClickListener(OnBtnClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull LocalLabelViewHolder holder, final int pos) {
        int type = getItemViewType(pos);
        if (type == AppConfig.TYPE_NORMAL) {
            // Shift past the header: adapter position 3 becomes list index 2, and this index is
            // what the listener receives.
            final int position = pos - 1;
            final String label = mDatas.get(position);
            holder.tvLabel.setText(label);
            holder.tvLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onBtnItemClick(v, position);
                    }
                }
            });
        }
    }

    private OnBtnClickListener mItemClickListener;

    public interface OnBtnClickListener {
        void onBtnItemClick(View view, int pos);
    }

    class LocalLabelViewHolder extends RecyclerView.ViewHolder {
        TextView tvLabel;

        public LocalLabelViewHolder(View itemView) {
            super(itemView);
            tvLabel = itemView.findViewById(R.id.tvLabel);
        }
    }

    @NonNull
    @Override
    public LocalLabelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LocalLabelViewHolder viewHolder;
        if (viewType == AppConfig.TYPE_HEADER) {
            // The header holder wraps the caller's view as is; onBindViewHolder never touches its
            // tvLabel.
            viewHolder = new LocalLabelViewHolder(headerView);
        } else {
            View view = inflater.inflate(R.layout.neighborhoodlife_item_label_search, parent, false);
            viewHolder = new LocalLabelViewHolder(view);
        }
        return viewHolder;
    }

    /**
     * 区分头部(8001), 内容(8000)
     */
    @Override
    public int getItemViewType(int position) {
        return (position == 0) ? AppConfig.TYPE_HEADER : AppConfig.TYPE_NORMAL;
    }

}
