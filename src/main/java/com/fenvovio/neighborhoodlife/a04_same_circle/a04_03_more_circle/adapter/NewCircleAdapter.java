/*
 * Binds NewCircleBean entries to the same more-circle item layout: avatar, name, follower, topic
 * and view counts, and a follow button with three states. setData keeps the caller's list object
 * itself, so clearData and changeUI act directly on that list. Row taps and button taps go to two
 * optional listeners with the position and the circle id. changeUI sets one row to followed and
 * rebinds only that row.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_03_more_circle.adapter;

import android.content.Context;
import android.graphics.Color;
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
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_03_more_circle.bean.NewCircleBean;

import java.util.ArrayList;
import java.util.List;

public class NewCircleAdapter extends RecyclerView.Adapter<NewCircleAdapter.NeighborLikeViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts as an empty list; setData replaces it with the caller's list object.
     */
    private List<NewCircleBean> mData = new ArrayList<>();
    private NeighborLikeItemClickListener mItemClickListener;
    private NeighborLikeBtnClickListener mBtnClickListener;

    public NewCircleAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setData(List<NewCircleBean> data) {
        // The reference is stored without copying. A later clearData empties the caller's list
        // too, and a null argument makes getItemCount return 0.
        mData = data;
        this.notifyDataSetChanged();
    }

    public void clearData() {
        if (mData != null) {
            mData.clear();
            this.notifyDataSetChanged();
        }
    }

    @Override
    public NeighborLikeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.neighborhoodlife_item_more_circle, parent, false);
        return new NeighborLikeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NeighborLikeViewHolder holder, final int position) {
        // This only guards against an empty list. Otherwise position comes from RecyclerView and
        // is expected to be below getItemCount.
        if (mData.size() > 0) {
            final NewCircleBean neighborLike = mData.get(position);
            // Null or empty avatar paths show the default picture; others are appended to the
            // server resource base URL.
            if (TextUtils.isEmpty(neighborLike.getAvatarUri())) {
                holder.iv_head_img.setImageResource(R.drawable.common_default_pic);
            } else {
                ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + neighborLike.getAvatarUri(), holder.iv_head_img);
            }
            holder.tv_nickname.setText(neighborLike.getName());
            // The middle count is read from getTalkNum here, not from a topic-count getter.
            holder.tv_total.setText("关注 " + neighborLike.getFansNum() + "   |   话题 " + neighborLike.getTalkNum() + "   |   观点 " + neighborLike.getViewNum());

            // Three states: 1 means followed (grey, disabled), 0 means not followed (orange,
            // enabled), and any other value labels the circle as self-built, grey and disabled.
            // Every bind therefore sets the button fully.
            int isFans = neighborLike.getIsFocus();
            if (isFans == 1) {// 1 关注
                holder.tv_common_btn.setText("已关注");
                holder.tv_common_btn.setTextColor(Color.parseColor("#999999"));
                holder.tv_common_btn.setBackgroundResource(R.drawable.neighborhoodlife_red_rank_shape2);
                holder.tv_common_btn.setEnabled(false);
            } else if (isFans == 0) {//0 未关注
                holder.tv_common_btn.setText("关注");
                holder.tv_common_btn.setTextColor(Color.parseColor("#ff8900"));
                holder.tv_common_btn.setBackgroundResource(R.drawable.neighborhoodlife_red_rank_shape);
                holder.tv_common_btn.setEnabled(true);
            } else {
                holder.tv_common_btn.setText("自建");
                holder.tv_common_btn.setTextColor(Color.parseColor("#999999"));
                holder.tv_common_btn.setBackgroundResource(R.drawable.neighborhoodlife_red_rank_shape2);
                holder.tv_common_btn.setEnabled(false);
            }

            // Captures the bind-time position and item; the listener is replaced on each bind, so
            // a reused holder reports its current item.
            holder.tv_common_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBtnClickListener != null) {
                        mBtnClickListener.onBtnClick(v, position, neighborLike.getCircleId());
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }


    public class NeighborLikeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CircleImageView iv_head_img;
        TextView tv_nickname, tv_total;
        TextView tv_common_btn;

        public NeighborLikeViewHolder(View itemView) {
            super(itemView);
            iv_head_img = (CircleImageView) itemView.findViewById(R.id.iv_head_img);
            tv_nickname = (TextView) itemView.findViewById(R.id.tv_nickname);
            tv_total = (TextView) itemView.findViewById(R.id.tv_total);
            tv_common_btn = (TextView) itemView.findViewById(R.id.tv_common_btn);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Reads the item at click time through getLayoutPosition.
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(v, getLayoutPosition(), mData.get(getLayoutPosition()).getCircleId());
            }
        }
    }


    public void setOnItemClickListener(NeighborLikeItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public void setOnBtnClickListener(NeighborLikeBtnClickListener listener) {
        this.mBtnClickListener = listener;
    }

    public interface NeighborLikeItemClickListener {
        void onItemClick(View view, int position, String circleId);
    }

    public interface NeighborLikeBtnClickListener {
        void onBtnClick(View view, int position, String circleId);
    }

    /**
     * Writes the followed flag into the caller's list object and rebinds only this row; position
     * must lie within the list.
     */
    public void changeUI(int position) {
        mData.get(position).setIsFocus(1);
        notifyItemChanged(position);
    }

}
