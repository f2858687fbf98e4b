/*
 * Shows group chat search results as rows of group name and avatar, using the same row layout as
 * the group chat list. add swaps the whole list and triggers a full redraw; there is no separate
 * clear method, so emptying the results means calling add with an empty list. Each bound row
 * captures its group's id, name and type and hands them to the click listener when tapped.
 */
package com.fenvovio.common.g06_message.g06_07_my_group_chat.adpter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.widget.groupview.GroupView;
import com.fenvovio.common.g06_message.g06_07_my_group_chat.bean.MyGroupChatBean;
import com.fenvovio.im.util.message.IDevoteMessageContent;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的群聊搜索适配器
 */
public class MyGroupChatSearchAdapter extends RecyclerView.Adapter<MyGroupChatSearchAdapter.MyViewHolder> {

    /**
     * Filled only through add, which copies the given elements in; getItemCount and binding both
     * read this list.
     */
    private List<MyGroupChatBean> mDatas = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    /**
     * 用新数据替换列表
     */
    public void add(List<MyGroupChatBean> newDates) {
        // Clearing first makes add a replacement, e.g. adding 3 results after 5 leaves 3 rows, not
        // 8.
        mDatas.clear();
        mDatas.addAll(newDates);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final MyGroupChatBean person = mDatas.get(position);
        holder.nickName.setText(person.getGroupName());
        //群头像
        holder.groupView.setImages(person.getGroupAvatarUri(), IDevoteMessageContent.Type.GROUP);
        final String groupId = person.getGroupId();
        final String groupName = person.getGroupName();
        final int groupType = person.getGroupType();
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks made before any listener is set are ignored.
                if (onItemClickListener == null) return;
                onItemClickListener.onClick(groupId, groupName, groupType);
            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // parent supplies the layout parameters, while false leaves attaching the row to the
        // RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_g06_07_my_group_chat_rv, parent, false);
        return new MyViewHolder(view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        GroupView groupView;
        TextView nickName;

        public MyViewHolder(View view) {
            super(view);
            groupView = (GroupView) view.findViewById(R.id.groupView);
            nickName = (TextView) view.findViewById(R.id.tv_name);
        }
    }

    public interface OnItemClickListener {
        void onClick(String groupId, String groupName, int groupType);
    }
}
