/*
 * Shows six fixed system rows followed by one row per group chat from the bean. The three static
 * arrays are parallel by index, and the switch in onBindViewHolder reads counts by the same index,
 * so all four must stay in the same order. setBean filters the groups once and refreshes all rows,
 * while the private-chat row scans the contact list again on each bind. Taps open fixed rows
 * through ARouter and group rows through the IM client, and both are ignored while canClick is
 * false.
 */
package com.fenvovio.common.g06_message.g06_01_message_center.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.DateFormatUtil;
import com.fenvovio.common.g06_message.g06_01_message_center.bean.MessageCenterBean;
import com.fenvovio.im.IMClient;

import java.util.ArrayList;
import java.util.List;

/**
 * The message centre's rows: notices, comments and likes, new friends (then a gap), the account
 * security centre, the pay assistant and the private chats, followed by the group chats. Each
 * system row shows its latest text and unread count and opens its screen.
 */
public class MessageCenterAdapter extends RecyclerView.Adapter<MessageCenterAdapter.MessageViewHolder> {

    /**
     * Row titles for positions 0 to 5; position 5 is the private-chat summary, handled by the
     * switch default.
     */
    private static final String[] NAMES = {"通知", "评论和赞", "新的朋友", "账号安全中心", "支付助手", "私聊"};
    /**
     * Route for each fixed row, opened on tap using the row's index.
     */
    private static final String[] PATHS = {"/g06/02/ui/MessageNoticeActivity", "/g06/03/commentsAndLike",
            "/g06/04/NewFriednsActivity", "/g06/13/accountSafetyCenter", "/g06/15/ui/PayAssistantActivity",
            "/g06/14/privateChatList"};
    private static final int[] ICONS = {R.drawable.common_g06_01_icon_notice, R.drawable.common_g06_01_icon_comment,
            R.drawable.common_g06_01_icon_friend, R.drawable.common_g06_01_icon_safety,
            R.drawable.common_g06_01_icon_pay, R.drawable.common_g06_01_icon_private};

    /**
     * Starts as an empty bean, so the fixed rows can bind before setBean is called.
     */
    private MessageCenterBean bean = new MessageCenterBean();
    /**
     * Contacts of type 2, in the order they appear in the contact list.
     */
    private final List<MessageCenterBean.ContactBean> groups = new ArrayList<>();
    private boolean canClick = true;

    /**
     * The bean must be non-null, as its contact list is read here; all rows are refreshed because
     * fixed-row counts change too.
     */
    public void setBean(MessageCenterBean bean) {
        this.bean = bean;
        groups.clear();
        if (bean.getContactList() != null) {
            for (MessageCenterBean.ContactBean contact : bean.getContactList()) {
                if (contact.getType() == 2) {
                    groups.add(contact);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * While false (a menu is open) taps on rows do nothing.
     */
    public void setCanClick(boolean canClick) {
        this.canClick = canClick;
    }

    @Override
    public int getItemCount() {
        // Always the six fixed rows, even with no data, plus one row per group.
        return NAMES.length + groups.size();
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.common_g06_01_item_message, parent, false));
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, final int position) {
        // Fixed rows come first, so positions 0 to 5 never index groups.
        if (position < NAMES.length) {
            holder.ivIcon.setImageResource(ICONS[position]);
            holder.tvName.setText(NAMES[position]);
            int count = 0;
            String text = null;
            switch (position) {
                case 0:
                    count = bean.getInformNum();
                    text = bean.getInformText();
                    break;
                case 1:
                    count = bean.getAboutMeNum();
                    text = bean.getAboutMeText();
                    break;
                case 2:
                    count = bean.getNewFriendNum();
                    text = bean.getNewFriendText();
                    break;
                case 3:
                    count = bean.getSafetyNum();
                    text = bean.getSafetyText();
                    break;
                case 4:
                    count = bean.getPayNum();
                    text = bean.getPayText();
                    break;
                // Position 5 sums unread counts over every type 1 contact and shows the first such
                // contact's name and last message: contacts with 3 and 4 unread give 7.
                default:
                    if (bean.getContactList() != null) {
                        for (MessageCenterBean.ContactBean contact : bean.getContactList()) {
                            if (contact.getType() == 1) {
                                count += contact.getUnreadMessageCount();
                                if (text == null) {
                                    text = contact.getName() + "：" + contact.getLastMessage();
                                }
                            }
                        }
                    }
                    break;
            }
            // A null or empty text shows the placeholder message.
            holder.tvText.setText(TextUtils.isEmpty(text) ? "暂无消息" : text);
            // Cleared because holders are reused, and a group row may have set a time on this one.
            holder.tvTime.setText("");
            showCount(holder, count);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at tap time, so a later setCanClick(false) also blocks taps on rows
                    // already bound.
                    if (canClick) {
                        ARouter.getInstance().build(PATHS[position]).navigation(v.getContext());
                    }
                }
            });
        } else {
            // Group rows are offset by the fixed count: position 7 is groups[1].
            final MessageCenterBean.ContactBean group = groups.get(position - NAMES.length);
            // The avatar path is appended to the server resource base address.
            ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + group.getAvatarUri(), holder.ivIcon);
            holder.tvName.setText(group.getName());
            holder.tvText.setText(group.getLastMessage());
            // A zero or negative time shows nothing instead of a formatted date.
            holder.tvTime.setText(group.getReceivedTime() > 0 ? DateFormatUtil.parse(group.getReceivedTime()) : "");
            showCount(holder, group.getUnreadMessageCount());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (canClick) {
                        // Opens the group chat by its link id and name.
                        IMClient.group().start(group.getLinkId(), group.getName());
                    }
                }
            });
        }
    }

    /**
     * Hides the badge at zero or below and caps the text: 150 shows 99+, and 42 shows 42.
     */
    private void showCount(MessageViewHolder holder, int count) {
        holder.tvRedCircle.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        holder.tvRedCircle.setText(count > 99 ? "99+" : String.valueOf(count));
    }

    /**
     * Looks up the row's views once per inflated layout, so binding does no lookups.
     */
    static class MessageViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvName;
        TextView tvText;
        TextView tvTime;
        TextView tvRedCircle;

        MessageViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvName = itemView.findViewById(R.id.tv_name);
            tvText = itemView.findViewById(R.id.tv_text);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvRedCircle = itemView.findViewById(R.id.tv_red_circle);
        }
    }
}
