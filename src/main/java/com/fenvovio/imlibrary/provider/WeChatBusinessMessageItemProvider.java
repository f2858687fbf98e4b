/*
 * Shows a neighbourhood shop goods message as a chat item: title, image, a styled price line and a
 * "from <name>" source line, and a tap opens the goods detail route for the item id. The price is
 * split into whole and fractional parts by splitMoney and rebuilt as HTML, so the whole part can
 * be drawn larger. The nested ViewHolder adds only the price view to the base holder's title and
 * image.
 */
package com.fenvovio.imlibrary.provider;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.CustomHtml;
import com.fenvovio.im.util.message.WeChatBusinessMessageContent;
import com.fenvovio.imlibrary.R;
import com.fenvovio.imlibrary.message.WeChatBusinessMessage;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;

@ProviderTag(messageContent = WeChatBusinessMessage.class)
public class WeChatBusinessMessageItemProvider extends INormalItemProvider<WeChatBusinessMessage, WeChatBusinessMessageItemProvider.ViewHolder> {

    @Override
    void bindViewData(ViewHolder holder, WeChatBusinessMessage data) {
        WeChatBusinessMessageContent content = data.getContent();
        holder.tvTitle.setText(content.getTitle());
        ImageLoader.loadImageView(holder.ivPic.getContext(), content.getImageUrl(), holder.ivPic);
        // Indexes 0 and 1 are read below without a check, so the split must always return at least
        // two elements.
        String[] strings = splitMoney(content.getPrice());
        // The currency sign is small, the whole part is big and the fraction is normal size, all
        // in one colour, followed by a fixed label. For example, parts "12" and "50" render as
        // ¥12.50 with "12" enlarged.
        String html = "<font color='#ff463c'><small>¥</small><big>" + strings[0] + "</big>" + "." + strings[1] + "</font>&nbsp;&nbsp;邻里价";
        holder.tvPrice.setText(CustomHtml.fromHtml(html));
        // An empty source name still yields the surrounding text, so the flag below decides from
        // the raw name instead.
        String targetName = String.format("来自 %s 的邻里微商", content.getFromTargetName());
        // The flag is true when the source name is empty. getFromTargetName must not return null,
        // or isEmpty throws.
        bindMessageFromAndTag(holder, targetName, content.getTag(), content.getFromTargetName().isEmpty());
    }

    @Override
    void itemClick(WeChatBusinessMessage messageContent, UIMessage message) {
        Postcard build = ARouter.getInstance().build("/a06/04/goods_details_activity");
        // The goods id is passed as a string extra under simpleGoodsId.
        build.withString("simpleGoodsId", messageContent.getContent().getId());
        build.navigation();
    }

    @Override
    ViewHolder setViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    String getConversationListShow() {
        return "[邻里微商]";
    }

    static class ViewHolder extends BaseHolder {
        
        TextView tvPrice;

        ViewHolder(View itemView) {
            super(itemView);
        }
    
        @Override
        int getContentLayout() {
            return R.layout.imlibrary_message_wechat_business;
        }
    
        @Override
        void initContent(View view) {
            tvPrice = view.findViewById(R.id.tv_message_wechat_business_content);
        }
    }
}
