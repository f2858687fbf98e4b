/*
 * Lists group members in a RecyclerView, each row showing an avatar, a nickname and a grade icon.
 * setData replaces the whole list and redraws it. Tapping a row sends the member's user id and
 * nickname to the ItemClick listener, while tapping the avatar opens that user's personal page
 * through CommonToPersonalIndexUtils.
 */
package com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_13_give_neighbor_flower.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.CommUserLevelUtils;
import com.fenvovio.baselibrary.util.CommonToPersonalIndexUtils;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_13_give_neighbor_flower.bean.MemberBean;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter keeps its own list; setData copies the given elements into it, so later changes
     * to the caller's list do not show here.
     */
    private List<MemberBean.MemberListBean> mData = new ArrayList<>();
    private ItemClick mClick;

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CustomViewHolder customViewHolder = (CustomViewHolder) holder;
        MemberBean.MemberListBean bean = mData.get(position);
        // The avatar address is the server resource base with the bean's avatar path appended.
        ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL
                + bean.getAvatarUri(), customViewHolder.ivIcon);
        customViewHolder.tvName.setText(bean.getNickName());
        // Listeners are created anew on each bind and capture that position's bean, so a recycled
        // holder reports its current member.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // With no listener set, row taps are ignored.
              if (mClick != null) {
                  mClick.click(bean.getUserId(),bean.getNickName());
              }
            }
        });
        // The grade decides which level icon the shared helper shows.
        CommUserLevelUtils.getInstance().init(customViewHolder.ivLevel,bean.getGrade());
        customViewHolder.ivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The avatar tap opens the profile whether or not an ItemClick listener is set.
                CommonToPersonalIndexUtils.getInstance().go(bean.getUserId());
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CustomViewHolder(View.inflate(parent.getContext(), R.layout.neighborhoodlife_item_a02_13, null));
    }

    private static class CustomViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivIcon;
        private TextView tvName;
        private ImageView ivLevel;

        public CustomViewHolder(View itemView) {
            super(itemView);
            ivIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            ivLevel = (ImageView) itemView.findViewById(R.id.iv_level);
        }
    }

    /**
     * The old items are cleared before the new ones are added, and notifyDataSetChanged redraws
     * every row.
     */
    public void setData(List<MemberBean.MemberListBean> list) {
        mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClick itemClick) {
        mClick = itemClick;
    }

    public interface ItemClick {
        /**
         * The first parameter receives the member's user id.
         */
        void click(String getUserId,String nickName);
    }
}
