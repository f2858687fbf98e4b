/*
 * Draws coupon messages in a chat and routes taps to a coupon detail screen. The holder adds a
 * description view to the inherited title and picture views. Binding fills the title, image,
 * description and tag, with no source label. A tap picks one of two detail routes by the content's
 * path tag and passes the coupon id.
 */
package com.fenvovio.imlibrary.provider;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.im.util.message.CouponsMessageContent;
import com.fenvovio.imlibrary.R;
import com.fenvovio.imlibrary.message.CouponsMessage;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;

/**
 * 优惠券的消息栏目
 */
@ProviderTag(messageContent = CouponsMessage.class)
public class CouponsMessageItemProvider extends INormalItemProvider<CouponsMessage, CouponsMessageItemProvider.ViewHolder> {

    static class ViewHolder extends BaseHolder {

        TextView tvDes;

        ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        int getContentLayout() {
            return R.layout.imlibrary_message_coupons;
        }

        @Override
        void initContent(View parentView) {
            this.tvDes = parentView.findViewById(R.id.tv_message_coupons_content);
        }
    }

    @Override
    ViewHolder setViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    String getConversationListShow() {
        return "[优惠券]";
    }

    @Override
    void bindViewData(ViewHolder holder, CouponsMessage data) {
        CouponsMessageContent content = data.getContent();
        holder.tvTitle.setText(content.getTitle());
        ImageLoader.loadImageView(holder.ivPic.getContext(), content.getImageUrl(), holder.ivPic);
        holder.tvDes.setText(content.getDes());
        // An empty source text is always passed with the flag set to true, so, unlike the activity
        // and circle providers, no "from" label is built for coupons.
        bindMessageFromAndTag(holder, "", content.getTag(), true);
    }

    @Override
    void itemClick(CouponsMessage data, UIMessage uiMessage) {
        // Only a path tag of exactly "1" opens the nearby details screen. Any other value, such as
        // "0" or "2", opens the voucher details screen.
        String path = data.getContent().getPathTag().equals("1") ? "/d03/09/ui/NearByDetailsActivity" : "/d03/06/ui/VoucherDetailsActivity";
        Postcard postcard = ARouter.getInstance().build(path);
        // Both routes get the same coupon id under the key couponId.
        postcard.withString("couponId", data.getContent().getId());
        postcard.navigation();
    }

}
