/*
 * Draws a project discussion message as a chat bubble showing a title, an end time and an optional
 * title image. The bubble background is chosen by message direction, and the conversation-list
 * summary is a fixed red label.
 */
package com.fenvovio.imlibrary.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.imlibrary.message.DiscussMessage;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：项目参与讨论在会话页面消息item视图
 */
@ProviderTag(messageContent = DiscussMessage.class)
@Deprecated
public class DiscussMessageItemProvider extends IContainerItemProvider.MessageProvider<DiscussMessage> {

    private static final String TAG = "DiscussMessageProvider";

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        View view = View.inflate(context, R.layout.item_im_discuss_message, null);
        ViewHolder holder = new ViewHolder(view);
        view.setTag(holder);
        return view;
    }

    /**
     * The background is chosen by message direction, the text fields are always overwritten, and
     * the image is loaded only when a URL is present.
     */
    @Override
    public void bindView(View view, int position, DiscussMessage content, UIMessage data) {
        ViewHolder holder = (ViewHolder) view.getTag();
        if (data.getMessageDirection() == Message.MessageDirection.SEND) {
            holder.layout.setBackgroundResource(R.drawable.im_conversation_message_no_right);
        } else {
            holder.layout.setBackgroundResource(R.drawable.im_conversation_message_no_left);
        }
        holder.tvTitle.setText(content.getContent().getTitleText());
        holder.tvEndTime.setText(content.getContent().getEndTime());
        // With an empty URL the image view is not touched, so a recycled view can still show an
        // earlier message's image.
        if (!TextUtils.isEmpty(content.getContent().getTitleImgUrl())) {
            ImageLoader.loadImageView(holder.ivTitle.getContext(), content.getContent().getTitleImgUrl(), holder.ivTitle);
        }
    }

    @Override
    public Spannable getContentSummary(DiscussMessage discussMessage) {

        SpannableString str = new SpannableString("[群讨论消息]");
        // The summary is always the fixed red label, whatever the message holds.
        str.setSpan(new ForegroundColorSpan(0xFFFF0000), 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return str;
    }

    @Override
    public void onItemClick(View view, int position, DiscussMessage content, UIMessage message) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("discussTitle", content.getContent().getTitleText());
            jo.put("parentId", message.getTargetId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Caches the views of the bubble layout so that bindView avoids repeated lookups.
     */
    private static class ViewHolder {
        RelativeLayout layout;
        TextView tvTitle;
        ImageView ivTitle;
        TextView tvEndTime;

        ViewHolder(View view) {
            layout = view.findViewById(R.id.layout_im_discuss_message);
            tvTitle = view.findViewById(R.id.tv_im_discuss_message_title);
            ivTitle = view.findViewById(R.id.iv_im_discuss_message_title);
            tvEndTime = view.findViewById(R.id.tv_im_discuss_message_time);
        }
    }
}
