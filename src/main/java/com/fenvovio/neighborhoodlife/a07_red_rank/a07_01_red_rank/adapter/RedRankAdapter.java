/*
 * Binds a list of red-flower ranking entries to rows of a RecyclerView. setData swaps in the whole
 * list and redraws. onCreateViewHolder inflates one row layout, whose view holder caches its child
 * views, and onBindViewHolder fills them for each position. Taps go back out through two optional
 * callbacks: a tap on the whole row reports that entry's user id, and a tap on the row's button
 * reports its user id and nickname.
 */
package com.fenvovio.neighborhoodlife.a07_red_rank.a07_01_red_rank.adapter;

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
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a07_red_rank.a07_01_red_rank.bean.RedRank;

import java.util.ArrayList;
import java.util.List;

public class RedRankAdapter extends RecyclerView.Adapter<RedRankAdapter.RedRankViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * The list given to setData is held as the same reference, not copied. It starts empty so
     * counting and binding work before any data arrives.
     */
    private List<RedRank.RedListBean> mData = new ArrayList<>();
    private RedRankItemClickListener mItemClickListener;
    private RedRankBtnClickListener redRankBtnClickListener;

    public RedRankAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // Reports zero rows when setData was given null.
        return null == mData ? 0 : mData.size();
    }

    /**
     * Redraws every row, since no finer change notification is sent.
     */
    public void setData(List<RedRank.RedListBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    public void setOnBtnClickListener(RedRankBtnClickListener btnClickListener) {
        this.redRankBtnClickListener = btnClickListener;
    }

    public void setOnItemClickListener(RedRankItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(RedRankViewHolder holder, final int position) {
        if (mData.size() > 0) {
            final RedRank.RedListBean redBean = mData.get(position);
            // Ranks one to three show a flower image and hide the number text. Both visibilities
            // are set in every branch because a recycled holder keeps whatever the previous
            // binding left.
            if (position == 0) {
                holder.iv_rank_level.setVisibility(View.VISIBLE);
                holder.tv_rank_level.setVisibility(View.GONE);
                holder.iv_rank_level.setImageResource(R.drawable.neighborhoodlife_red_flower_one);
            } else if (position == 1) {
                holder.iv_rank_level.setVisibility(View.VISIBLE);
                holder.tv_rank_level.setVisibility(View.GONE);
                holder.iv_rank_level.setImageResource(R.drawable.neighborhoodlife_red_flower_two);
            } else if (position == 2) {
                holder.iv_rank_level.setVisibility(View.VISIBLE);
                holder.tv_rank_level.setVisibility(View.GONE);
                holder.iv_rank_level.setImageResource(R.drawable.neighborhoodlife_red_flower_three);
            } else {
                holder.iv_rank_level.setVisibility(View.GONE);
                holder.tv_rank_level.setVisibility(View.VISIBLE);
                // Any later row shows its one-based rank as text; for example, position 3 shows 4.
                holder.tv_rank_level.setText("" + (position + 1));
            }
            // The avatar path is appended to the server resource base URL to form the image
            // address.
            ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + redBean.getAvatarUri(),
                    holder.iv_head_img);
            // RankUtils maps the entry's rank value to a drawable for the level badge.
            holder.iv_level.setImageResource(RankUtils.getInstance().getImage(redBean.getRank()));
            holder.tv_nickname.setText(redBean.getNickName());
            // Rows without a building hide that field instead of showing blank text.
            if (TextUtils.isEmpty(redBean.getBuilding())) {
                holder.tv_build_num.setVisibility(View.GONE);
            } else {
                holder.tv_build_num.setVisibility(View.VISIBLE);
                holder.tv_build_num.setText(redBean.getBuilding());
            }
            // The label wraps the entry's red flower count in fixed text.
            holder.tv_total.setText("拥有红花数" + redBean.getRedFlowerNum() + "朵");
            // The signed-in user's id is read through SpUtils under the key userId, with an empty
            // default. When it is empty, neither the button nor the background is set here.
            String currentUserId = SpUtils.getString(BaseApplication.getInstance(), "userId", "");
            String userId = redBean.getUserId();
            if (!TextUtils.isEmpty(currentUserId)) {
                // The user's own row hides the give button and gets a tinted background. Other
                // rows show the button on a transparent background.
                if (currentUserId.equals(userId)) {
                    holder.tv_common_btn.setVisibility(View.GONE);
                    holder.ll_rank_root.setBackgroundColor(Color.parseColor("#FFF8F0"));
                } else {
                    holder.tv_common_btn.setVisibility(View.VISIBLE);
                    holder.ll_rank_root.setBackgroundColor(Color.TRANSPARENT);
                }
            }
            // The handler captures this binding's position and entry, so it reports what was bound
            // then, not a later adapter position. Nothing happens if no button listener is set.
            holder.tv_common_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != redRankBtnClickListener) {
                        redRankBtnClickListener.giveBtn(v, position, redBean.getUserId(), redBean.getNickName());
                    }
                }
            });
        }
    }

    @Override
    public RedRankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.neighborhoodlife_item_red_rank, parent, false);
        RedRankViewHolder viewHolder = new RedRankViewHolder(view);

        return viewHolder;
    }

    /**
     * Looks up each child view once, at creation, so binding does not search the layout again.
     */
    public class RedRankViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        LinearLayout ll_rank_root;

        ImageView iv_rank_level;

        TextView tv_rank_level;

        CircleImageView iv_head_img;

        ImageView iv_level;

        TextView tv_nickname;

        TextView tv_build_num;

        TextView tv_total;

        TextView tv_common_btn;


        public RedRankViewHolder(View itemView) {
            super(itemView);
            ll_rank_root = (LinearLayout) itemView.findViewById(R.id.ll_rank_root);
            iv_rank_level = (ImageView) itemView.findViewById(R.id.iv_rank_level);
            tv_rank_level = (TextView) itemView.findViewById(R.id.tv_rank_level);
            iv_head_img = (CircleImageView) itemView.findViewById(R.id.iv_head_img);
            iv_level = (ImageView) itemView.findViewById(R.id.iv_level);
            tv_nickname = (TextView) itemView.findViewById(R.id.tv_nickname);
            tv_build_num = (TextView) itemView.findViewById(R.id.tv_build_num);
            tv_total = (TextView) itemView.findViewById(R.id.tv_total);
            tv_common_btn = (TextView) itemView.findViewById(R.id.tv_common_btn);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (null != mItemClickListener) {
                mItemClickListener.onItemClick(v, getLayoutPosition(), mData.get(getLayoutPosition()).getUserId());
            }
        }
    }

    /**
     * Receives taps on a whole row.
     */
    public interface RedRankItemClickListener {
        public void onItemClick(View view, int position, String userId);
    }

    /**
     * Receives taps on a row's give button, with the entry's user id and nickname.
     */
    public interface RedRankBtnClickListener {
        public void giveBtn(View view, int position, String userId, String nickName);
    }


}
