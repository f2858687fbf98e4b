/*
 * Adapter for a list of filter labels in which the label at filterPos is marked selected through
 * setSelected, so the row's state-based styling can show it. setData replaces the labels and the
 * selected index together. A tap on a row passes its position and label to the optional listener;
 * the highlight itself changes only when setData is called again.
 */
package com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_01_home_page.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvovio.neighborhoodlife.R;

import java.util.ArrayList;
import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {

    private List<String> mDatas = new ArrayList<>();
    private MyItemClickListener mItemClickListener; //点击事件

    private Context context;
    private LayoutInflater inflater;
    /**
     * Index of the selected label; a value outside the list, such as -1, leaves every row
     * unselected.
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

    public void setData(List<String> mDatas,int filterPos) {
        // Keeps the caller's list itself, not a copy.
        this.mDatas = mDatas;
        this.filterPos = filterPos;
        notifyDataSetChanged();
    }

    public interface MyItemClickListener {
        void onItemClick(View v, int postion, String item);
    }

    public void setOnItemClickListener(MyItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public void onBindViewHolder(final FilterViewHolder holder, int position) {
        String TypeStr = mDatas.get(position);
        holder.tvType.setText(TypeStr);

        // Both branches run because holders are reused, so a recycled row that was selected is
        // reset.
        if (filterPos == position){
            holder.tvType.setSelected(true);
        } else {
            holder.tvType.setSelected(false);
        }
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.neighborhoodlife_item_filter, parent, false);
        return new FilterViewHolder(view);
    }


    class FilterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvType;

        public FilterViewHolder(View itemView) {
            super(itemView);
            tvType = (TextView) itemView.findViewById(R.id.tvType);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Reads the label from the current list at the row's layout position, so position and
            // label always refer to the same entry.
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(v, getLayoutPosition(), mDatas.get(getLayoutPosition()));
            }
        }
    }
}
