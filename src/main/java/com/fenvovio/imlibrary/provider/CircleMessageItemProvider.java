/*
 * Draws "same-type circle" messages in a chat and opens the circle's details on a tap. Its holder
 * adds a text view to the inherited title and picture views. bindViewData shows the picture in a
 * round image view it keeps inside the picture container, where the other children are hidden. The
 * conversation list shows a fixed label, and the "from" label is built the same way as in the
 * activity provider.
 */
package com.fenvovio.imlibrary.provider;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.widget.RoundImageView;
import com.fenvovio.im.util.message.CircleMessageContent;
import com.fenvovio.imlibrary.R;
import com.fenvovio.imlibrary.message.CircleMessage;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;

@ProviderTag(messageContent = CircleMessage.class)
public class CircleMessageItemProvider extends INormalItemProvider<CircleMessage, CircleMessageItemProvider.CircleHolder> {

    static class CircleHolder extends BaseHolder {

        /**
         * Found by initContent and filled with the content's text on each bind.
         */
        TextView tvText;

        CircleHolder(View itemView) {
            super(itemView);
        }

        @Override
        int getContentLayout() {
            return R.layout.imlibrary_message_circle;
        }

        @Override
        void initContent(View parentView) {
            this.tvText = parentView.findViewById(R.id.tv_message_circle_text);
        }
    }

    @Override
    CircleHolder setViewHolder(View itemView) {
        return new CircleHolder(itemView);
    }

    @Override
    String getConversationListShow() {
        return "[同类圈子]";
    }

    @Override
    void bindViewData(CircleHolder holder, CircleMessage data) {
        CircleMessageContent content = data.getContent();
        holder.tvTitle.setText(content.getTitle());

        RelativeLayout rlParent = holder.rlPicParent;
        RoundImageView rivPic = null;
        // Every other child of the picture container is hidden; a round image added on an earlier
        // bind of a reused view is kept and reused.
        for (int i = 0; i < rlParent.getChildCount(); i++) {
            View child = rlParent.getChildAt(i);
            if (child instanceof RoundImageView) {
                rivPic = (RoundImageView) child;
            } else {
                child.setVisibility(View.GONE);
            }
        }
        // The new round image takes ivPic's layout params so it sits in the same spot. It is added
        // only once per container and reused on later binds.
        if (rivPic == null) {
            rivPic = new RoundImageView(rlParent.getContext());
            rlParent.addView(rivPic, holder.ivPic.getLayoutParams());
        }
        // The image loads into the round view, and ivPic supplies only the context and the layout
        // params.
        ImageLoader.loadImageView(holder.ivPic.getContext(), content.getPic(), rivPic);

        holder.tvText.setText(content.getText());
        // A source name A gives "来自 A 的同类圈子", and the last argument is true when the name is
        // empty.
        bindMessageFromAndTag(holder, String.format("来自 %s 的同类圈子", content.getFromTargetName()), content.getTag(), content.getFromTargetName().isEmpty());
    }

    @Override
    void itemClick(CircleMessage data, UIMessage uiMessage) {
        Postcard postcard = ARouter.getInstance().build("/a04/02/ui/CircleDetailsNewActivity");
        // The content id goes to the circle detail route under the key circleId.
        postcard.withString("circleId", data.getContent().getId());
        postcard.navigation();
    }
}
