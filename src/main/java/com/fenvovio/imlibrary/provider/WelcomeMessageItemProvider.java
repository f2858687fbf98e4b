/*
 * Shows a welcome message as a chat item that is text only: the base title and image views are
 * hidden, and the description view shows the content's id field. Taps do nothing. The conversation
 * list always gets the same fixed label, whatever the content.
 */
package com.fenvovio.imlibrary.provider;

import android.view.View;
import android.widget.TextView;

import com.fenvovio.im.util.message.WelcomeMessageContent;
import com.fenvovio.imlibrary.R;
import com.fenvovio.imlibrary.message.WelcomeMessage;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;

@ProviderTag(messageContent = WelcomeMessage.class)
public class WelcomeMessageItemProvider extends INormalItemProvider<WelcomeMessage, WelcomeMessageItemProvider.WelcomeMessageHolder> {

    
    @Override
    void bindViewData(WelcomeMessageHolder holder, WelcomeMessage data) {
        WelcomeMessageContent content = data.getContent();
        // Both shared views are hidden on every bind, so only tvDes stays visible in this item.
        holder.tvTitle.setVisibility(View.GONE);
        holder.ivPic.setVisibility(View.GONE);
        // The text shown is the content's id value, not a separate body field.
        holder.tvDes.setText(content.getId());
    }

    @Override
    WelcomeMessageHolder setViewHolder(View itemView) {
        return new WelcomeMessageHolder(itemView);
    }

    @Override
    String getConversationListShow() {
        return "热门聊天室";
    }

    /**
     * The body is empty, so tapping this message has no effect.
     */
    @Override
    void itemClick(WelcomeMessage messageContent, UIMessage message) {

    }

    static class WelcomeMessageHolder extends BaseHolder {
        
        /**
         * Bound from tv_message_hot_content in the hot-chat layout. If that id is absent, the
         * setText in bindViewData fails.
         */
        TextView tvDes;

        WelcomeMessageHolder(View itemView) {
            super(itemView);
        }
    
        @Override
        int getContentLayout() {
            return R.layout.imlibrary_message_neighbor_hot;
        }
    
        @Override
        void initContent(View view) {
            tvDes = view.findViewById(R.id.tv_message_hot_content);
        }
    }
}
