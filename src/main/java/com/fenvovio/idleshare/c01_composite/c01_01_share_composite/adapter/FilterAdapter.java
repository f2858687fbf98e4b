/*
 * Shows filter options as a list of strings and highlights the one at filterPos by marking its row
 * selected. setData stores the list and the selected index but does not notify the RecyclerView,
 * so the caller must call a notify method afterwards for the rows to change. Taps report the row
 * position and its text to MyItemClickListener; the adapter does not move the highlight itself.
 */
package com.fenvovio.idleshare.c01_composite.c01_01_share_composite.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvovio.idleshare.R;

import java.util.ArrayList;
import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {

    private List<String> mDatas = new ArrayList<>();
    private Context context;
    private MyItemClickListener mItemClickListener;
    private LayoutInflater inflater;
    /**
     * Index of the highlighted row; a value outside the list, such as -1, leaves every row
     * unselected.
     */
    private int filterPos = 0;

    public FilterAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 获取数据量
     */
    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setData(List<String> dataList, int filterPos) {
        // Stores the caller's list by reference; a null list would make getItemCount throw.
        mDatas = dataList;
        this.filterPos = filterPos;
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(FilterViewHolder holder, int position) {

        String pos = mDatas.get(position);
        holder.tvType.setText(pos);
        // The selected state is set on every bind, to both true and false, so a recycled row never
        // keeps an old highlight.
        holder.tvType.setSelected(filterPos == position);
    }


    /**
     * 创建ViewHolder
     */
    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.idleshare_item_filter, parent, false);
        return new FilterViewHolder(view);

    }

    class FilterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tvType;

        public FilterViewHolder(View itemView) {
            super(itemView);

            tvType = (TextView) itemView.findViewById(R.id.tv_type);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                // Position and text are read at click time, so they match the row as it is
                // currently laid out.
                mItemClickListener.onItemClick(v, getLayoutPosition(), mDatas.get(getLayoutPosition()));
            }
        }

    }

    public interface MyItemClickListener {
        void onItemClick(View view, int position, String filterTxt);
    }
}
