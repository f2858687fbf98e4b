/*
 * Draws neighbourhood-activity messages in a chat and handles taps on them, filling in the hooks
 * of INormalItemProvider. The holder adds time and location views to the title and picture views
 * it inherits. bindViewData fills all of them from the message content and builds a "from" label.
 * itemClick opens the activity detail screen by the activity id, and the conversation list shows a
 * fixed label.
 */
package com.fenvovio.imlibrary.provider;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.im.util.message.ActivityMessageContent;
import com.fenvovio.imlibrary.R;
import com.fenvovio.imlibrary.message.ActivityMessage;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;

@ProviderTag(messageContent = ActivityMessage.class)
public class ActivityMessageItemProvider extends INormalItemProvider<ActivityMessage, ActivityMessageItemProvider.ActivityHolder> {

    /**
     * initContent looks up the time and location views in the view it is given, so they stay null
     * until it has run.
     */
    static class ActivityHolder extends BaseHolder {

        TextView tvTime;
        TextView tvLoc;

        ActivityHolder(View itemView) {
            super(itemView);
        }

        @Override
        int getContentLayout() {
            return R.layout.imlibrary_message_neighborhood_activity;
        }

        @Override
        void initContent(View parentView) {
            this.tvTime = parentView.findViewById(R.id.tv_message_neighborhood_activity_time);
            this.tvLoc = parentView.findViewById(R.id.tv_message_neighborhood_activity_loc);
        }
    }

    @Override
    ActivityHolder setViewHolder(View itemView) {
        return new ActivityHolder(itemView);
    }

    @Override
    String getConversationListShow() {
        return "[邻里活动]";
    }

    @Override
    void bindViewData(ActivityHolder holder, ActivityMessage data) {
        ActivityMessageContent content = data.getContent();
        holder.tvTitle.setText(content.getTitleText());
        // The scale type is set before loading, so the picture fills the view and any overflow is
        // cropped.
        holder.ivPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.loadImageView(holder.ivPic.getContext(), content.getTitleImgUrl(), holder.ivPic);
        holder.tvTime.setText(content.getTime());
        holder.tvLoc.setText(content.getLoc());
        // The label puts in the source name, so a name A gives "来自 A 的邻里活动". The last argument is
        // true when that name is empty.
        bindMessageFromAndTag(holder, String.format("来自 %s 的邻里活动", content.getFromTargetName()),
                content.getTag(), content.getFromTargetName().isEmpty());
    }

    @Override
    void itemClick(ActivityMessage data, UIMessage uiMessage) {
        Postcard postcard = ARouter.getInstance().build("/a02/04/activityDetail");
        // The activity id goes to the detail route under the key targetId.
        postcard.withString("targetId", data.getContent().getActivityId());
        postcard.navigation();
    }

}
