/*
 * Displays a community directory message as a card with a title, a fixed icon and a description,
 * and on tap routes to a Q&A detail screen with the payload id passed as "qaId". The holder adds
 * only the description view, found in initContent within the layout from getContentLayout. Title
 * and picture come from the base holder.
 */
package com.fenvovio.imlibrary.provider;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.im.util.message.NeighborhoodWikiMessageContent;
import com.fenvovio.imlibrary.R;
import com.fenvovio.imlibrary.message.NeighborhoodWikiMessage;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;

/**
 * @描述 首页->邻里百科
 */
@ProviderTag(messageContent = NeighborhoodWikiMessage.class)
public class NeighborhoodWikiMessageItemProvider extends INormalItemProvider<NeighborhoodWikiMessage, NeighborhoodWikiMessageItemProvider.ViewHolder> {

    @Override
    ViewHolder setViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    String getConversationListShow() {
        // The list label reads community yellow pages, matching the from text built in
        // bindViewData.
        return "[社区黄页]";
    }

    @Override
    void bindViewData(ViewHolder holder, NeighborhoodWikiMessage content) {

        NeighborhoodWikiMessageContent data = content.getContent();
        holder.tvTitle.setText(data.getTitle());
        // The icon is a fixed drawable, so every wiki message shows the same picture.
        holder.ivPic.setBackgroundResource(R.drawable.imlibrary_message_wiki_icon);
        holder.tvDes.setText(data.getDes());

        String fromType = data.getFromTargetName();

        // Passes true as the last argument only when the payload's from name is empty; that name
        // must not be null, because isEmpty is called on it.
        bindMessageFromAndTag(holder,
                String.format("来自 %s 的社区黄页", fromType),
                data.getTag(),
                fromType.isEmpty());
    }

    @Override
    void itemClick(NeighborhoodWikiMessage content, UIMessage message) {
        Postcard postcard = ARouter.getInstance().build("/a05/06/ask_details_activity");
        postcard.withString("qaId", content.getContent().getId());
        postcard.navigation();
    }

    static class ViewHolder extends INormalItemProvider.BaseHolder {

        TextView tvDes;

        ViewHolder(View convertView) {
            super(convertView);
        }

        @Override
        int getContentLayout() {
            return R.layout.imlibrary_message_neighborhood_wiki;
        }

        @Override
        void initContent(View convertView) {
            tvDes = convertView.findViewById(R.id.tv_message_neighborhood_wiki_content);

        }
    }
}
