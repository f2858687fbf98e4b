/*
 * Shows a neighborhood cooperation message as a card with its title, a fixed icon and a
 * description, plus source and tag labels. A tap opens the cooperation detail screen, and the
 * summary is a fixed label.
 */
package com.fenvovio.imlibrary.provider;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.im.util.message.NeighborhoodCooperationMessageContent;
import com.fenvovio.imlibrary.R;
import com.fenvovio.imlibrary.message.NeighborhoodCooperationMessage;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;

/**
 * 类描述：邻里合作信息
 */
@ProviderTag(messageContent = NeighborhoodCooperationMessage.class)
public class NeighborhoodCooperationMessageItemProvider extends INormalItemProvider<NeighborhoodCooperationMessage, NeighborhoodCooperationMessageItemProvider.ViewHolder> {
    private static final String TAG = "NeighborhoodCooperation";

    @Override
    ViewHolder setViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    void bindViewData(ViewHolder holder, NeighborhoodCooperationMessage messageContent) {
        NeighborhoodCooperationMessageContent content = messageContent.getContent();
        holder.tvTitle.setText(content.getTitle());
        // The icon is set as the view background rather than its image, and it is the same bundled
        // drawable for every message.
        holder.ivPic.setBackgroundResource(R.drawable.imlibrary_message_cooperation_icon);
        holder.tvDes.setText(content.getDes());
        // As in the other card providers, an empty source name hides the source label.
        bindMessageFromAndTag(holder, String.format("来自 %s 的邻里合作", content.getFromTargetName()), content.getTag(), content.getFromTargetName().isEmpty());
    }

    @Override
    String getConversationListShow() {
        return "[邻里合作]";
    }

    @Override
    void itemClick(NeighborhoodCooperationMessage content, UIMessage message) {
        // The detail screen receives both the cooperation id and the conversation's target id.
        Postcard postcard = ARouter.getInstance().build("/a02/05/cooperationDetail");
        postcard.withString("cooperationId", content.getContent().getId());
        postcard.withString("targetId", message.getTargetId());
        postcard.navigation();
    }

    /**
     * tvDes is assigned in initContent while the BaseHolder constructor runs, so it carries no
     * initializer.
     */
    static class ViewHolder extends INormalItemProvider.BaseHolder {
        TextView tvDes;

        ViewHolder(View view) {
            super(view);
        }

        @Override
        int getContentLayout() {
            return R.layout.imlibrary_message_neighborhood_cooperation;
        }

        @Override
        void initContent(View view) {
            tvDes = view.findViewById(R.id.tv_message_neighborhood_cooperation_content);
        }
    }
}
