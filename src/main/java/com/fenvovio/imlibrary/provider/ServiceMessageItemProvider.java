/*
 * Shows service messages through the INormalItemProvider base. These overrides supply the summary
 * label, a holder that adds a price view to the service content layout, the binding of title,
 * image, styled price and source/tag line, and the tap that opens the project detail screen. Money
 * splitting and formatting come from the base.
 */
package com.fenvovio.imlibrary.provider;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.CustomHtml;
import com.fenvovio.im.util.message.ServiceMessageContent;
import com.fenvovio.imlibrary.R;
import com.fenvovio.imlibrary.message.ServiceMessage;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;

/**
 * 服务 消息
 */
@ProviderTag(messageContent = ServiceMessage.class)
public class ServiceMessageItemProvider extends INormalItemProvider<ServiceMessage, ServiceMessageItemProvider.ViewHolder> {

    @Override
    String getConversationListShow() {
        return "[服务]";
    }

    /**
     * 绑定对应内容数据
     *
     * @param holder  ViewHolder
     * @param message ServiceMessage
     */
    @Override
    void bindViewData(final ViewHolder holder, ServiceMessage message) {
        ServiceMessageContent content = message.getContent();
        holder.tvTitle.setText(content.getTitle());
        ImageLoader.loadImageView(holder.ivPic.getContext(), content.getImageUrl(), holder.ivPic);
        // Both split[0] and split[1] are read, so splitMoney must return at least two parts. The
        // integer part is drawn big inside a coloured font tag, and the market price follows in a
        // custom cs tag parsed by CustomHtml. For example, parts "12" and "50" read as ¥12.50,
        // then two non-breaking spaces and ¥ with the formatted market price.
        String[] split = splitMoney(content.getPrice());
        String prices = "<font color='#ff463c'><small>¥</small><big>" + split[0] + "</big>." + split[1] + "</font>"
                + "&nbsp;&nbsp;<cs>¥" + formatMoney(content.getMarketPrice()) + "</cs>";
        holder.tvPrice.setText(CustomHtml.fromHtml(prices));
        // The last argument is true when the source name is empty. getFromTargetName must not be
        // null, since isEmpty is called on it.
        bindMessageFromAndTag(holder, String.format("来自 %s 的服务", content.getFromTargetName()), content.getTag(),
                content.getFromTargetName().isEmpty());
    }

    @Override
    void itemClick(ServiceMessage message, UIMessage uiMessage) {
        //跳转详情页
        Postcard post = ARouter.getInstance().build("/d04/04/projectDetail");
        post.withString("projectId", message.getContent().getId());
        // The detail screen receives from = 1 along with the project id and the shop id.
        post.withInt("from", 1);
        //店铺id
        post.withString("shopId", message.getContent().getShopId());
        post.navigation();
    }

    @Override
    ViewHolder setViewHolder(View view) {
        return new ViewHolder(view);
    }

    static class ViewHolder extends INormalItemProvider.BaseHolder {

        TextView tvPrice;

        ViewHolder(View view) {
            super(view);
        }

        @Override
        int getContentLayout() {
            return R.layout.imlibrary_message_service;
        }

        @Override
        void initContent(View view) {
            tvPrice = view.findViewById(R.id.tv_message_serivice_price);
        }
    }
}
