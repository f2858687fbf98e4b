/*
 * Renders a shop-goods chat message. bindViewData shows the title, the image, the current price,
 * the market price and the source/tag row. itemClick picks its destination by whether the goods
 * carry a shop id. The holder adds only the price view to the inherited title and picture views.
 */
package com.fenvovio.imlibrary.provider;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.CustomHtml;
import com.fenvovio.im.util.message.ShopGoodsMessageContent;
import com.fenvovio.imlibrary.R;
import com.fenvovio.imlibrary.message.ShopGoodsMessage;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;

/**
 * @description 自定义商品消息提供者2（商品）
 */
@ProviderTag(messageContent = ShopGoodsMessage.class)
public class ShopGoodsMessageItemProvider extends INormalItemProvider<ShopGoodsMessage, ShopGoodsMessageItemProvider.ViewHolder> {


    static class ViewHolder extends BaseHolder {
        TextView tvPrice;

        ViewHolder(View view) {
            super(view);
        }

        @Override
        int getContentLayout() {
            return R.layout.imlibrary_message_shop_goods;
        }

        @Override
        void initContent(View view) {
            tvPrice = view.findViewById(R.id.tv_message_shop_goods_price);
        }
    }

    @Override
    void itemClick(ShopGoodsMessage model, UIMessage message) {
        // Without a shop id the goods open the special-goods detail page. With a shop id, the
        // store page opens and receives both the goods id and the shop id.
        if (TextUtils.isEmpty(model.getContent().getShopId())) {
            ARouter.getInstance().build("/d04/05/specialGoodsDetail")
                    .withString("goodsId", model.getContent().getId())
                    .navigation();
        } else {
            ARouter.getInstance().build("/d04/01/storeShowIndex")
                    .withString("goodsId", model.getContent().getId())
                    .withString("shopId", model.getContent().getShopId())
                    .navigation();
        }
    }

    @Override
    ViewHolder setViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    String getConversationListShow() {
        return "[商品]";
    }

    @Override
    void bindViewData(ViewHolder holder, ShopGoodsMessage content) {
        ShopGoodsMessageContent messageContent = content.getContent();
        holder.tvTitle.setText(messageContent.getTitle());
        ImageLoader.loadImageView(holder.ivPic.getContext(), messageContent.getImageUrl(), holder.ivPic);
        // splitMoney, inherited like formatMoney, supplies the integer part first and the fraction
        // second, so a price of 9.90 shows a big 9 and then .90.
        String[] prices = splitMoney(messageContent.getPrice());
        // The market price follows after two non-breaking spaces inside a custom cs tag, and
        // CustomHtml handles its styling.
        String html = "<font color='#ff463c'><small>¥</small><big>" + prices[0] + "</big>." + prices[1] + "</font>" +
                "&nbsp;&nbsp;<cs>¥" + formatMoney(messageContent.getMarketPrice()) + "</cs>";
        holder.tvPrice.setText(CustomHtml.fromHtml(html));
        // The third argument is true only when the source name is empty; the name must be non-null
        // for isEmpty to run.
        bindMessageFromAndTag(holder, String.format("来自 %s 的商品", messageContent.getFromTargetName()),
                messageContent.getTag(), messageContent.getFromTargetName().isEmpty());
    }
}
