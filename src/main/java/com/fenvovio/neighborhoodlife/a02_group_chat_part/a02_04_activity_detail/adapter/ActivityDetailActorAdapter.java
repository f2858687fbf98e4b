/*
 * Shows an activity's member list in a RecyclerView: one header row with the member count, then
 * one row per member. Each member row loads the avatar, name, floor label, join time and level. A
 * tap on the chat button opens a private chat, and a tap on the avatar opens the member's personal
 * page. The list passed to the constructor is kept and changed in place by addActor, setData and
 * removeCurrentUser, and each of these refreshes the whole list. The current user id and the
 * manager id sit in fields that must be set before any member row binds.
 */
package com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_04_activity_detail.adapter;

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
import com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_04_activity_detail.bean.ActivityInfoBean;

import java.util.Iterator;
import java.util.List;

public class ActivityDetailActorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This is held by reference, not copied, so every change made here also changes the caller's
     * list.
     */
    private List<ActivityInfoBean.MemberListBean> data;
    /**
     * This view type is used only for the single header row at position 0; VIEW_TYPE_TWO is used
     * for every other position.
     */
    private final int VIEW_TYPE_ONE = 0;
    private final int VIEW_TYPE_TWO = 1;
    private String mManagerId;
    /**
     * This field and mManagerId are compared with equals while rows bind, so setUserId and
     * setManagerId must run before the first member row binds.
     */
    private String userId;

    public ActivityDetailActorAdapter(List<ActivityInfoBean.MemberListBean> list) {
        this.data = list;
    }

    public void addActor(ActivityInfoBean.MemberListBean bean) {
        data.add(bean);
        // Rebinds every row, including the header, so the member count shown in the header updates
        // as well.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The extra row is the header. With 3 members the list has 4 rows, and the members sit at
        // positions 1 to 3.
        return data.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TopViewHolder) {
            TopViewHolder topViewHolder = (TopViewHolder) holder;
            // The count comes from data.size(), so the header row itself is not counted.
            topViewHolder.tv.setText("参加邻里（" + data.size() + "）");
        } else if (holder instanceof ItemViewHolder) {
            ItemViewHolder topViewHolder = (ItemViewHolder) holder;
            // Skips past the header: position 1 reads data.get(0), and position 3 reads
            // data.get(2).
            ActivityInfoBean.MemberListBean bean = data.get(position - 1);

            String url = bean.getAvatarUri();
            // A relative avatar path gets the server resource prefix; a value that already starts
            // with "http" is used as it is.
            if (!url.startsWith("http")) {
                url = AppConfig.SERVER_RESOURCE_URL + url;
            }
            ImageLoader.loadImageView(topViewHolder.icon.getContext(), url, topViewHolder.icon);
            topViewHolder.name.setText(bean.getNickName());

            String floor = bean.getFloor();
            // An empty or null floor hides the label completely.
            if (TextUtils.isEmpty(floor)) {
                topViewHolder.buildNO.setVisibility(View.GONE);
            } else {
                topViewHolder.buildNO.setVisibility(View.VISIBLE);
                topViewHolder.buildNO.setText(floor);
                // Only this one literal floor value gets the yellow background; every other
                // non-empty value gets the default background.
                if ("其他社区".equals(floor)) {
                    topViewHolder.buildNO.setBackgroundResource(R.drawable.neighborhoodlife_bg_build_number_yellow);
                } else {
                    topViewHolder.buildNO.setBackgroundResource(R.drawable.neighborhoodlife_bg_build_number);
                }
            }
            topViewHolder.info.setText(DateFormatUtil.getDateFormat("MM-dd HH:mm", bean.getJoinTime()));
            topViewHolder.status.setText("私聊");
            topViewHolder.status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opening the chat is passed to the dialog utility as the toCall callback
                    // instead of being started directly, so it runs only if that utility calls
                    // toCall.
                    AuthorizedDialogUtils.getInstance().unauthorizedMDialog(v.getContext(), new AuthorizedDialogUtils.CallBack() {
                        @Override
                        public void toCall() {
                            IMClient.single().start(bean.getUserId(), bean.getNickName());
                        }
                    });
                }
            });
            // The chat button is hidden on the current user's own row. Row views are recycled, so
            // both branches set the visibility explicitly.
            if (userId.equals(bean.getUserId())) {
                topViewHolder.status.setVisibility(View.GONE);
            } else {
                topViewHolder.status.setVisibility(View.VISIBLE);
            }
            // The creator badge shows only on the row whose user id equals the manager id.
            if (mManagerId.equals(bean.getUserId())) {
                topViewHolder.creator.setVisibility(View.VISIBLE);
            } else {
                topViewHolder.creator.setVisibility(View.GONE);
            }
            //显示等级
            CommUserLevelUtils.getInstance().init(topViewHolder.level, bean.getRank());
            //设置跳转事件
            topViewHolder.icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommonToPersonalIndexUtils.getInstance().go(bean.getUserId());
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ONE) {
            // Inflated without a parent. Both the header layout and the member layout come from
            // the base library's resources.
            View view = View.inflate(parent.getContext(), com.fenvovio.baselibrary.R.layout.item_im_activity_detail_actor_title, null);
            return new TopViewHolder(view);
        } else {
            View view = View.inflate(parent.getContext(), com.fenvovio.baselibrary.R.layout.item_im_activity_detail_actor, null);
            return new ItemViewHolder(view);
        }
    }

    public void removeCurrentUser() {
        // Uses the iterator's own remove so entries can be dropped during the loop. Every entry
        // that matches the current user id is removed, including duplicates.
        Iterator<ActivityInfoBean.MemberListBean> iterator = data.iterator();
        while (iterator.hasNext()) {
            ActivityInfoBean.MemberListBean next = iterator.next();
            if (userId.equals(next.getUserId())) {
                iterator.remove();
            }
        }
        notifyDataSetChanged();
    }

    public void setData(List<ActivityInfoBean.MemberListBean> list) {
        // Clears and refills the same list object, so any caller sharing that list sees the new
        // contents.
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void setManagerId(String mManagerId) {
        this.mManagerId = mManagerId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    private static class TopViewHolder extends RecyclerView.ViewHolder {
        TextView tv;

        TopViewHolder(View view) {
            super(view);
            tv = view.findViewById(com.fenvovio.baselibrary.R.id.tv_activity_item_actor_title);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header.
        if (position == 0) {
            return VIEW_TYPE_ONE;
        } else {
            return VIEW_TYPE_TWO;
        }
    }

    private static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView info;
        TextView buildNO;
        TextView name;
        ImageView icon;
        ImageView creator;
        ImageView level;
        TextView status;

        ItemViewHolder(View view) {
            super(view);
            creator = view.findViewById(com.fenvovio.baselibrary.R.id.iv_creator);
            icon = view.findViewById(com.fenvovio.baselibrary.R.id.iv_im_list_item_icon);
            name = view.findViewById(com.fenvovio.baselibrary.R.id.tv_im_list_item_name);
            buildNO = view.findViewById(com.fenvovio.baselibrary.R.id.tv_im_list_item_buildno);
            info = view.findViewById(com.fenvovio.baselibrary.R.id.tv_im_list_item_info);
            status = view.findViewById(com.fenvovio.baselibrary.R.id.tv_im_list_item_status);
            level = view.findViewById(com.fenvovio.baselibrary.R.id.iv_im_level);
        }
    }
}
