/*
 * Shows a list of filter names and marks as selected the one whose index matches the current
 * filter position. setData swaps in a new list together with a position, while setFilterPos
 * changes only the selection; both refresh every row. Row clicks go to an optional listener along
 * with the row's layout position.
 */
package com.fenvovio.mine.e06_main.e06_01_main_home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvovio.mine.R;
import com.fenvovio.mine.e06_main.e06_01_main_home.bean.FilterDataHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 适配器
 */

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {
    private Context context;
    private List<FilterDataHelper.FilterData> mDatas = new ArrayList<>();
    private MyItemClickListener mItemClickListener;
    private LayoutInflater inflater;
    /**
     * Compared with each item's getIndex rather than its place in the list, so the selected row is
     * the one whose index equals this value. The default is 0.
     */
    private int filterPos = 0;

    public FilterAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setData(List<FilterDataHelper.FilterData> mData, int filterPos) {
        // Keeps the caller's list itself instead of copying it, so later changes to that list show
        // on the next refresh.
        this.mDatas = mData;
        this.filterPos = filterPos;
        notifyDataSetChanged();
    }

    public void setFilterPos(int filterPos) {
        this.filterPos = filterPos;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(MyItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public void onBindViewHolder(FilterViewHolder holder, int position) {
        FilterDataHelper.FilterData data = mDatas.get(position);

        holder.tvType.setText(data.getName());
        // Both branches set the state, so a recycled row never keeps a stale selection.
        if (filterPos == data.getIndex()) {
            holder.tvType.setSelected(true);
        } else {
            holder.tvType.setSelected(false);
        }
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.mine_item_filter, parent, false);
        FilterViewHolder pundHolder = new FilterViewHolder(view);

        return pundHolder;
    }

    class FilterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvType;

        public FilterViewHolder(View itemView) {
            super(itemView);
            tvType = itemView.findViewById(R.id.tvType);

            // The whole row receives clicks, not only the text.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                // Passes the row's position in the list, which may differ from the item's filter
                // index.
                mItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }

    public interface MyItemClickListener {
        void onItemClick(View view, int postion);
    }
}
