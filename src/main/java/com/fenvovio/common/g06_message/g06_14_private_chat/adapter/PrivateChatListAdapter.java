/*
 * Binds a list of message-centre contacts into rows of the shared message-item layout and hands a
 * tap on a row to IMClient. setData swaps the whole list and redraws every row. onBindViewHolder
 * then fills one row from its contact, and ChatViewHolder looks up the row's five views once, so
 * binding does not search the layout again.
 */
package com.fenvovio.common.g06_message.g06_14_private_chat.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.DateFormatUtil;
import com.fenvovio.common.g06_message.g06_01_message_center.bean.MessageCenterBean;
import com.fenvovio.im.IMClient;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per private chat: the other user, the last message, its time and the unread count; a
 * tap opens the chat.
 */
public class PrivateChatListAdapter extends RecyclerView.Adapter<PrivateChatListAdapter.ChatViewHolder> {
    /**
     * Starts empty, so getItemCount returns 0 before the first setData.
     */
    private List<MessageCenterBean.ContactBean> mData = new ArrayList<>();

    public void setData(List<MessageCenterBean.ContactBean> data) {
        // Keeps the caller's list itself, not a copy, and redraws every row because no per-item
        // change is known.
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public ChatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChatViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.common_g06_01_item_message, parent, false));
    }

    @Override
    public void onBindViewHolder(ChatViewHolder holder, int position) {
        final MessageCenterBean.ContactBean chat = mData.get(position);
        // The avatar path is appended to the server resource prefix to form the full image
        // address.
        ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + chat.getAvatarUri(), holder.ivIcon);
        holder.tvName.setText(chat.getName());
        holder.tvText.setText(chat.getLastMessage());
        // A time of zero or less writes an empty string, which also clears any time left over from
        // the contact this recycled row showed before.
        holder.tvTime.setText(chat.getReceivedTime() > 0 ? DateFormatUtil.parse(chat.getReceivedTime()) : "");
        holder.tvRedCircle.setVisibility(chat.getUnreadMessageCount() > 0 ? View.VISIBLE : View.GONE);
        // The count text is set even when the badge is hidden; it is only seen while the count is
        // above 0.
        holder.tvRedCircle.setText(String.valueOf(chat.getUnreadMessageCount()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IMClient.single().start(chat.getLinkId(), chat.getName());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class ChatViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvName;
        TextView tvText;
        TextView tvTime;
        TextView tvRedCircle;

        ChatViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvName = itemView.findViewById(R.id.tv_name);
            tvText = itemView.findViewById(R.id.tv_text);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvRedCircle = itemView.findViewById(R.id.tv_red_circle);
        }
    }
}
