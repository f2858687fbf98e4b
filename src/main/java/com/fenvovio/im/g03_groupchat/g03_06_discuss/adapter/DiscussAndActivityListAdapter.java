/*
 * Renders one RecyclerView list of either discussion groups or activities, chosen once by the type
 * string given to the constructor. Callers push pages of beans through setData, which clears or
 * appends and then redraws. onCreateViewHolder and onBindViewHolder both branch on that same type,
 * so every row uses one layout and one binder. Each bound row shows a finished marker, a title
 * image, the initiator's avatar with nickname and floor, and a participant count. A tap is
 * forwarded to the registered ItemClick as an id and a title.
 */
package com.fenvovio.im.g03_groupchat.g03_06_discuss.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.DateFormatUtil;
import com.fenvovio.baselibrary.widget.RoundImageView;
import com.fenvovio.im.g03_groupchat.g03_06_discuss.bean.ActivityDataBean;
import com.fenvovio.im.g03_groupchat.g03_06_discuss.bean.DiscussDataBean;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class DiscussAndActivityListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Raw list that holds either discussion beans or activity beans. Binding casts each item
     * according to mType, so only beans of the matching kind may be added, or the cast throws
     * ClassCastException.
     */
    private List                datas         = new ArrayList();
    private static final String DISCUSS       = "discuss";
    private static final String ACTIVITY      = "activity";
    /**
     * Image paths from the server are appended to the resource address as they are.
     */
    private static final String BaseUrl       = AppConfig.SERVER_RESOURCE_URL;
    private ItemClick           itemClickListener;
    /**
     * Compared against "discuss"; any other value, including "activity", selects the activity
     * layout and binder.
     */
    private String              mType;


    public DiscussAndActivityListAdapter(String type) {
        this.mType = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mType.equals(DISCUSS)) {
            View  view           = View.inflate(parent.getContext(), R.layout.item_im_discuss_list, null);
            return new DiscussViewHolder(view);
        } else {
            View  view           = View.inflate(parent.getContext(), R.layout.item_im_activity_list, null);
            return new ActivityViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (mType.equals(DISCUSS)) {
            setDiscussData((DiscussViewHolder) holder, position);
        } else {
            setActivityData((ActivityViewHolder) holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    //填充Discuss 数据
    private void setDiscussData(DiscussViewHolder holder, int position) {
        final DiscussDataBean.DataBean.TalkGroupListBean bean = (DiscussDataBean.DataBean.TalkGroupListBean) datas.get(position);
        // Status 1 shows the finished marker and any other value hides it, which also clears a
        // marker left visible on a recycled holder.
        if (bean.getStatus() == 1) {
            holder.ivFinish.setVisibility(View.VISIBLE);
        } else {
            holder.ivFinish.setVisibility(View.GONE);
        }
        //加载图片
        ImageLoader.loadImageView(holder.ivTitle.getContext(), BaseUrl + bean.getTalkGroupImage(), holder.ivTitle);
        holder.tvTitle.setText(bean.getTalkTitle());
        holder.tvFinishTime.setText("结束时间：" + DateFormatUtil.parse(bean.getEndTime()));
        //用户头像,发起人的信息
        ImageLoader.loadImageView(holder.ivIcon.getContext(), BaseUrl + bean.getInitiatorInfo().getHeadImgurl(), holder.ivIcon);
        holder.tvInfo.setText(bean.getInitiatorInfo().getNickname() + " / " + bean.getInitiatorInfo().getFloor());
        holder.tvActorNum.setText(bean.getParticipantCount() + "位邻里参加讨论");
        // The listener is set on every bind because holders are recycled. The anonymous class
        // captures this row's bean and reads itemClickListener at tap time, so a listener
        // registered after binding still receives taps.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.itemClick(bean.getTalkGroupId(), bean.getTalkTitle());
            }
        });
    }

    private void setActivityData(ActivityViewHolder holder, int position) {
        final ActivityDataBean.DataBean bean = (ActivityDataBean.DataBean) datas.get(position);
        // actStatus is a string parsed as an int. "0" hides the marker, any other number such as
        // "2" shows it, and a non-numeric value throws NumberFormatException.
        if (Integer.parseInt(bean.getActStatus()) == 0) {
            holder.ivFinish.setVisibility(View.GONE);
        } else {
            holder.ivFinish.setVisibility(View.VISIBLE);
        }
        //加载图片
        ImageLoader.loadImageView(holder.ivTitle.getContext(), BaseUrl + bean.getTitleImage(), holder.ivTitle);
        holder.tvTitle.setText(bean.getActTitle());
        // Both timestamps go through DateFormatUtil.parse and are joined with a hyphen into one
        // start-end line.
        holder.tvTime.setText(DateFormatUtil.parse(bean.getActTimeStart()) + "-" + DateFormatUtil.parse(bean.getActTimeEnd()));
        holder.tvLoc.setText(bean.getActPlace());
        //用户头像,发起人的信息
        ImageLoader.loadImageView(holder.ivIcon.getContext(), BaseUrl + bean.getInitiatorInfo().getHeadImgurl(), holder.ivIcon);
        holder.tvInfo.setText(bean.getInitiatorInfo().getNickname() + " / " + bean.getInitiatorInfo().getFloor());
        holder.tvActorNum.setText(bean.getWantGo() + "位邻里参加");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.itemClick(bean.getActId(), bean.getActTitle());
            }
        });
    }

    /**
     * When isClear is true the list is replaced, as for a first page or a refresh; when it is
     * false the items are appended, as for paging. An empty list still clears the data when
     * isClear is set. list must be non-null because isEmpty is called on it. notifyDataSetChanged
     * redraws the whole list in every case.
     */
    public void setData(List list, boolean isClear) {
        if (isClear)
            datas.clear();
        if (!list.isEmpty())
            datas.addAll(list);
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClick itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Looks up the discussion row's views once per inflated layout, so binding only has to set
     * values.
     */
    private static class DiscussViewHolder extends RecyclerView.ViewHolder {

        ImageView    ivFinish, ivTitle;
        TextView     tvTitle, tvInfo, tvFinishTime, tvActorNum;
        RoundImageView ivIcon;

        DiscussViewHolder(View itemView) {
            super(itemView);
            ivFinish = itemView.findViewById(R.id.iv_im_discuss_item_end);
            ivTitle = itemView.findViewById(R.id.iv_im_discuss_item_icon);
            tvTitle = itemView.findViewById(R.id.tv_item_discuss_title);
            tvFinishTime = itemView.findViewById(R.id.tv_item_discuss_end_time);
            ivIcon = itemView.findViewById(R.id.iv_im_discuss_item_creater_icon);
            tvInfo = itemView.findViewById(R.id.tv_im_discuss_item_creater_info);
            tvActorNum = itemView.findViewById(R.id.tv_discuss_item_actor);
        }
    }

    private static class ActivityViewHolder extends RecyclerView.ViewHolder {

        ImageView    ivFinish, ivTitle;
        TextView     tvTitle, tvInfo, tvTime, tvActorNum, tvLoc;
        RoundImageView ivIcon;

        ActivityViewHolder(View itemView) {
            super(itemView);
            ivFinish = itemView.findViewById(R.id.iv_im_activity_item_end);
            ivTitle = itemView.findViewById(R.id.iv_im_activity_item_icon);
            tvTitle = itemView.findViewById(R.id.tv_item_activity_title);
            tvTime = itemView.findViewById(R.id.tv_item_activity_time);
            tvLoc = itemView.findViewById(R.id.tv_item_activity_loc);
            ivIcon = itemView.findViewById(R.id.iv_im_activity_item_creater_icon);
            tvInfo = itemView.findViewById(R.id.tv_im_activity_item_creater_info);
            tvActorNum = itemView.findViewById(R.id.tv_activity_item_actor);
        }
    }

    /**
     * Receives talkGroupId and talkTitle for discussion rows, and actId and actTitle for activity
     * rows.
     */
    public interface ItemClick {

        void itemClick(String targetId,String targetTitle);
    }
}
