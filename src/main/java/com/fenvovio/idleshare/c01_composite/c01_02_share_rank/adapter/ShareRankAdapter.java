/*
 * Shows the share ranking as RecyclerView rows. setData swaps in the whole list and redraws, and
 * onCreateViewHolder inflates one row layout per holder. Each ShareRankViewHolder caches its child
 * views and is itself the row's click handler. onBindViewHolder fills a row with a rank badge,
 * avatar, level icon, nickname, optional building, share count and a label. It compares the
 * entry's user id with the id stored under "userId" in SpUtils to mark the current user's own row.
 * A click passes the row position and that entry's user id to the listener set through
 * setOnItemClickListener.
 */
package com.fenvovio.idleshare.c01_composite.c01_02_share_rank.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseApplication;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.RankUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.widget.CircleImageView;
import com.fenvovio.idleshare.R;
import com.fenvovio.idleshare.c01_composite.c01_02_share_rank.bean.ShareRankBean;

import java.util.ArrayList;
import java.util.List;

public class ShareRankAdapter extends RecyclerView.Adapter<ShareRankAdapter.ShareRankViewHolder> {

    /**
     * Starts as an empty list so getItemCount returns 0 before any data arrives; setData later
     * replaces this reference with the caller's list, so that list is shared with the caller.
     */
    private List<ShareRankBean.ShareListBean> mData = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    /**
     * Stays null until setOnItemClickListener is called; onClick checks for null, so taps before
     * then do nothing.
     */
    private ShareRankItemClickListener mItemClickListener;


    public ShareRankAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    /**
     * The argument must not be null, because getItemCount calls size() on it; notifyDataSetChanged
     * rebinds every visible row.
     */
    public void setData(List<ShareRankBean.ShareListBean> data) {
        mData = data;
        notifyDataSetChanged();

    }


    public interface ShareRankItemClickListener {
        /**
         * id is the user id of the clicked entry, not its position.
         */
        void onItemClick(View view, int position, String id);
    }


    public void setOnItemClickListener(ShareRankItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(ShareRankViewHolder holder, int position) {
        ShareRankBean.ShareListBean bean = mData.get(position);
        // Positions 0 to 2 get medal images and hide the number text. Both visibilities are set in
        // every branch because a recycled holder may still show the other badge.
        if (position == 0) {
            holder.iv_rank_level.setVisibility(View.VISIBLE);
            holder.tv_rank_level.setVisibility(View.GONE);
            holder.iv_rank_level.setImageResource(R.drawable.idleshare_share_rank_one);
        } else if (position == 1) {
            holder.iv_rank_level.setVisibility(View.VISIBLE);
            holder.tv_rank_level.setVisibility(View.GONE);
            holder.iv_rank_level.setImageResource(R.drawable.idleshare_share_rank_two);
        } else if (position == 2) {
            holder.iv_rank_level.setVisibility(View.VISIBLE);
            holder.tv_rank_level.setVisibility(View.GONE);
            holder.iv_rank_level.setImageResource(R.drawable.idleshare_share_rank_three);
        } else {
            holder.iv_rank_level.setVisibility(View.GONE);
            holder.tv_rank_level.setVisibility(View.VISIBLE);
            // Evaluated left to right, so the numeric sum comes first: position 3 gives 3 + 1 = 4,
            // then the text "4".
            holder.tv_rank_level.setText(position + 1 + "");
        }

        // The avatar URI is relative and is prefixed with the server resource base address.
        ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + bean.getAvatarUri(), holder.iv_head_img);
        holder.iv_level.setImageResource(RankUtils.getInstance().getImage(bean.getRank()));
        holder.tv_nickname.setText(bean.getNickName());
        // A null or empty building hides the view; the else branch makes it visible again for
        // holders that were hidden on an earlier binding.
        if (TextUtils.isEmpty(bean.getBuilding()))
            holder.tv_build_num.setVisibility(View.GONE);
        else {
            holder.tv_build_num.setVisibility(View.VISIBLE);
            holder.tv_build_num.setText(bean.getBuilding());
        }
        holder.tv_total.setText("共享" + bean.getShareSum());
        // The current user's id from shared preferences, with an empty string as the default.
        String string = SpUtils.getString(BaseApplication.getInstance(), "userId", "");
        String userId = bean.getUserId();
        // With no stored id, neither the label nor the background is touched, so the row keeps
        // what the layout or a previous binding set.
        if (!TextUtils.isEmpty(string)) {
            // equals is called on the stored id, so a null user id on the entry simply counts as
            // not matching.
            if (string.equals(userId)) {
                holder.tv_common_btn.setText("我的共享");
                // Only the current user's row is tinted; other rows are reset to transparent
                // because recycled holders may carry the tint.
                holder.ll_rank.setBackgroundColor(Color.parseColor("#FFF8F0"));
            } else {
                holder.tv_common_btn.setText("TA的共享");
                holder.ll_rank.setBackgroundColor(Color.TRANSPARENT);
            }
        }

    }

    @Override
    public ShareRankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; parent is still used to
        // build the layout params.
        View view = inflater.inflate(R.layout.idleshare_item_share_rank, parent, false);
        return new ShareRankViewHolder(view);
    }

    /**
     * 用来数据容器减少重复的代码和属性
     */
    public class ShareRankViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        LinearLayout ll_rank;
        ImageView iv_rank_level;
        TextView tv_rank_level;

        CircleImageView iv_head_img;
        ImageView iv_level;
        TextView tv_nickname;
        TextView tv_build_num;
        TextView tv_total;
        TextView tv_common_btn;


        public ShareRankViewHolder(View itemView) {
            super(itemView);
            ll_rank = (LinearLayout) itemView.findViewById(R.id.ll_rank);
            iv_rank_level = (ImageView) itemView.findViewById(R.id.iv_rank_level);
            tv_rank_level = (TextView) itemView.findViewById(R.id.tv_rank_level);

            iv_head_img = (CircleImageView) itemView.findViewById(R.id.iv_head_img);
            iv_level = (ImageView) itemView.findViewById(R.id.iv_level);
            tv_nickname = (TextView) itemView.findViewById(R.id.tv_nickname);
            tv_build_num = (TextView) itemView.findViewById(R.id.tv_build_num);
            tv_total = (TextView) itemView.findViewById(R.id.tv_total);
            tv_common_btn = (TextView) itemView.findViewById(R.id.tv_common_btn);
            // The whole row is clickable, and this holder handles the tap.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                // getLayoutPosition is read at click time to index mData, so the id matches the
                // row as it is currently laid out.
                mItemClickListener.onItemClick(v, getLayoutPosition(), mData.get(getLayoutPosition()).getUserId());
            }
        }
    }
}
