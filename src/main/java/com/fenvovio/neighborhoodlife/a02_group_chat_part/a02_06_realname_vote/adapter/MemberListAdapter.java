/*
 * Shows a fixed list of vote users in a RecyclerView, one inflated row per entry. The constructor
 * copies the given entries into the adapter's own list, and no method adds or replaces rows
 * afterwards. Each bind fills the avatar, nickname, floor, formatted vote time and level icon from
 * the entry, and hides the status view. Tapping the avatar opens that user's personal page by user
 * id.
 */
package com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_06_realname_vote.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.CommUserLevelUtils;
import com.fenvovio.baselibrary.util.CommonToPersonalIndexUtils;
import com.fenvovio.baselibrary.util.DateFormatUtil;
import com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_06_realname_vote.bean.RealNameVoteResultUserBean;

import java.util.ArrayList;
import java.util.List;

public class MemberListAdapter extends RecyclerView.Adapter<MemberListAdapter.ViewHolder> {


    /**
     * addAll copies the element references into this list, so later adds or removals on the
     * caller's list do not change the rows.
     */
    private List<RealNameVoteResultUserBean.VoteUsersBean> data = new ArrayList<>();

    public MemberListAdapter(List<RealNameVoteResultUserBean.VoteUsersBean> data) {
        this.data.addAll(data);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final RealNameVoteResultUserBean.VoteUsersBean bean = data.get(position);
        ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + bean.getAvatarUri(), holder.icon);
        holder.name.setText(bean.getNickName());
        holder.buildNO.setText(bean.getFloor());
        holder.info.setText(DateFormatUtil.parse(Long.valueOf(bean.getVoteTime())));
        // Status is set GONE on every bind, so a recycled row never shows it.
        holder.status.setVisibility(View.GONE);
        // Level rendering for the grade is delegated to CommUserLevelUtils, which draws into the
        // level image view.
        CommUserLevelUtils.getInstance().init(holder.level, bean.getGrade());
        // A new listener is set on each bind and captures this row's bean, so a recycled view
        // opens the user now bound to it, not the one it first showed.
        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonToPersonalIndexUtils.getInstance().go(bean.getUserId());
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root, View.inflate does not apply the layout params declared on the row's
        // root element.
        return new ViewHolder(View.inflate(parent.getContext(), R.layout.item_im_activity_detail_actor, null));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView creator;
        ImageView icon;
        TextView name;
        TextView buildNO;
        TextView info;
        TextView status;
        ImageView level;

        ViewHolder(View itemView) {
            super(itemView);
            this.creator = (ImageView) itemView.findViewById(R.id.iv_creator);
            this.icon = (ImageView) itemView.findViewById(R.id.iv_im_list_item_icon);
            this.name = (TextView) itemView.findViewById(R.id.tv_im_list_item_name);
            this.buildNO = (TextView) itemView.findViewById(R.id.tv_im_list_item_buildno);
            this.info = (TextView) itemView.findViewById(R.id.tv_im_list_item_info);
            this.status = (TextView) itemView.findViewById(R.id.tv_im_list_item_status);
            level = itemView.findViewById(R.id.iv_im_level);
        }
    }
}
