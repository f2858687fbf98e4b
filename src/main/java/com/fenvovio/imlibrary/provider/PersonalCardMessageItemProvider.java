/*
 * Displays a personal contact card message, extending IContainerItemProvider.MessageProvider
 * directly rather than the shared card base. newView inflates the card layout and stores a
 * ViewHolder as the view's tag. bindView reads that tag back, picks a left or right bubble by
 * message direction, and fills in the avatar and user name. The conversation list gets a red
 * summary label, and a tap opens the user's personal page unless it comes too soon after a
 * previous click.
 */
package com.fenvovio.imlibrary.provider;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.CommonToPersonalIndexUtils;
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.imlibrary.R;
import com.fenvovio.imlibrary.message.PersonalCardMessage;
import com.fenvovio.imlibrary.message.RedPackageMessage;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

/**
 * 个人名片消息
 */
@ProviderTag(messageContent = PersonalCardMessage.class)
public class PersonalCardMessageItemProvider extends IContainerItemProvider.MessageProvider<PersonalCardMessage> {

    @Override
    public View newView(Context context, ViewGroup viewGroup) {

        View view = LayoutInflater.from(context).inflate(R.layout.imlibrary_message_card, null);

        ViewHolder viewHolder = new ViewHolder(view);
        // bindView casts this tag back, so it only works on views created by this method.
        view.setTag(viewHolder);

        return view;
    }

    @Override
    public void bindView(View view, int position, PersonalCardMessage content, UIMessage message) {

        ViewHolder viewHolder = (ViewHolder) view.getTag();

        // 设置背景
        if (message.getMessageDirection() == Message.MessageDirection.SEND) // 判断消息方向，靠左显示，靠右显示
        {
            // Sent messages use the right-hand bubble; received messages, and any other direction,
            // use the left-hand one.
            viewHolder.viewBg.setBackgroundResource(R.drawable.im_conversation_message_no_right);
        } else {
            viewHolder.viewBg.setBackgroundResource(R.drawable.im_conversation_message_no_left);
        }

        //设置值
        ImageLoader.loadImageView(viewHolder.ivIcon.getContext(), content.getContent().getPortrait(), viewHolder.ivIcon);
        viewHolder.tvName.setText(content.getContent().getUserName());

    }

    @Override
    public Spannable getContentSummary(PersonalCardMessage data) {

        Spannable spannable = new SpannableString("[个人名片]"); //会话列表显示
        // The red span covers the whole label, from index 0 to its length, and does not grow if
        // text is inserted at either edge.
        spannable.setSpan(new ForegroundColorSpan(Color.RED), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannable;
    }

    @Override
    public void onItemClick(View view, int position, PersonalCardMessage content, UIMessage message) {

        // A click that MultiClickUtil judges a repeat is dropped before any navigation happens.
        if (MultiClickUtil.isMultiClick()) {
            return;
        }

        // The user id comes from the card payload, not from the message sender, so the page opened
        // is the person on the card.
        CommonToPersonalIndexUtils.getInstance().go(content.getContent().getUserId());
    }

    public void onItemLongClick(View view, int position, RedPackageMessage content, UIMessage message) {

    }


    /**
     * Caches the three views, looked up once per inflated card, so that each bindView call avoids
     * repeated findViewById lookups.
     */
    private static class ViewHolder {

        View viewBg;
        ImageView ivIcon;
        TextView tvName;

        private ViewHolder(View view) {

            viewBg = view.findViewById(R.id.rl_bg);
            ivIcon = view.findViewById(R.id.iv_user_icon);
            tvName = view.findViewById(R.id.tv_user_name);
        }

    }
}
