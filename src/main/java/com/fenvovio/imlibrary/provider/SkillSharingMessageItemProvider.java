/*
 * Renders a skill-sharing card message with a title, image, description and source/tag row, and a
 * click opens the skill details page with the skill id. The holder adds only the description view;
 * the title and picture views come from BaseHolder.
 */
package com.fenvovio.imlibrary.provider;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.im.util.message.SkillSharingMessageContent;
import com.fenvovio.imlibrary.R;
import com.fenvovio.imlibrary.message.SkillSharingMessage;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;

/**
 * 技能共享Provider
 */
@ProviderTag(messageContent = SkillSharingMessage.class)
public class SkillSharingMessageItemProvider extends INormalItemProvider<SkillSharingMessage, SkillSharingMessageItemProvider.ViewHolder> {

    static class ViewHolder extends BaseHolder {
        TextView tvDes;

        ViewHolder(View view) {
            super(view);
        }

        @Override
        int getContentLayout() {
            return R.layout.imlibrary_message_skill_sharing;
        }

        @Override
        void initContent(View view) {
            tvDes = view.findViewById(R.id.tv_message_skill_sharing_content);
        }
    }

    @Override
    void itemClick(SkillSharingMessage model, UIMessage message) {
        // The content id is sent under the skillId key of this route.
        ARouter.getInstance().build("/a03/20/SkillDetailsActivity")
                .withString("skillId", model.getContent().getId())
                .navigation();
    }

    @Override
    ViewHolder setViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    String getConversationListShow() {
        // Unlike the sibling providers, this conversation-list label has no square brackets.
        return "技能共享";
    }

    @Override
    void bindViewData(ViewHolder holder, SkillSharingMessage content) {
        SkillSharingMessageContent messageContent = content.getContent();
        holder.tvTitle.setText(messageContent.getTitle());
        ImageLoader.loadImageView(holder.ivPic.getContext(), messageContent.getImageUrl(), holder.ivPic);
        holder.tvDes.setText(messageContent.getDes());
        // The source text is formatted with the sender's name. The last flag is true only for an
        // empty name, and the name must not be null.
        bindMessageFromAndTag(holder, String.format("来自 %s 的技能共享", messageContent.getFromTargetName()),
                messageContent.getTag(), messageContent.getFromTargetName().isEmpty());
    }
}
