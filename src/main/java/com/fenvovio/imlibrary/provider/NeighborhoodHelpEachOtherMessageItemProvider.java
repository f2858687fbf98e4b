/*
 * Displays a neighborhood help-request message as a card in a RongCloud IMKit conversation, and
 * @ProviderTag ties this provider to NeighborhoodHelpEachOtherMessage. It fills the hooks of the
 * INormalItemProvider base: setViewHolder builds a holder whose initContent looks up the
 * description view. bindViewData copies the payload's title and description onto that holder, adds
 * a fixed icon and the shared from/tag line. itemClick routes to a detail screen using the payload
 * id, while the conversation list shows only a fixed label.
 */
package com.fenvovio.imlibrary.provider;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.im.util.message.NeighborhoodHelpEachOtherMessageContent;
import com.fenvovio.imlibrary.R;
import com.fenvovio.imlibrary.message.NeighborhoodHelpEachOtherMessage;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;

/**
 * @描述 邻里->邻里互助
 */
@ProviderTag(messageContent = NeighborhoodHelpEachOtherMessage.class)
public class NeighborhoodHelpEachOtherMessageItemProvider extends

        INormalItemProvider<NeighborhoodHelpEachOtherMessage,NeighborhoodHelpEachOtherMessageItemProvider.ViewHolder> {

    @Override
    ViewHolder setViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    String getConversationListShow() {
        return "[邻里求助]";
    }

    @Override
    void bindViewData(ViewHolder holder, NeighborhoodHelpEachOtherMessage content) {

        NeighborhoodHelpEachOtherMessageContent data = content.getContent();
        holder.tvTitle.setText(data.getTitle());
        holder.tvDes.setText(data.getDes());
        // The icon is a fixed drawable set as the background, so it is the same for every help
        // message.
        holder.ivPic.setBackgroundResource(R.drawable.imlibrary_message_help_each_other);

        String fromType = data.getFromTargetName();

        // The last argument is true exactly when the payload's from name is empty.
        // getFromTargetName must not return null, since isEmpty is called on its result.
        bindMessageFromAndTag(holder,
                String.format("来自 %s 的邻里求助", fromType),
                data.getTag(),
                fromType.isEmpty());

    }

    @Override
    void itemClick(NeighborhoodHelpEachOtherMessage content, UIMessage message) {
        // The route path and the "helpId" key must match what the target screen registers with
        // ARouter for the id to reach it.
        Postcard postcard = ARouter.getInstance().build("/a03/21/RewardDetailsActivity");
        postcard.withString("helpId", content.getContent().getId());
        postcard.navigation();
    }

    static class ViewHolder extends INormalItemProvider.BaseHolder {

        TextView tvDes;

        ViewHolder(View convertView) {
            super(convertView);
        }

        @Override
        int getContentLayout() {
            return R.layout.imlibrary_message_neighborhood_help_each_other;
        }

        @Override
        void initContent(View convertView) {
            tvDes = convertView.findViewById(R.id.tv_message_neighborhood_help_each_other_content);

        }
    }
}
