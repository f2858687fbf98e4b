/*
 * Shows the people who gave likes as a list. Each row has an avatar, a nickname, a rank badge, an
 * optional building, a like count and a follow button. The host passes rows in through setData and
 * calls changeUI to redraw one row as followed. Taps go out through two separate listeners, one
 * for the whole row and one for the follow button, and both pass the position and that person's
 * user id.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_05_circle_peple.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.RankUtils;
import com.fenvovio.baselibrary.widget.CircleImageView;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_05_circle_peple.bean.CirclePeople;

import java.util.ArrayList;
import java.util.List;

/**
 * 点赞人 Adapter
 */
public class SetLikeAdapter extends RecyclerView.Adapter<SetLikeAdapter.SetLikeViewHolder> {

    /**
     * Starts as an empty list so that clearData and getItemCount work before setData is ever
     * called.
     */
    private List<CirclePeople.RichListBean> mData = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private SetLikeItemClickListener mItemClickListener;
    private SetLikeBtnClickListener mBtnClickListener;

    public SetLikeAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * Keeps the caller's list object itself, not a copy, so clearData here also empties that same
     * list for the caller.
     */
    public void setData(List<CirclePeople.RichListBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }

    @Override
    public SetLikeAdapter.SetLikeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself; the parent is still
        // passed so the item root's layout params apply.
        View view = inflater.inflate(R.layout.neighborhoodlife_item_circle_people_other, parent, false);
        SetLikeAdapter.SetLikeViewHolder viewHolder = new SetLikeAdapter.SetLikeViewHolder(view);
        view.setTag(viewHolder);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final SetLikeViewHolder holder, final int position) {
        if (mData.size() > 0) {

            // Position indexes mData directly, so mData must still be the list the adapter last
            // announced to RecyclerView.
            final CirclePeople.RichListBean dogListBean = mData.get(position);

            // The avatar path is appended to the server resource base URL before the image is
            // loaded into the round view.
            ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + dogListBean.getAvatarUri(), holder.iv_head_img);
            holder.tv_nickname.setText(dogListBean.getNickName());
            holder.iv_level.setImageResource(RankUtils.getInstance().getImage(dogListBean.getRank()));

            // Visibility is set in both branches because holders are reused; without the VISIBLE
            // branch, a row with a building could keep a label hidden by an earlier row.
            String building = dogListBean.getBuilding();
            if (TextUtils.isEmpty(building)) {
                holder.tv_build_num.setVisibility(View.GONE);
            } else {
                holder.tv_build_num.setVisibility(View.VISIBLE);
                holder.tv_build_num.setText(building);
            }
            holder.tv_total.setText("点赞 " + dogListBean.getSetLikeNum());

            // Link drives the follow button. 1 shows the followed label, disabled. 0 shows the
            // follow prompt, enabled. 2 shows the mutual-follow label, disabled. Links 1 and 2
            // share a background, and 0 and 2 share a text colour, so only link 0 leaves the
            // button clickable.
            final int type = dogListBean.getLink();
            if (type == 1) {
                holder.tv_common_btn.setText("已关注");
                holder.tv_common_btn.setTextColor(Color.parseColor("#999999"));
                holder.tv_common_btn.setBackgroundResource(R.drawable.neighborhoodlife_red_rank_shape2);
                holder.tv_common_btn.setEnabled(false);
            } else if (type == 0) {
                holder.tv_common_btn.setText("关注TA");
                holder.tv_common_btn.setTextColor(Color.parseColor("#ff8900"));
                holder.tv_common_btn.setBackgroundResource(R.drawable.neighborhoodlife_red_rank_shape);
                holder.tv_common_btn.setEnabled(true);
            } else if (type == 2) {
                holder.tv_common_btn.setText("互相关注");
                holder.tv_common_btn.setTextColor(Color.parseColor("#ff8900"));
                holder.tv_common_btn.setBackgroundResource(R.drawable.neighborhoodlife_red_rank_shape2);
                holder.tv_common_btn.setEnabled(false);
            }

            // Set again on every bind, capturing this bind's position and user id; a disabled
            // button delivers no clicks, so in practice this fires only for link 0.
            holder.tv_common_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBtnClickListener != null) {
                        mBtnClickListener.onBtnClick(v, position, dogListBean.getUserId());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The null check lets a null list passed to setData report zero rows instead of throwing.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Finds the row's child views once and listens for taps on the whole row.
     */
    public class SetLikeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView iv_top;
        CircleImageView iv_head_img;
        ImageView iv_level;
        TextView tv_nickname;
        TextView tv_build_num;
        TextView tv_total;
        TextView tv_common_btn;

        public SetLikeViewHolder(View itemView) {
            super(itemView);
            iv_top = itemView.findViewById(R.id.iv_top);
            iv_head_img = itemView.findViewById(R.id.iv_head_img);
            iv_level = itemView.findViewById(R.id.iv_level);
            tv_nickname = itemView.findViewById(R.id.tv_nickname);
            tv_build_num = itemView.findViewById(R.id.tv_build_num);
            tv_total = itemView.findViewById(R.id.tv_total);
            tv_common_btn = itemView.findViewById(R.id.tv_common_btn);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                // getLayoutPosition serves both as the reported position and as the index used to
                // read that row's user id from mData.
                mItemClickListener.onItemClick(v, getLayoutPosition(), mData.get(getLayoutPosition()).getUserId());
            }
        }
    }

    public interface SetLikeItemClickListener {
        void onItemClick(View view, int pos, String userId);
    }

    public void setOnItemClickListener(SetLikeItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public interface SetLikeBtnClickListener {
        void onBtnClick(View view, int pos, String userId);
    }

    public void setOnBtnClickListener(SetLikeBtnClickListener listener) {
        this.mBtnClickListener = listener;
    }

    /**
     * Marks the row at position as followed (link 1) and redraws only that row, which turns its
     * button into the disabled followed state. Any tag other than "SetLikeAdapter" is ignored, and
     * position must lie inside mData.
     */
    public void changeUI(int position, String tag) {
        if ("SetLikeAdapter".equals(tag)) {
            mData.get(position).setLink(1);
            notifyItemChanged(position);
        }
    }
}
