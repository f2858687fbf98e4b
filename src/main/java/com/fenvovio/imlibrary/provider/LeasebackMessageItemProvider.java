/*
 * Shows a leaseback goods message as a card with its name, its picture, the original price and the
 * current price, plus source and tag labels. A tap on a received message opens the goods detail
 * screen, and the summary is a fixed label.
 */
package com.fenvovio.imlibrary.provider;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.CustomHtml;
import com.fenvovio.common.g12_scanpay.g12_01_payment.view.ConfirmMoneyView;
import com.fenvovio.im.util.message.LeasebackGoodsMessageContent;
import com.fenvovio.imlibrary.R;
import com.fenvovio.imlibrary.message.LeasebackGoodsMessage;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.Message;

/**
 * 返租商品
 */

@ProviderTag(
        messageContent = LeasebackGoodsMessage.class
)
public class LeasebackMessageItemProvider extends INormalItemProvider<LeasebackGoodsMessage, LeasebackMessageItemProvider.ViewHolder> {

    @Override
    ViewHolder setViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    void bindViewData(ViewHolder holder, LeasebackGoodsMessage messageContent) {
        LeasebackGoodsMessageContent content = messageContent.getContent();
        holder.tvTitle.setText(content.getGoodsName());
        ImageLoader.loadImageView(holder.ivPic.getContext(), content.getImageUrl(), holder.ivPic);

        // The original price is converted with Double.valueOf and then formatted by
        // ConfirmMoneyView rather than by the inherited formatMoney.
        holder.tvDes.setText("原价：¥" + ConfirmMoneyView.formatMoney(Double.valueOf(content.getMarketPrice())));

        // Index 1 below requires the formatted price to contain a dot, so the split yields the
        // integer part and the decimal part.
        String[] prices = ConfirmMoneyView.formatMoney(content.getPrice()).split("\\.");

        // Both the currency sign and the decimal part are shown small. For example, a formatted
        // "99.90" renders as a small ¥, then 99., then a small 90.
        holder.tvPrice.setText(CustomHtml.fromHtml("<small>¥</small>" + prices[0] + ".<small>" + prices[1] + "</small>"));

        bindMessageFromAndTag(holder, String.format("来自 %s 的返租专区", content.getFromTargetName()), content.getTag(), content.getFromTargetName().isEmpty());
    }

    @Override
    String getConversationListShow() {
        return "[返租商品]";
    }

    @Override
    void itemClick(LeasebackGoodsMessage content, UIMessage message) {
        // Messages the user sent are not clickable through to the goods page; only received
        // messages navigate.
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {
            return;
        }
        Postcard postcard = ARouter.getInstance().build("/c03/02/goodsDetail");
        postcard.withString("goodsId", content.getContent().getGoodsId());
        postcard.navigation();
    }

    /**
     * tvDes and tvPrice come from the shared content layout and are assigned in initContent during
     * the BaseHolder constructor.
     */
    static class ViewHolder extends INormalItemProvider.BaseHolder {
        TextView tvDes;
        TextView tvPrice;

        ViewHolder(View view) {
            super(view);
        }

        @Override
        int getContentLayout() {
            return R.layout.imlibrary_message_shared;
        }

        @Override
        void initContent(View view) {
            tvDes = view.findViewById(R.id.tv_message_shared_content);
            tvPrice = view.findViewById(R.id.tv_message_shared_price);
        }
    }

}
