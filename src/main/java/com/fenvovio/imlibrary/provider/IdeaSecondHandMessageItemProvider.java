/*
 * Shows a second-hand item message as a card with its title, its picture, and its price next to a
 * market price, plus source and tag labels. It opens the item's detail screen on click, and its
 * conversation summary is a fixed label.
 */
package com.fenvovio.imlibrary.provider;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.CustomHtml;
import com.fenvovio.im.util.message.IdeaSecondHandMessageContent;
import com.fenvovio.imlibrary.R;
import com.fenvovio.imlibrary.message.IdeaSecondHandMessage;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;

/**
 * 二手闲置
 */

@ProviderTag(
        messageContent = IdeaSecondHandMessage.class
)
public class IdeaSecondHandMessageItemProvider extends INormalItemProvider<IdeaSecondHandMessage, IdeaSecondHandMessageItemProvider.ViewHolder> {

    @Override
    ViewHolder setViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    void bindViewData(ViewHolder holder, IdeaSecondHandMessage messageContent) {
        IdeaSecondHandMessageContent content = messageContent.getContent();
        holder.tvTitle.setText(content.getTitle());
        ImageLoader.loadImageView(holder.ivPic.getContext(), content.getImageUrl(), holder.ivPic);
        // For a price of 12.5, prices is ["12", "50"], which renders as a small ¥, a large 12, and
        // then .50, all in one colour.
        String[] prices = splitMoney(content.getPrice());
        // The market price follows after two non-breaking spaces, formatted with formatMoney and
        // wrapped in the cs tag that CustomHtml renders.
        holder.tvPrice.setText(CustomHtml.fromHtml("<font color='#ff463c'><small>¥</small><big>" + prices[0] + "</big>." + prices[1] + "</font>&nbsp;&nbsp;<cs>" + ("¥" + formatMoney(content.getMarketPrice())) + "</cs>"));
        // An empty source name is passed as isMy, so the source label is hidden when there is no
        // source name.
        bindMessageFromAndTag(holder, String.format("来自 %s 的二手闲置", content.getFromTargetName()), content.getTag(), content.getFromTargetName().isEmpty());
    }

    @Override
    String getConversationListShow() {
        return "[二手闲置]";
    }

    @Override
    void itemClick(IdeaSecondHandMessage content, UIMessage message) {
        // The item's id is passed to the detail screen under the newsId key.
        Postcard postcard = ARouter.getInstance().build("/a01/07/ui/SecondDetailsActivity");
        postcard.withString("newsId", content.getContent().getId());
        postcard.navigation();
    }

    /**
     * tvPrice has no initializer because it is assigned in initContent while the BaseHolder
     * constructor is still running.
     */
    static class ViewHolder extends INormalItemProvider.BaseHolder {
        TextView tvPrice;

        ViewHolder(View view) {
            super(view);
        }

        @Override
        int getContentLayout() {
            return R.layout.imlibrary_message_idea_second_hand;
        }

        @Override
        void initContent(View view) {
            tvPrice = view.findViewById(R.id.tv_message_idea_second_hand_price);
        }
    }

}
