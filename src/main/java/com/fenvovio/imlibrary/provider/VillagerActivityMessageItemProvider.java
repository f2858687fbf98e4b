/*
 * Renders a group-activity message with a cover image, title, time and location, and opens the
 * party detail page on click. It shares its layout and detail route with the villager party
 * provider and differs only in its summary label and source wording.
 */
package com.fenvovio.imlibrary.provider;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.im.util.message.VillagerActivityMessageContent;
import com.fenvovio.imlibrary.R;
import com.fenvovio.imlibrary.message.VillagerActivityMessage;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;

/**
 * @description 自定义消息 - 组团活动
 */
@ProviderTag(messageContent = VillagerActivityMessage.class)
public class VillagerActivityMessageItemProvider extends INormalItemProvider<VillagerActivityMessage, VillagerActivityMessageItemProvider.VillagerActivityHolder> {


    /**
     * initContent looks up the time and location views in the shared neighbourhood-activity
     * layout.
     */
    static class VillagerActivityHolder extends BaseHolder {
        TextView tvTime;
        TextView tvLoc;


        VillagerActivityHolder(View view) {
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
    void itemClick(VillagerActivityMessage model, UIMessage message) {
        // The route is keyed on getActivityId under actId, the same route and key that the party
        // messages use.
        ARouter.getInstance().build("/a17/03/PartyDetailActivity")
                .withString("actId", model.getContent().getActivityId())
                .navigation();
    }

    @Override
    VillagerActivityHolder setViewHolder(View convertView) {
        return new VillagerActivityHolder(convertView);
    }

    @Override
    String getConversationListShow() {
        return "[活动]";
    }

    @Override
    void bindViewData(VillagerActivityHolder holder, VillagerActivityMessage content) {
        VillagerActivityMessageContent messageContent = content.getContent();
        holder.tvTitle.setText(messageContent.getTitleText());
        // Center-crop is set before loading, so the cover fills the picture view and any overflow
        // is cropped.
        holder.ivPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.loadImageView(holder.ivPic.getContext(), messageContent.getTitleImgUrl(), holder.ivPic);
        holder.tvTime.setText(messageContent.getTime());
        holder.tvLoc.setText(messageContent.getLoc());
        // The last flag is true only when the source name is empty; the name must be non-null.
        bindMessageFromAndTag(holder, String.format("来自 %s 的组团活动", messageContent.getFromTargetName()),
                messageContent.getTag(), messageContent.getFromTargetName().isEmpty());
    }
}
