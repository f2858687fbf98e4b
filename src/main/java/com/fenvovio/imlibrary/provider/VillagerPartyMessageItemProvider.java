/*
 * Renders a villager-party message with a cover, title, time and location, and a click opens the
 * party detail page. It uses the same layout, view ids and route as the group-activity provider
 * and differs only in its summary label and source wording.
 */
package com.fenvovio.imlibrary.provider;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.im.util.message.VillagerPartyMessageContent;
import com.fenvovio.imlibrary.R;
import com.fenvovio.imlibrary.message.VillagerPartyMessage;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;

/**
 * @description 自定义消息 - 老乡聚餐
 */
@ProviderTag(messageContent = VillagerPartyMessage.class)
public class VillagerPartyMessageItemProvider extends INormalItemProvider<VillagerPartyMessage, VillagerPartyMessageItemProvider.VillagerPartyHolder> {

    /**
     * Finds the time and location views by their ids in the shared layout, so both providers break
     * together if those ids change.
     */
    static class VillagerPartyHolder extends BaseHolder {
        TextView tvTime;
        TextView tvLoc;

        VillagerPartyHolder(View view) {
            super(view);
        }

        @Override
        int getContentLayout() {
            return R.layout.imlibrary_message_neighborhood_activity;
        }

        @Override
        void initContent(View view) {
            tvTime = view.findViewById(R.id.tv_message_neighborhood_activity_time);
            tvLoc = view.findViewById(R.id.tv_message_neighborhood_activity_loc);
        }
    }

    @Override
    void itemClick(VillagerPartyMessage model, UIMessage message) {
        // getActivityId is passed as actId, so party and activity messages open the same detail
        // page.
        ARouter.getInstance().build("/a17/03/PartyDetailActivity")
                .withString("actId", model.getContent().getActivityId())
                .navigation();
    }

    @Override
    VillagerPartyHolder setViewHolder(View convertView) {
        return new VillagerPartyHolder(convertView);
    }

    @Override
    String getConversationListShow() {
        return "[聚餐]";
    }

    @Override
    void bindViewData(VillagerPartyHolder holder, VillagerPartyMessage content) {
        VillagerPartyMessageContent messageContent = content.getContent();
        holder.tvTitle.setText(messageContent.getTitleText());
        // Center-crop is set before the image loads, so the cover fills the picture view and any
        // overflow is cropped.
        holder.ivPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.loadImageView(holder.ivPic.getContext(), messageContent.getTitleImgUrl(), holder.ivPic);
        holder.tvTime.setText(messageContent.getTime());
        holder.tvLoc.setText(messageContent.getLoc());
        // The source line reads "from X's villager party"; the last argument is true only for an
        // empty, non-null name.
        bindMessageFromAndTag(holder, String.format("来自 %s 的老乡聚餐", messageContent.getFromTargetName()),
                messageContent.getTag(), messageContent.getFromTargetName().isEmpty());
    }
}
