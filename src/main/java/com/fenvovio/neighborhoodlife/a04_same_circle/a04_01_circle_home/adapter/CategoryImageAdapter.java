/*
 * Binds a list of CircleHome entries into rows that each show an avatar and a name, and passes
 * taps back to a listener set through setOnItemClickListener. The row's openType decides how it is
 * drawn. Type 0 rows at positions 0 and 1 get a fixed label and an avatar or the default picture.
 * Type 1 rows load the server avatar and show the circle name. Type -1 rows show the bundled
 * "more" drawable. setData replaces the whole list and rebinds every row.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_01_circle_home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.widget.CircleImageView;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_01_circle_home.bean.CircleHome;

import java.util.ArrayList;
import java.util.List;

public class CategoryImageAdapter extends RecyclerView.Adapter<CategoryImageAdapter.CircleHeadViewHolder> {

    /**
     * Starts empty so binding works before setData. setData swaps in the caller's list reference,
     * so getData returns that same list.
     */
    private List<CircleHome> mData = new ArrayList<>();

    private LayoutInflater inflater;

    private Context context;

    private CategoryImageItemClickListener mItemClickListener;

    public CategoryImageAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list rather than copying it. A null list makes getItemCount report 0
     * rows.
     */
    public void setData(List<CircleHome> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public List<CircleHome> getData() {
        return mData;
    }

    @Override
    public CircleHeadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.neighborhoodlife_item_a04_01_circle_category, parent, false);
        return new CircleHeadViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CircleHeadViewHolder holder, final int position) {
        if (mData.size() > 0) {
            final CircleHome circleHome = mData.get(position);
            int openType = circleHome.getOpenType();
            // Type 0 rows are handled only at positions 0 and 1, where a fixed label replaces the
            // circle name.
            if (openType == 0) {
                if (position == 0) {
                    // An empty avatar path falls back to the bundled default picture. Otherwise
                    // the path is appended to SERVER_RESOURCE_URL, so "a/b.png" is loaded from
                    // SERVER_RESOURCE_URL + "a/b.png".
                    if (TextUtils.isEmpty(circleHome.getCircleAvatarUri())) {
                        holder.iv_circle_head.setImageResource(R.drawable.common_default_pic);
                    } else {
                        ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + circleHome.getCircleAvatarUri(), holder.iv_circle_head);
                    }

                    holder.tv_circle_name.setText("我的同行");
                } else if (position == 1) {
                    if (TextUtils.isEmpty(circleHome.getCircleAvatarUri())) {
                        holder.iv_circle_head.setImageResource(R.drawable.common_default_pic);
                    } else {
                        ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + circleHome.getCircleAvatarUri(), holder.iv_circle_head);
                    }

                    holder.tv_circle_name.setText("同龄圈子");
                }
            } else if (openType == 1) {
                // Type 1 rows skip the empty-path check, so an empty path loads from
                // SERVER_RESOURCE_URL alone.
                ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + circleHome.getCircleAvatarUri(), holder.iv_circle_head);
                holder.tv_circle_name.setText(circleHome.getCircleName());
            } else if (openType == -1) {
                holder.iv_circle_head.setImageResource(R.drawable.neighborhoodlife_circle_more);
                holder.tv_circle_name.setText(circleHome.getCircleName());
            }
            // The click handler captures this bind's position and item. It reads
            // mItemClickListener only when tapped, so a listener set after binding still receives
            // clicks. It passes openType along so the caller can tell a -1 "more" row from a real
            // circle.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(v, position, circleHome.getCircleId(), circleHome.getOpenType());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The null check covers setData(null).
        return mData == null ? 0 : mData.size();
    }

    /**
     * Looks up the name and avatar views once per inflated row, so rebinding a recycled row does
     * not search the layout again.
     */
    public class CircleHeadViewHolder extends RecyclerView.ViewHolder {
        TextView tv_circle_name;
        CircleImageView iv_circle_head;

        public CircleHeadViewHolder(View itemView) {
            super(itemView);
            iv_circle_head = itemView.findViewById(R.id.iv_circle_head);
            tv_circle_name = itemView.findViewById(R.id.tv_circle_name);
        }
    }

    public void setOnItemClickListener(CategoryImageItemClickListener listener) {
        mItemClickListener = listener;
    }

    /**
     * Callers get the row view, the adapter position, the circle id and its openType.
     */
    public interface CategoryImageItemClickListener {
        void onItemClick(View itemView, int position, String id, int openType);
    }

}
