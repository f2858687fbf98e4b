/*
 * Shows the yellow pages categories as a vertical list of check boxes, one row per
 * YellowPagesBean, with only the row at selectedPosition checked. A click on a row only reports
 * its item view and position to the registered listener. The selection changes when the owner
 * calls setSelect, which rebinds every row so the old row unchecks and the new one checks.
 */
package com.fenvovio.neighborhoodlife.a05_qa.a05_08_yellow_pages.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.fenvovio.baselibrary.base.BaseViewHolder;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a05_qa.a05_08_yellow_pages.bean.YellowPagesBean;

import java.util.ArrayList;
import java.util.List;

public class LeftAdapter extends RecyclerView.Adapter<LeftAdapter.LeftViewHolder> {
    private Context                          context;           // 上下文
    private List<YellowPagesBean>            mDatas        = new ArrayList<>();
    private OnItemClickListener              mItemClickListener;// 点击监听
    /**
     * Index of the checked row. It starts at 0, so the first category is checked until setSelect
     * is called, and a value outside the list checks no row.
     */
    private int                              selectedPosition = 0;
    private LayoutInflater                   inflater;

    public LeftAdapter(Context context, List<YellowPagesBean> mDatas) {
        this.context = context;
        // The caller's list replaces the empty default by reference, so each bind shows whatever
        // that list holds at that moment.
        this.mDatas = mDatas;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * A full notifyDataSetChanged is used because two rows change, the old checked one and the new
     * one, and the adapter keeps no record of which row was checked before.
     */
    public void setSelect(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull LeftViewHolder holder, final int position) {
        YellowPagesBean bean = mDatas.get(position);
        holder.tvYellowPagesLeft.setText(bean.getKindsName());
        if (selectedPosition == position) {
            //修改UI
            holder.tvYellowPagesLeft.setChecked(true);
        } else {
            holder.tvYellowPagesLeft.setChecked(false);
        }
        // The listener captures the position at bind time, and any data change rebinds the rows
        // and so refreshes it. With no listener registered, clicks do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @NonNull
    @Override
    public LeftViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.neighborhoodlife_item_yellow_pages_left, parent, false);
        return new LeftViewHolder(view);
    }

    class LeftViewHolder extends BaseViewHolder {
        View     itemView;
        CheckBox tvYellowPagesLeft;

        public LeftViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            tvYellowPagesLeft = itemView.findViewById(R.id.tvYellowPagesLeft);
        }
    }
}
