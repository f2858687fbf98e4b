/*
 * Feeds a RecyclerView listing an activity's participants: position 0 is a header row showing how
 * many members there are, and each later position n shows member n-1 of the backing list. The
 * caller must supply the current user's id and the manager's id through setUserId and setManagerId
 * before any member row is bound, because binding compares each member's id against both. The
 * backing list is the one given to the constructor, and addActor, setData and removeCurrentUser
 * change it in place and then refresh the whole list.
 */
package com.fenvovio.neighborhoodlife.a17_find_villager.a17_03_villager_details.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.AuthorizedDialogUtils;
import com.fenvovio.baselibrary.util.CommUserLevelUtils;
import com.fenvovio.baselibrary.util.CommonToPersonalIndexUtils;
import com.fenvovio.baselibrary.util.DateFormatUtil;
import com.fenvovio.im.IMClient;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a17_find_villager.a17_03_villager_details.bean.PartyInfoBean;

import java.util.Iterator;
import java.util.List;

/**
 * 活动参与人列表
 */
public class PartyDetailActorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Members in display order, taken as given from the constructor; it must be non-null because
     * every count and bind reads it.
     */
    private List<PartyInfoBean.MemberListBean> data;

    private String userId; //当前用户ID
    private String mManagerId; //管理者ID

    /**
     * View type for the single header row at position 0; VIEW_TYPE_TWO covers every member row
     * after it.
     */
    private final int VIEW_TYPE_ONE = 0;
    private final int VIEW_TYPE_TWO = 1;

    public PartyDetailActorAdapter(List<PartyInfoBean.MemberListBean> data) {
        this.data = data;
    }

    /**
     * Appends at the end, so the new member shows last, and the full refresh also raises the
     * header count by one.
     */
    public void addActor(PartyInfoBean.MemberListBean bean) {
        data.add(bean);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first position is the header; with three members, positions 1 to 3 are member
        // rows.
        return position == 0 ? VIEW_TYPE_ONE : VIEW_TYPE_TWO;
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header: three members give a count of four, and an empty list
        // still shows the header reading 0.
        return data.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TopViewHolder) {
            ((TopViewHolder) holder).tv.setText("参加邻里（" + data.size() + "）");
        } else if (holder instanceof ItemViewHolder) {

            // Shift by one to skip the header, so position 1 maps to data index 0.
            final PartyInfoBean.MemberListBean bean = data.get(position - 1);
            String icon;
            // Absolute http addresses are used as given, and anything else is treated as a path
            // under the server resource URL; the avatar URI must be non-null here.
            if (bean.getAvatarUri().startsWith("http")) {
                icon = bean.getAvatarUri();
            } else {
                icon = AppConfig.SERVER_RESOURCE_URL + bean.getAvatarUri();
            }

            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            ImageLoader.loadImageView(viewHolder.icon.getContext(), icon, viewHolder.icon);
            viewHolder.name.setText(bean.getNickName());

            String buildNo = bean.getFloor();
            // An empty floor hides the badge, the literal "其他社区" gets the yellow background and
            // any other value the default one; visibility is set on both branches because holders
            // are recycled between members.
            if (TextUtils.isEmpty(buildNo)) {
                viewHolder.buildNO.setVisibility(View.GONE);
            } else {
                viewHolder.buildNO.setVisibility(View.VISIBLE);
                viewHolder.buildNO.setText(buildNo);
                if ("其他社区".equals(buildNo)) {
                    viewHolder.buildNO.setBackgroundResource(R.drawable.neighborhoodlife_bg_build_number_yellow);
                } else {
                    viewHolder.buildNO.setBackgroundResource(R.drawable.neighborhoodlife_bg_build_number);
                }
            }
            viewHolder.info.setText(DateFormatUtil.getDateFormat("MM-dd HH:mm", bean.getJoinTime()));
            viewHolder.status.setText("私聊");

            // A new listener is attached on each bind so it captures this row's member, and the
            // private chat opens only from the authorization dialog helper's callback.
            viewHolder.status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    AuthorizedDialogUtils.getInstance().unauthorizedMDialog(v.getContext(), new AuthorizedDialogUtils.CallBack() {
                        @Override
                        public void toCall() {
                            IMClient.single().start(bean.getUserId(), bean.getNickName());
                        }
                    });
                }
            });

            //判断是否是登录用户
            if (userId.equals(bean.getUserId())) {
                // Hides the chat button on the current user's own row; userId must already be set,
                // or equals is called on null.
                viewHolder.status.setVisibility(View.GONE);
            } else {
                viewHolder.status.setVisibility(View.VISIBLE);
            }

            //判断是否是群管理者
            if (mManagerId.equals(bean.getUserId())) {
                // The creator mark shows only for the member whose id equals the manager id, so
                // mManagerId must be set before binding.
                viewHolder.creator.setVisibility(View.VISIBLE);
            } else {
                viewHolder.creator.setVisibility(View.GONE);
            }
            // The member's rank goes to the shared level helper, which fills the level icon.
            CommUserLevelUtils.getInstance().init(viewHolder.level, bean.getRank());
            viewHolder.icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonToPersonalIndexUtils.getInstance().go(bean.getUserId());
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ONE) {
            // Both layouts come from the base library's resources and are inflated with no parent,
            // so the root layout's own layout params are not applied.
            View view = View.inflate(parent.getContext(), com.fenvovio.baselibrary.R.layout.item_im_activity_detail_actor_title, null);
            return new TopViewHolder(view);
        } else {
            View view = View.inflate(parent.getContext(), com.fenvovio.baselibrary.R.layout.item_im_activity_detail_actor, null);
            return new ItemViewHolder(view);
        }
    }

    /**
     * Drops every entry whose id equals the current user, duplicates included; the iterator's
     * remove lets the list change during the loop, and userId must be set first.
     */
    public void removeCurrentUser() {
        Iterator<PartyInfoBean.MemberListBean> it = data.iterator();
        while (it.hasNext()) {
            PartyInfoBean.MemberListBean bean = it.next();
            if (userId.equals(bean.getUserId())) {
                it.remove();
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Copies into the existing list instead of keeping the argument, so a later change to the list
     * passed in does not reach the adapter; an empty input leaves only the header.
     */
    public void setData(List<PartyInfoBean.MemberListBean> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setManagerId(String managerId) {
        this.mManagerId = managerId;
    }

    private static class TopViewHolder extends RecyclerView.ViewHolder {
        TextView tv;

        TopViewHolder(View view) {
            super(view);
            tv = (TextView) view.findViewById(com.fenvovio.baselibrary.R.id.tv_activity_item_actor_title);
        }
    }

    private static class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView creator, icon, level;
        TextView name, buildNO, info, status;

        ItemViewHolder(View view) {
            super(view);
            creator = (ImageView) view.findViewById(com.fenvovio.baselibrary.R.id.iv_creator);
            icon = (ImageView) view.findViewById(com.fenvovio.baselibrary.R.id.iv_im_list_item_icon);
            name = (TextView) view.findViewById(com.fenvovio.baselibrary.R.id.tv_im_list_item_name);
            buildNO = (TextView) view.findViewById(com.fenvovio.baselibrary.R.id.tv_im_list_item_buildno);
            info = (TextView) view.findViewById(com.fenvovio.baselibrary.R.id.tv_im_list_item_info);
            status = (TextView) view.findViewById(com.fenvovio.baselibrary.R.id.tv_im_list_item_status);
            level = (ImageView) view.findViewById(com.fenvovio.baselibrary.R.id.iv_im_level);
        }
    }
}
