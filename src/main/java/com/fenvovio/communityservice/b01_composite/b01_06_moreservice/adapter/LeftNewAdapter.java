/*
 * Renders the left-hand category column: each MoreServiceBean row shows its kinds name. The row
 * whose position equals selectItem gets a white background and orange text, and every other row
 * gets a light grey background and dark text. Tapping a row only reports the position and bean to
 * the registered LeftNewItemClickListener and does not move the highlight. The caller must call
 * setSelectItem to do that, which rebinds all rows.
 */
package com.fenvovio.communityservice.b01_composite.b01_06_moreservice.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvovio.communityservice.R;
import com.fenvovio.communityservice.b01_composite.b01_06_moreservice.bean.MoreServiceBean;

import java.util.ArrayList;
import java.util.List;

public class LeftNewAdapter extends RecyclerView.Adapter<LeftNewAdapter.LeftNewViewHolder> {

    /**
     * Starts as an empty list so getItemCount returns 0 before any data is set.
     */
    private List<MoreServiceBean> mData = new ArrayList<>();

    private LayoutInflater inflater;
    private Context context;

    public LeftNewAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public List<MoreServiceBean> getData() {
        return mData;
    }

    @Override
    public LeftNewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.communityservice_item_layout_category_left, parent, false);
        return new LeftNewViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list appear on the next
     * bind. The list must not be null, because getItemCount calls size on it.
     */
    public void setData(List<MoreServiceBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final LeftNewViewHolder holder, final int position) {

        final MoreServiceBean bean = mData.get(position);
        holder.tv.setText(bean.getKindsName());

        if (position == selectItem) {
            holder.rl_parent.setBackgroundColor(Color.parseColor("#FFFFFF"));
            holder.tv.setTextColor(Color.parseColor("#FF8900"));
        } else {
            holder.rl_parent.setBackgroundColor(Color.parseColor("#F5F5F5"));
            holder.tv.setTextColor(Color.parseColor("#333333"));
        }

        // A new listener is attached on every bind, replacing the one from this recycled view's
        // earlier bind, and it captures this bind's position and bean. When no listener is
        // registered, taps do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.itemClick(v, position, bean);
                }

            }
        });
    }

    /**
     * 点击列表的监听器
     */
    private LeftNewItemClickListener mItemClickListener;

    /**
     * 设置监听器
     *
     * @param itemClickListener
     */
    public void setOnItemClickListener(LeftNewItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    /**
     * Defaults to 0, so the first row is highlighted before any tap, matching the activity's
     * initial display of the first category's items.
     */
    private int selectItem = 0;

    /**
     * Rebinds every row, because both the old and the new highlighted rows must be redrawn.
     */
    public void setSelectItem(int position) {
        this.selectItem = position;
        notifyDataSetChanged();
    }

    /**
     * Caches the name text and the row's root layout, whose background marks the selected state.
     */
    static class LeftNewViewHolder extends RecyclerView.ViewHolder {
        TextView tv;
        RelativeLayout rl_parent;
        public LeftNewViewHolder(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.item_left_name);
            rl_parent = (RelativeLayout) itemView.findViewById(R.id.rl_parent);
        }
    }

    public interface LeftNewItemClickListener {
        void itemClick(View v, int position, MoreServiceBean bean);
    }

}
