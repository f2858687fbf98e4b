/*
 * Displays a real-name vote message as a card with a title, a fixed vote icon, the end time and
 * the shared from/tag line. On tap it routes to the vote detail screen with the payload id under
 * the key "id". Its ViewHolder adds one text view, looked up in initContent from the layout
 * returned by getContentLayout.
 */
package com.fenvovio.imlibrary.provider;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.im.util.message.RealNameVoteMessageContent;
import com.fenvovio.imlibrary.R;
import com.fenvovio.imlibrary.message.RealNameVoteMessage;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;

/**
 * @描述 邻里->实名投票
 */
@ProviderTag(messageContent = RealNameVoteMessage.class)
public class RealNameVoteMessageItemProvider extends INormalItemProvider<RealNameVoteMessage, RealNameVoteMessageItemProvider.ViewHolder> {

    @Override
    ViewHolder setViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    String getConversationListShow() {
        return "[实名投票]";
    }

    @Override
    void bindViewData(ViewHolder holder, RealNameVoteMessage content) {

        RealNameVoteMessageContent data = content.getContent();
        holder.tvTitle.setText(data.getTitle());
        holder.ivPic.setBackgroundResource(R.drawable.imlibrary_message_real_name_vote);
        // The end time is appended as-is after the label, so its format is whatever getTime
        // returns.
        holder.tvEndTime.setText("结束时间：" + data.getTime());


        String fromType = data.getFromTargetName();

        // The final flag is true only for an empty from name; that name must not be null, because
        // isEmpty is called on it.
        bindMessageFromAndTag(holder,
                String.format("来自 %s 的实名投票", fromType),
                data.getTag(),
                fromType.isEmpty());
    }

    @Override
    void itemClick(RealNameVoteMessage content, UIMessage message) {
        Postcard card = ARouter.getInstance().build("/a02/06/realNameVoteDetail");
        // The payload id is sent under the plain key "id", unlike the other providers' keys.
        card.withString("id", content.getContent().getId());
        card.navigation();
    }

    static class ViewHolder extends INormalItemProvider.BaseHolder {

        TextView tvEndTime;

        ViewHolder(View convertView) {
            super(convertView);
        }

        @Override
        int getContentLayout() {
            return R.layout.imlibrary_message_real_name_vote;
        }

        @Override
        void initContent(View convertView) {
            // The end-time field is bound to the view whose id ends in _content in the vote
            // layout.
            tvEndTime = convertView.findViewById(R.id.tv_message_real_name_vote_content);
        }
    }

}
