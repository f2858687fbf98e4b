/*
 * Shows a VIP card message as a chat item: the card's title, image and description go into the
 * holder's views, and a tap opens the card detail screen for that card's id. The base holder
 * supplies the shared title and image views. The nested ViewHolder adds only the description view,
 * taken from this type's own content layout.
 */
package com.fenvovio.imlibrary.provider;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.im.util.message.VipCardMessageContent;
import com.fenvovio.imlibrary.R;
import com.fenvovio.imlibrary.message.VipCardMessage;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;

@ProviderTag(messageContent = VipCardMessage.class)
public class VipCardMessageItemProvider extends INormalItemProvider<VipCardMessage, VipCardMessageItemProvider.ViewHolder> {

    @Override
    void bindViewData(ViewHolder holder, VipCardMessage data) {
        VipCardMessageContent content = data.getContent();
        holder.tvTitle.setText(content.getTitle());
        ImageLoader.loadImageView(holder.ivPic.getContext(), content.getImageUrl(), holder.ivPic);
        holder.tvDes.setText(content.getDes());
        // No source name is passed here, and the last flag is fixed to true, unlike the business
        // provider, which derives it from the content.
        bindMessageFromAndTag(holder, "", content.getTag(), true);
    }

    @Override
    void itemClick(VipCardMessage messageContent, UIMessage message) {
        Postcard build = ARouter.getInstance().build("/d01/05/vipCardDetail");
        // Only the card id travels with the route, as a string extra under the key vipCardId.
        build.withString("vipCardId", messageContent.getContent().getId());
        build.navigation();
    }

    @Override
    ViewHolder setViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    String getConversationListShow() {
        // This is a fixed label, the same for every VIP card message whatever its content.
        return "[会员卡]";
    }

    /**
     * The holder takes its content layout from getContentLayout and binds tvDes in initContent, so
     * the id used there must exist in that layout.
     */
    static class ViewHolder extends BaseHolder {
        
        TextView tvDes;
        
        ViewHolder(View itemView) {
            super(itemView);
        }
    
        @Override
        int getContentLayout() {
            return R.layout.imlibrary_message_vipcard;
        }
    
        @Override
        void initContent(View view) {
            // If the id is missing from imlibrary_message_vipcard, tvDes stays null and
            // bindViewData throws when it sets the description.
            tvDes = view.findViewById(R.id.tv_message_vipcard_content);
        }
    }
}
