/*
 * Shows a list of filter labels, marks one of them as selected and reports taps to a registered
 * listener. setData swaps in the caller's list reference and the selected index, but it does not
 * notify observers, so the caller must refresh the adapter afterwards. Each row's click goes
 * through the view holder, which passes the row's position and label to MyItemClickListener.
 */
package com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_03_goods_searchresult.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvovio.neighborhoodmarket.R;

import java.util.ArrayList;
import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {

    /**
     * Starts empty so getItemCount returns 0 before setData is called; after setData this holds
     * the caller's list itself, so later changes to that list show here.
     */
    private List<String> mDatas = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    /**
     * Index of the highlighted label, 0 by default; a value outside the list range leaves no row
     * selected.
     */
    private int filterPos = 0;
    private MyItemClickListener mItemClickListener;

    public FilterAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * 设置数据
     *
     * @param data 数据
     */
    public void setData(List<String> data, int pos) {
        mDatas = data;
        filterPos = pos;
    }

    /**
     * 设置点击事件
     *
     * @param listener listener
     */
    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(FilterViewHolder holder, int position) {
        String info = mDatas.get(position);
        holder.tvType.setText(info);
        // Every bind sets the selected state explicitly, so a recycled holder loses an old
        // highlight; with filterPos 2, only position 2 is selected.
        holder.tvType.setSelected(filterPos == position);
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.neighborhoodmarket_item_filter, parent, false);
        return new FilterViewHolder(view);
    }

    class FilterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tvType;

        public FilterViewHolder(View view) {
            super(view);
            tvType = view.findViewById(R.id.tv_type);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                // The layout position is read at click time, so the label passed is the one in the
                // list at that moment.
                mItemClickListener.onItemClick(v, getLayoutPosition(), mDatas.get(getLayoutPosition()));
            }
        }
    }

    public interface MyItemClickListener {
        void onItemClick(View v, int pos, String info);
    }

}
