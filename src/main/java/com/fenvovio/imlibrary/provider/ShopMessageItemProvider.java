/*
 * Renders a store card message. bindViewData shows the store title, image, live badge, description
 * and source/tag row, and itemClick opens the store page. The holder adds a description view to
 * the views inherited from BaseHolder.
 */
package com.fenvovio.imlibrary.provider;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.im.util.message.ShopMessageContent;
import com.fenvovio.imlibrary.R;
import com.fenvovio.imlibrary.message.ShopMessage;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;

/**
 * @description 自定义消息提供者1
 */
@ProviderTag(messageContent = ShopMessage.class)
public class ShopMessageItemProvider extends INormalItemProvider<ShopMessage, ShopMessageItemProvider.ViewHolder> {


    static class ViewHolder extends BaseHolder {
        TextView tvDes;

        ViewHolder(View view) {
            super(view);
        }

        @Override
        int getContentLayout() {
            return R.layout.imlibrary_message_shop;
        }

        @Override
        void initContent(View view) {
            tvDes = view.findViewById(R.id.tv_message_shop_content);
        }
    }

    @Override
    void itemClick(ShopMessage model, UIMessage message) {
        // The store's has-goods flag goes as an int extra next to the shop id, so the store page
        // receives both values.
        ARouter.getInstance().build("/d04/01/storeShowIndex")
                .withInt("StoreOpenGoodsManager", model.getContent().getIsHasGoods())
                .withString("shopId", model.getContent().getId())
                .navigation();
    }

    @Override
    ViewHolder setViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    String getConversationListShow() {
        return "[商铺]";
    }

    @Override
    void bindViewData(ViewHolder holder, ShopMessage content) {
        ShopMessageContent messageContent = content.getContent();
        holder.tvTitle.setText(messageContent.getTitle());
        ImageLoader.loadImageView(holder.ivPic.getContext(), messageContent.getImageUrl(), holder.ivPic);
        // The live badge shows only when isLive is true. Setting it to GONE otherwise clears a
        // badge left over from a recycled row.
        holder.ivShopLive.setVisibility(messageContent.isLive() ? View.VISIBLE : View.GONE);
        holder.tvDes.setText(messageContent.getDes());
        // The source line reads "from X's store"; the third argument is true only when the source
        // name is empty.
        bindMessageFromAndTag(holder, String.format("来自 %s 的店铺", messageContent.getFromTargetName()),
                messageContent.getTag(), messageContent.getFromTargetName().isEmpty());
    }
}
