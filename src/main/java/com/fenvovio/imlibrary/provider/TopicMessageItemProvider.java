/*
 * Renders a topic message whose form depends on topicType: type 0 is a live topic and any other
 * value is a plain topic. That choice drives the click route, the live badge and the source text.
 * The title is moved into the description view. The picture falls back to a bundled icon when
 * there is no image URL.
 */
package com.fenvovio.imlibrary.provider;

import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.im.util.message.TopicMessageContent;
import com.fenvovio.imlibrary.R;
import com.fenvovio.imlibrary.message.TopicMessage;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;

/**
 * @description 自定义话题消息提供者4
 */
@ProviderTag(messageContent = TopicMessage.class)
public class TopicMessageItemProvider extends INormalItemProvider<TopicMessage, TopicMessageItemProvider.ViewHolder> {



    static class ViewHolder extends BaseHolder {
        TextView tvDes;

        ViewHolder(View view) {
            super(view);
        }

        @Override
        int getContentLayout() {
            return R.layout.imlibrary_message_topic;
        }

        @Override
        void initContent(View view) {
            tvDes = view.findViewById(R.id.tv_message_topic_content);
        }
    }

    @Override
    void itemClick(TopicMessage model, UIMessage message) {
        // topicType 0 opens the live topic page and every other type opens topic details, both
        // with the topic id.
        if (model.getContent().getTopicType() == 0) {
            ARouter.getInstance().build("/a16/07/topic_live_activity")
                    .withString("topicId", model.getContent().getId())
                    .navigation();
        } else {
            ARouter.getInstance().build("/a16/06/topic_details_activity")
                    .withString("topicId", model.getContent().getId())
                    .navigation();
        }
    }

    @Override
    ViewHolder setViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    String getConversationListShow() {
        return "[话题]";
    }

    @Override
    void bindViewData(ViewHolder holder, TopicMessage content) {
        TopicMessageContent messageContent = content.getContent();
        holder.tvTitle.setText(messageContent.getTitle());
        // The title view is hidden and the same title is written to tvDes below, so the card shows
        // it only once, in the description area.
        holder.tvTitle.setVisibility(View.GONE);
        // A null or empty URL makes the bundled topic icon load synchronously. The live badge is
        // set only in the branch that has an image.
        if (TextUtils.isEmpty(messageContent.getImageUrl())) {
            holder.ivPic.setImageBitmap(BitmapFactory.decodeResource(holder.ivPic.getResources(), R.drawable.imlibrary_icon_topic));
        } else {
            if (messageContent.getTopicType() == 0) {
                holder.ivShopLive.setVisibility(View.VISIBLE);
            } else {
                holder.ivShopLive.setVisibility(View.GONE);
            }
            ImageLoader.loadImageView(holder.ivPic.getContext(), messageContent.getImageUrl(), holder.ivPic);
        }
        holder.tvDes.setText(messageContent.getTitle());
        // Type 0 gives "from X's live" and every other type gives "from X's topic".
        bindMessageFromAndTag(holder, messageContent.getTopicType() == 0 ? String.format("来自 %s 的直播", messageContent.getFromTargetName())
                        : String.format("来自 %s 的话题", messageContent.getFromTargetName()), messageContent.getTag()
                , messageContent.getFromTargetName().isEmpty());
    }
}
