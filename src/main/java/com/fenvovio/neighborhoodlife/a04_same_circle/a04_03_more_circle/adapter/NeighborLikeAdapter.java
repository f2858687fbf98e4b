/*
 * Binds NeighborLike entries to rows of the more-circle item layout. Each row shows an avatar, a
 * name, follower, topic and view counts, and a follow button. setData and clearData work on the
 * adapter's own copy of the list. The hosting screen can register two listeners, one for row taps
 * and one for button taps, and each receives the position and the circle id. changeUI switches one
 * row to the followed state and rebinds only that row.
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
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_03_more_circle.bean.NeighborLike;

import java.util.ArrayList;
import java.util.List;

public class NeighborLikeAdapter extends RecyclerView.Adapter<NeighborLikeAdapter.NeighborLikeViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * setData copies entries into this list, so later changes to the caller's list do not reach
     * the adapter until setData is called again.
     */
    private List<NeighborLike> mData = new ArrayList<>();
    private NeighborLikeItemClickListener mItemClickListener;
    private NeighborLikeBtnClickListener mBtnClickListener;

    public NeighborLikeAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * data must be non-null, since addAll throws NullPointerException on null; every row is then
     * rebound.
     */
    public void setData(List<NeighborLike> data) {
        this.mData.clear();
        this.mData.addAll(data);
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

        final NeighborLike neighborLike = mData.get(position);
        // TextUtils.isEmpty covers both null and "" and falls back to the default picture.
        // Otherwise the relative path is appended to the server resource base URL.
        if (TextUtils.isEmpty(neighborLike.getAvatarUri())) {
            holder.iv_head_img.setImageResource(R.drawable.common_default_pic);
        } else {
            ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + neighborLike.getAvatarUri(), holder.iv_head_img);
        }
        holder.tv_nickname.setText(neighborLike.getName());
        holder.tv_total.setText("关注 " + neighborLike.getFansNum() + "   |   话题 " + neighborLike.getTopicNum() + "   |   观点 " + neighborLike.getViewNum());

        // Only 1 (followed: grey text, disabled) and 0 (not followed: orange text, enabled) are
        // handled. Any other value leaves the button as the recycled holder last showed it.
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
        }

        // The listener captures the bind-time position and item. A new listener is set on every
        // bind, so a reused holder reports the item it currently shows.
        holder.tv_common_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBtnClickListener != null) {
                    mBtnClickListener.onBtnClick(v, position, neighborLike.getCircleId());
                }
            }
        });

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
            // Looks the item up at click time through getLayoutPosition instead of a captured
            // position.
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
     * Sets the focus flag to 1 and rebinds just this row, which turns its button into the disabled
     * followed state; position must lie within the list.
     */
    public void changeUI(int position) {
        mData.get(position).setIsFocus(1);
        notifyItemChanged(position);
    }

}
