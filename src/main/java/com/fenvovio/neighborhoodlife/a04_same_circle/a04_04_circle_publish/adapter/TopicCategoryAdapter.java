/*
 * RecyclerView adapter showing a list of CircleTopic names as selectable rows. The row at
 * selectItem gets the highlight colours and all other rows get the plain ones. A tap reports the
 * row's position and circle id to the listener set through setOnItemClickListener.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_04_circle_publish.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_04_circle_publish.bean.CircleTopic;

import java.util.ArrayList;
import java.util.List;

public class TopicCategoryAdapter extends RecyclerView.Adapter<TopicCategoryAdapter.TopicCategoryViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts as an empty list so binding and counting work before setData. setData stores the
     * caller's list itself, not a copy.
     */
    private List<CircleTopic> mData = new ArrayList<>();
    private TopicCategoryItemClickListener mItemClickListener;

    /**
     * Index of the highlighted row; -1 matches no position, so no row is highlighted.
     */
    private int selectItem = -1;

    public TopicCategoryAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Passing null is allowed, since getItemCount then returns 0 and no row is bound.
     */
    public void setData(List<CircleTopic> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public List<CircleTopic> getData() {
        return mData;
    }

    @Override
    public TopicCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.neighborhoodlife_item_dialog_circle_category, parent, false);
        return new TopicCategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TopicCategoryViewHolder holder, final int position) {
        // The guard skips binding when the list is empty.
        if (mData.size() > 0) {
            final CircleTopic category = mData.get(position);
            if (position == selectItem) {
                holder.itemView.setBackgroundColor(Color.parseColor("#FFF1E0"));
                holder.tv_category.setTextColor(Color.parseColor("#FF8900"));
            } else {
                holder.itemView.setBackgroundColor(Color.parseColor("#F5F5F5"));
                holder.tv_category.setTextColor(Color.parseColor("#999999"));
            }
            holder.tv_category.setText(category.getCircleName());
            // The listener keeps the position and category from this bind. A later data change
            // without a rebind would report stale values.
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(view, position, category.getCircleId());
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * No notify is called here, so the caller must refresh the adapter for the new highlight to
     * show.
     */
    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    public void setOnItemClickListener(TopicCategoryItemClickListener listener) {
        mItemClickListener = listener;
    }

    public interface TopicCategoryItemClickListener {

        void onItemClick(View v, int position, String circleId);
    }

    public class TopicCategoryViewHolder extends RecyclerView.ViewHolder {
        TextView tv_category;

        public TopicCategoryViewHolder(View itemView) {
            super(itemView);
            tv_category = itemView.findViewById(R.id.tv_category);
        }
    }
}
