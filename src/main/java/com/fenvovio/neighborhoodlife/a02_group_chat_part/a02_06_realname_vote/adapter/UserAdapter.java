/*
 * Shows vote participants, with position 4 always turned into a "more" cell that opens the full
 * member list route, passing the vote id and total. setData supplies the list, vote id and total
 * together, while setTotal changes only the total sent on later taps. Entries with an empty user
 * id bind as blank cells, with icon and level hidden and the name cleared; other entries load the
 * avatar, nickname and level. An avatar tap opens the user's personal page.
 */
package com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_06_realname_vote.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.CommUserLevelUtils;
import com.fenvovio.baselibrary.util.CommonToPersonalIndexUtils;
import com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_06_realname_vote.bean.RealNameVoteResultUserBean;

import java.util.ArrayList;
import java.util.List;

public class UserAdapter extends RecyclerView.Adapter<UserAdapter.ViewHolder> {

    private List<RealNameVoteResultUserBean.VoteUsersBean> data = new ArrayList<>();
    private String voteId;
    private String total;

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * When a different list is passed, the list held before is cleared first, so a list handed in
     * by an earlier call ends up empty. The new list is then kept by reference, not copied.
     */
    public void setData(List<RealNameVoteResultUserBean.VoteUsersBean> data, String voteId, String total) {
        if (this.data != data) {
            this.data.clear();
        }
        this.data = data;
        this.voteId = voteId;
        this.total = total;
        notifyDataSetChanged();
    }

    /**
     * No notify call is made. The click listener of the "more" cell reads this field at tap time,
     * so the new value takes effect on the next tap.
     */
    public void setTotal(int size) {
        this.total = String.valueOf(size);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The fifth row is always the "more" cell, whatever data holds at index 4, so that item is
        // never shown. The row count still equals data.size(), so this cell appears only when the
        // list has at least five entries.
        if (position == 4) {
            holder.tvName.setText("更多");
            holder.ivIcon.setBackgroundResource(R.drawable.common_ic_show_more);
            holder.ivLevel.setVisibility(View.GONE);
            // voteId and total are read when the cell is clicked, not when it is bound, so values
            // set after binding are the ones sent.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Postcard postcard = ARouter.getInstance().build("/a02/06/seeVoteMemberList");
                    postcard.withString("id", voteId);
                    postcard.withString("total", total);
                    postcard.navigation();
                }
            });
        } else {
            final RealNameVoteResultUserBean.VoteUsersBean bean = data.get(position);

            // Blank entries hide the icon and level. The other branch sets both VISIBLE again,
            // which is needed because a recycled holder keeps the visibility from its earlier
            // bind.
            if (TextUtils.isEmpty(bean.getUserId())) {
                holder.ivLevel.setVisibility(View.GONE);
                holder.ivIcon.setVisibility(View.GONE);
                holder.tvName.setText("");
            } else {
                ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + bean.getAvatarUri(), holder.ivIcon);
                holder.ivLevel.setVisibility(View.VISIBLE);
                holder.ivIcon.setVisibility(View.VISIBLE);
                holder.tvName.setText(bean.getNickName());
                CommUserLevelUtils.getInstance().init(holder.ivLevel, bean.getGrade());
            }

            // This listener is also attached to blank entries. Their icon is hidden there, so it
            // cannot be tapped.
            holder.ivIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommonToPersonalIndexUtils.getInstance().go(bean.getUserId());
                }
            });
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(View.inflate(parent.getContext(), com.fenvovio.neighborhoodlife.R.layout.neighborhoodlife_item_vote_user, null));
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        ImageView ivLevel;
        ImageView ivIcon;

        ViewHolder(View itemView) {
            super(itemView);
            this.ivIcon = itemView.findViewById(com.fenvovio.neighborhoodlife.R.id.iv_icon);
            this.ivLevel = itemView.findViewById(com.fenvovio.neighborhoodlife.R.id.iv_level);
            this.tvName = itemView.findViewById(com.fenvovio.neighborhoodlife.R.id.tv_name);
        }

    }

}
