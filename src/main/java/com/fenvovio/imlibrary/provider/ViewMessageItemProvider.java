/*
 * Renders an opinion message with a title, a fixed icon, a description and the source/tag row, and
 * opens the opinion details page on click. The holder adds only the description view.
 */
package com.fenvovio.imlibrary.provider;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.im.util.message.ViewMessageContent;
import com.fenvovio.imlibrary.R;
import com.fenvovio.imlibrary.message.ViewMessage;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;

/**
 * @description 自定义观点消息提供者6
 */
@ProviderTag(messageContent = ViewMessage.class)
public class ViewMessageItemProvider extends INormalItemProvider<ViewMessage, ViewMessageItemProvider.ViewHolder> {



    static class ViewHolder extends BaseHolder {
        TextView tvDes;

        ViewHolder(View view) {
            super(view);
        }

        @Override
        int getContentLayout() {
            return R.layout.imlibrary_message_view;
        }

        @Override
        void initContent(View view) {
            tvDes = view.findViewById(R.id.tv_message_view_content);
        }
    }

    @Override
    void itemClick(ViewMessage model, UIMessage message) {
        // The opinion id travels under the topicId key, so the destination page must read that
        // key.
        ARouter.getInstance().build("/a04/09/ui/PointDetailsActivity")
                .withString("topicId", model.getContent().getId())
                .navigation();

    }

    @Override
    ViewHolder setViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    String getConversationListShow() {
        return "[观点]";
    }

    @Override
    void bindViewData(ViewHolder holder, ViewMessage content) {
        ViewMessageContent messageContent = content.getContent();
        holder.tvTitle.setText(messageContent.getTitle());
        // No remote image is loaded: the fixed drawable becomes the picture view's background, not
        // its image.
        holder.ivPic.setBackgroundResource(R.drawable.imlibrary_message_view_icon);
        holder.tvDes.setText(messageContent.getDes());
        // The source line reads "from X's opinion"; the last argument is true only for an empty,
        // non-null source name.
        bindMessageFromAndTag(holder, String.format("来自 %s 的观点", messageContent.getFromTargetName()),
                messageContent.getTag(), messageContent.getFromTargetName().isEmpty());
    }
}
