/*
 * Shows a list of hot-search entries in a RecyclerView, one row per HotSearchBean, with only the
 * kind name written into each row. setData replaces the whole list. onCreateViewHolder inflates
 * the row and caches its title view in the holder, and onBindViewHolder reads the entry at the
 * bound position.
 */
package com.fenvovio.idleshare.c04_search.c04_01_search_page.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvovio.idleshare.R;
import com.fenvovio.idleshare.c04_search.c04_01_search_page.bean.HotSearchBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 热搜显示适配器
 *
 */
@Deprecated
public class HotSearchAdapter extends RecyclerView.Adapter<HotSearchAdapter.ViewHolder> {

    private Context context;
    private List<HotSearchBean> mData;

    public HotSearchAdapter(Context context) {
        mData = new ArrayList<>();
        this.context = context;
    }

    /**
     * Keeps the caller's list itself rather than a copy and does not notify the RecyclerView, so
     * the caller must call a notify method afterward. Passing null makes getItemCount throw.
     */
    public void setData(List<HotSearchBean> data) {
        this.mData = data;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.idleshare_item_layout_wish_hot, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.tv_hot_title = (TextView) view.findViewById(R.id.tv_share_title);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.tv_hot_title.setText(mData.get(position).getKindsName());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_hot_title;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
