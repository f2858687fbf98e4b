/*
 * Shows the members who joined an activity in a RecyclerView: a title row at position 0 with the
 * member count, then one row per member with avatar, nickname, floor, join time, a level badge and
 * a follow button. Member i of the list sits at adapter position i + 1. Follow-button taps go to
 * the StatusChangeListener set through setStatusListener, and the id from setUserId hides the
 * button on the viewer's own row.
 */
package com.fenvovio.im.g03_groupchat.g03_11_activity_detail.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.DateFormatUtil;
import com.fenvovio.im.g03_groupchat.g03_11_activity_detail.bean.ActivityInfoBean;

import java.util.List;

/**
 * 社群参与人员
 */
@Deprecated
public class ActivityDetailActorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Prefix for each relative avatar path, read from AppConfig once when the adapter is built.
     */
    private String BaseUrl = AppConfig.SERVER_RESOURCE_URL;

    private List<ActivityInfoBean.DataBean.MemberListBean> datas;
    private StatusChangeListener listener;
    /**
     * Viewer's id, compared with each member's neighbour id; setUserId must run before any member
     * row binds, because binding calls equals on it.
     */
    private String userId;

    public ActivityDetailActorAdapter(List<ActivityInfoBean.DataBean.MemberListBean> datas) {
        this.datas = datas;
    }

    /**
     * Returning the position makes 0 the type of the title row alone, and every member row gets
     * its own non-zero type.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // One extra slot for the title row: three members give a count of 4, with the title at 0
        // and members at 1 to 3.
        return datas.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof TopViewHolder) {
            TopViewHolder holder1 = (TopViewHolder) holder;
            holder1.tv.setText("参加邻里（" + datas.size() + "）");
        }
        if (holder instanceof ItemViewHolder) {
            // Shifts back past the title row, so position 2 binds datas.get(1).
            final ActivityInfoBean.DataBean.MemberListBean bean = datas.get(position - 1);
            ItemViewHolder holder1 = (ItemViewHolder) holder;
            // The image path from the bean is appended to the resource address as plain text,
            // with no separator added.
            ImageLoader.loadImageView(holder1.icon.getContext(), BaseUrl + bean.getHeadImgurl(), holder1.icon);
            holder1.name.setText(bean.getNickname());
            holder1.buildNO.setText(bean.getFloor());
            holder1.info.setText(DateFormatUtil.parse(bean.getParticipantTime()));
            if (bean.getGrade() == 0) {
                holder1.level.setVisibility(View.GONE);
            } else {
                holder1.level.setVisibility(View.VISIBLE);
            }
            // Status 2 and 1 show plain text on a cleared background; 0 and any other value fall
            // to the default branch, which shows the bordered follow button.
            switch (bean.getAttentionStatus()) {
                //互相关注
                case 2: {
                    holder1.status.setText("相互关注");
                    holder1.status.setBackgroundColor(0);
                    holder1.status.setTextColor(holder1.status.getContext().getResources().getColor(R.color.color_ff8900));
                }
                break;
                //已关注
                case 1: {
                    holder1.status.setText("已关注");
                    holder1.status.setTextColor(holder1.status.getContext().getResources().getColor(R.color.color_666666));
                    holder1.status.setBackgroundColor(0);
                }
                break;
                //未关注
                default: {
                    holder1.status.setText("关注TA");
                    holder1.status.setBackgroundResource(R.drawable.im_item_group_member_status_bg);
                    holder1.status.setTextColor(holder1.status.getContext().getResources().getColor(R.color.color_ff8900));
                }
                break;
            }
            holder1.status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        // Only unfollowed (0) and followed (1) members forward the tap, so mutual
                        // follows ignore it; the position passed on is the adapter position, one
                        // more than the list index.
                        if (bean.getAttentionStatus() == 0 || bean.getAttentionStatus() == 1) {
                            listener.onClick(bean, position);
                        }
                    }
                }
            });
            // Hides the follow button on the viewer's own row, so the listener attached above
            // cannot be tapped there.
            if (userId.equals(bean.getNeighbourId())) {
                holder1.status.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only type 0 inflates the title layout, which with positions as types means the first row
        // alone.
        if (viewType == 0) {
            View view = View.inflate(parent.getContext(), R.layout.item_im_activity_detail_actor_title, null);
            return new TopViewHolder(view);
        } else {
            View iv = View.inflate(parent.getContext(), R.layout.item_im_activity_detail_actor, null);
            return new ItemViewHolder(iv);
        }
    }

    private static class TopViewHolder extends RecyclerView.ViewHolder {

        TextView tv;

        public TopViewHolder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv_activity_item_actor_title);
        }
    }

    private static class ItemViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView name;
        TextView buildNO;
        TextView info;
        TextView status;
        ImageView level;

        public ItemViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_im_list_item_icon);
            name = itemView.findViewById(R.id.tv_im_list_item_name);
            buildNO = itemView.findViewById(R.id.tv_im_list_item_buildno);
            info = itemView.findViewById(R.id.tv_im_list_item_info);
            status = itemView.findViewById(R.id.tv_im_list_item_status);
            level = itemView.findViewById(R.id.iv_im_level);
        }
    }

    public void setStatusListener(StatusChangeListener listener) {
        this.listener = listener;
    }

    public interface StatusChangeListener {
        void onClick(ActivityInfoBean.DataBean.MemberListBean bean, int position);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
