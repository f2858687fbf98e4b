/*
 * Shows a list of SuperCircle items in a RecyclerView, with one inflated row per item. setData
 * swaps in the caller's list and refreshes every row. onBindViewHolder fills each row's avatar,
 * name, count line, follow button and source label from the item's fields. Row taps reach the item
 * listener through the view holder, and follow-button taps reach the button listener; both report
 * a position and the circle's id. changeUI marks one item as followed in the shared list and
 * rebinds only that row.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_03_more_circle.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.widget.CircleImageView;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_03_more_circle.bean.SuperCircle;

import java.util.ArrayList;
import java.util.List;

public class SuperCircleAdapter extends RecyclerView.Adapter<SuperCircleAdapter.SuperCircleViewHolder> {

    private LayoutInflater inflater;
    /**
     * Starts as an empty list so getItemCount reports 0 before setData. After setData it is the
     * caller's own list object, so clearData and changeUI change that same list.
     */
    private List<SuperCircle> mData = new ArrayList<>();
    /**
     * Both listeners are optional: while one is null, the taps it would receive are ignored.
     */
    private SuperCircleItemClickListener mItemClickListener;
    private SuperCircleBtnClickListener mBtnClickListener;
    private Context context;

    public SuperCircleAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the given reference without copying it, and the full refresh rebinds every visible
     * row.
     */
    public void setData(List<SuperCircle> data) {
        this.mData = data;
        // 通过这个方法来刷新RecyclerView
        this.notifyDataSetChanged();
    }

    public void clearData() {
        // Clearing in place also empties the caller's list object; the null check covers a list
        // that was set to null through setData.
        if (mData != null) {
            mData.clear();
            this.notifyDataSetChanged();
        }
    }

    @Override
    public SuperCircleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the layout's params are applied.
        View view = inflater.inflate(R.layout.neighborhoodlife_item_more_circle, parent, false);
        return new SuperCircleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SuperCircleViewHolder holder, final int position) {
        if (mData.size() > 0) {
            // The avatar URL is SERVER_RESOURCE_URL followed directly by avatarUri, with no
            // separator added between them.
            final SuperCircle superCircle = mData.get(position);
            //设置图片
            ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + superCircle.getAvatarUri(), holder.iv_head_img);
            //设置内容
            holder.tv_nickname.setText(superCircle.getName());
            // Joins the three counts with spaced bars; for example, fansNum 12, topicNum 3 and
            // viewNum 40 give "关注 12   |   话题 3   |   观点 40".
            holder.tv_total.setText("关注 " + superCircle.getFansNum() + "   |   " + "话题 " + superCircle.getTopicNum() + "   |   " + "观点 " + superCircle.getViewNum());
            //设置button
            int isFocus = superCircle.getIsFocus();
            // Only the value 1 counts as followed: the button then shows the followed label and is
            // disabled so it cannot be tapped again. Both branches set text, color, background and
            // enabled state, because holders are recycled and would otherwise keep the previous
            // row's look.
            if (isFocus == 1) {
                holder.tv_common_btn.setText("已关注");
                holder.tv_common_btn.setTextColor(Color.parseColor("#999999"));
                holder.tv_common_btn.setBackgroundResource(R.drawable.neighborhoodlife_red_rank_shape2);
                holder.tv_common_btn.setEnabled(false);
            } else {
                holder.tv_common_btn.setText("关注");
                holder.tv_common_btn.setTextColor(Color.parseColor("#ff8900"));
                holder.tv_common_btn.setBackgroundResource(R.drawable.neighborhoodlife_red_rank_shape);
                holder.tv_common_btn.setEnabled(true);
            }
            //是否为来自局部圈
            int isEstate = superCircle.getIsEstate();
            // tv_from is shown only when isEstate is 0; any other value hides it, and GONE also
            // removes its space from the row.
            if (isEstate == 0) {
                holder.tv_from.setVisibility(View.VISIBLE);
            } else {
                holder.tv_from.setVisibility(View.GONE);
            }
            holder.itemView.setTag(superCircle);

            // Each bind replaces the previous listener with a new one. It reports the position
            // captured at bind time together with the item's circleId.
            holder.tv_common_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBtnClickListener != null) {
                        mBtnClickListener.onBtnClick(v, position, superCircle.getCircleId());
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public class SuperCircleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CircleImageView iv_head_img;

        TextView tv_common_btn;
        TextView tv_nickname;
        TextView tv_total;
        TextView tv_from;


        public SuperCircleViewHolder(View itemView) {
            super(itemView);
            iv_head_img = (CircleImageView) itemView.findViewById(R.id.iv_head_img);
            tv_nickname = (TextView) itemView.findViewById(R.id.tv_nickname);
            tv_from = (TextView) itemView.findViewById(R.id.tv_from);
            tv_total = (TextView) itemView.findViewById(R.id.tv_total);
            tv_common_btn = (TextView) itemView.findViewById(R.id.tv_common_btn);

            // The holder is its own click listener, so one handler per row serves every item later
            // bound to that row.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                // The position is read at tap time with getLayoutPosition, and that position is
                // used to fetch the current item's circleId from mData.
                mItemClickListener.onItemClick(v, getLayoutPosition(), mData.get(getLayoutPosition()).getCircleId());
            }
        }
    }

    public void setOnItemClickListener(SuperCircleItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public void setOnBtnClickListener(SuperCircleBtnClickListener listener) {
        this.mBtnClickListener = listener;
    }

    /**
     * Sets isFocus to 1 on the stored item so the next bind takes the followed branch, then
     * rebinds only that row. The position must be a valid index into mData.
     */
    public void changeUI(final int position) {
        mData.get(position).setIsFocus(1);
        notifyItemChanged(position);
    }

    /**
     * In both listener types, the data argument carries the tapped item's circleId.
     */
    public interface SuperCircleItemClickListener {
        void onItemClick(View view, int position, String data);
    }

    public interface SuperCircleBtnClickListener {
        void onBtnClick(View view, int position, String data);
    }

}
