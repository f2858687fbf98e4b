/*
 * Binds a list of CirclePeople to RecyclerView rows that show an avatar, nickname, rank badge,
 * building and a follow button. The button's label and background depend on the item's isLink
 * value. Rows are inflated in onCreateViewHolder and filled in onBindViewHolder. Taps on the
 * button or the avatar are screened by MultiClickUtil and then passed, with the bound position and
 * user id, to one PeopleBtnClickListener. The caller fills the list with setData and can update a
 * single row's follow state with changeUI.
 */
package com.fenvovio.neighborhoodlife.a16_hot_chat.a16_03_neighbor_people_list.adapter;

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
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.baselibrary.util.RankUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.widget.CircleImageView;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a17_find_villager.a17_06_villager_people.bean.CirclePeople;

import java.util.ArrayList;
import java.util.List;

public class PeopleAdapter extends RecyclerView.Adapter<PeopleAdapter.PeopleViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    /**
     * Starts empty, so getItemCount returns 0 before setData. setData keeps the caller's list
     * reference rather than copying it, so a later clearData empties that same caller list.
     */
    private List<CirclePeople> mData = new ArrayList<>();
    /**
     * May stay null, since both click handlers check it and do nothing when it is unset.
     */
    private PeopleBtnClickListener mBtnClickListener;

    public PeopleAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 改变关注状态UI
     *
     * @param position
     * @param isLink
     */
    public void changeUI(int position, int isLink) {
        // Writes the new follow state into the stored item and rebinds only that row, so position
        // must index mData. For example, changeUI(3, 2) makes row 3 show the mutual-follow label.
        mData.get(position).setIsLink(isLink);
        notifyItemChanged(position);
    }

    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setData(List<CirclePeople> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public void setOnBtnClickListener(PeopleBtnClickListener btnClickListener) {
        mBtnClickListener = btnClickListener;
    }

    @Override
    public void onBindViewHolder(PeopleViewHolder holder, int position) {
        final CirclePeople item = mData.get(position);
        // The avatar URL is the server resource prefix joined directly to the item's avatar path.
        ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + item.getAvatarUri(),
                holder.iv_head_img);
        holder.tv_nickname.setText(item.getNickName());
        // RankUtils maps the item's rank to a badge drawable resource.
        holder.iv_level.setImageResource(RankUtils.getInstance().getImage(item.getRank()));
        String build = item.getBuilding();
        // A null or empty building hides the label. The else branch sets VISIBLE again because a
        // recycled holder may arrive with the label hidden.
        if (TextUtils.isEmpty(build)) {
            holder.tv_build_num.setVisibility(View.GONE);
        } else {
            holder.tv_build_num.setVisibility(View.VISIBLE);
            holder.tv_build_num.setText(build);
        }

        // Hides the follow button on the current user's own row, found by comparing the saved
        // userId preference (default empty string) with the item's user id.
        if (((String) SpUtils.get("userId", "")).equals(item.getUserId())) {
            holder.tv_common_btn.setVisibility(View.GONE);
        } else {
            holder.tv_common_btn.setVisibility(View.VISIBLE);
        }

        // 0 offers to follow, 1 shows already followed and 2 shows mutual follow; 1 and 2 share
        // the second background shape.
        int isLink = item.getIsLink();
        if (isLink == 1) {
            holder.tv_common_btn.setText("已关注");
            holder.tv_common_btn.setTextColor(Color.parseColor("#999999"));
            holder.tv_common_btn.setBackgroundResource(R.drawable.neighborhoodlife_red_rank_shape2);
            holder.tv_common_btn.setEnabled(true);
        } else if (isLink == 0) {
            holder.tv_common_btn.setText("关注TA");
            holder.tv_common_btn.setTextColor(Color.parseColor("#ff8900"));
            holder.tv_common_btn.setBackgroundResource(R.drawable.neighborhoodlife_red_rank_shape);
            holder.tv_common_btn.setEnabled(true);
        } else if (isLink == 2) {
            holder.tv_common_btn.setText("相互关注");
            holder.tv_common_btn.setTextColor(Color.parseColor("#ff8900"));
            holder.tv_common_btn.setBackgroundResource(R.drawable.neighborhoodlife_red_rank_shape2);
            holder.tv_common_btn.setEnabled(true);
        }

        holder.tv_common_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early when MultiClickUtil flags the tap as a repeat.
                if (MultiClickUtil.isMultiClick()) {
                    return;
                }
                if (mBtnClickListener != null) {
                    // Reads isLink at tap time, so a value written by changeUI is what the
                    // listener receives along with the row position.
                    mBtnClickListener.onBtnClick(v, position, item.getUserId(), item.getNickName(), item.getIsLink());
                }
            }
        });

        holder.iv_head_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MultiClickUtil.isMultiClick()) {
                    return;
                }
                if (mBtnClickListener != null) {
                    mBtnClickListener.onImageClick(v, position, item.getUserId());
                }
            }
        });
    }

    @Override
    public PeopleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against parent without attaching, so the layout parameters apply while
        // RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.neighborhoodlife_item_a16_03_people, parent, false);
        PeopleAdapter.PeopleViewHolder viewHolder = new PeopleAdapter.PeopleViewHolder(view);
        // The holder is also stored as the row view's tag.
        view.setTag(viewHolder);
        return viewHolder;
    }


    /**
     * Implemented by the screen. onBtnClick gets the user id, nickname and current follow state,
     * while onImageClick gets only the user id.
     */
    public interface PeopleBtnClickListener {
        void onBtnClick(View v, int position, String userId, String nickname, int isLink);

        void onImageClick(View v, int position, String userId);
    }

    /**
     * Looks up the row's child views once per inflated row, so binding does not repeat
     * findViewById calls.
     */
    public class PeopleViewHolder extends RecyclerView.ViewHolder {

        CircleImageView iv_head_img;
        ImageView iv_level;
        TextView tv_nickname;
        TextView tv_build_num;
        TextView tv_common_btn;

        public PeopleViewHolder(View itemView) {
            super(itemView);
            iv_head_img = (CircleImageView) itemView.findViewById(R.id.iv_head_img);
            iv_level = (ImageView) itemView.findViewById(R.id.iv_level);
            tv_nickname = (TextView) itemView.findViewById(R.id.tv_nickname);
            tv_build_num = (TextView) itemView.findViewById(R.id.tv_build_num);
            tv_common_btn = (TextView) itemView.findViewById(R.id.tv_common_btn);
        }
    }

}
