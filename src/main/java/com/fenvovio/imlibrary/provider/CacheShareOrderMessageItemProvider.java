/*
 * Shows a temporary-order notice in a chat as a centred orange line with no portrait, and opens
 * the order when it is tapped. Only received messages are visible, since messages the current user
 * sent are bound as GONE and ignore taps. A tap reads the user id and token from preferences,
 * disables the view and asks the conversation model for a brief order. On success it hands the
 * order info to IMClient and opens the immediate-use screen with the cached order id. On failure
 * it enables the view again and toasts the returned message.
 */
package com.fenvovio.imlibrary.provider;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.im.IMClient;
import com.fenvovio.im.g03_groupchat.g03_01_conversation.mvp.ConversationModelImpl;
import com.fenvovio.im.g03_groupchat.g03_01_conversation.mvp.IConversationModel;
import com.fenvovio.im.util.message.ShareGoodsIntroductionMessageContent;
import com.fenvovio.imlibrary.message.CacheShareOrderMessage;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

/**
 * 临时订单消息栏
 */
@Deprecated
@ProviderTag(messageContent = CacheShareOrderMessage.class, showPortrait = false, showSummaryWithName = false, centerInHorizontal = true)
public class CacheShareOrderMessageItemProvider extends IContainerItemProvider.MessageProvider<CacheShareOrderMessage> {

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        // A bare TextView, because bindView casts the view back to TextView and styles it there.
        return new TextView(context);
    }

    @Override
    public void bindView(View view, int i, CacheShareOrderMessage messageContent, UIMessage uiMessage) {
        // The view is hidden first on every bind, so a reused view bound to a sent message stays
        // hidden and only received messages are made visible.
        view.setVisibility(View.GONE);
        if (uiMessage.getMessageDirection() != Message.MessageDirection.SEND) {
            // 当前消息为接收消息
            view.setVisibility(View.VISIBLE);
            TextView tvMessage = (TextView) view;
            tvMessage.setText("订单已生成，点击查看");
            tvMessage.setGravity(Gravity.CENTER);
            view.setBackgroundResource(R.drawable.im_message_private_order_create_bg);
            tvMessage.setTextColor(Color.parseColor("#ff8900"));
        }
    }

    @Override
    public Spannable getContentSummary(CacheShareOrderMessage cacheShareOrderMessage) {
        // The summary is always the same label, shown in red across its whole length.
        SpannableString spanString = new SpannableString("[临时订单]");
        spanString.setSpan(new ForegroundColorSpan(Color.RED), 0, spanString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    @Override
    public void onItemClick(View view, int i, CacheShareOrderMessage messageContent, UIMessage uiMessage) {
        // Taps on sent messages do nothing, which matches bindView hiding them.
        if (uiMessage.getMessageDirection() != Message.MessageDirection.SEND) {
            // 当前消息为接收消息
            Context mContext = view.getContext().getApplicationContext();
            String userId = SpUtils.getString(mContext, "userId", "");
            String token = SpUtils.getString(mContext, "tokenId", "");
            String cacheOrderId = messageContent.getContent().getCacheId();
            String goodsId = messageContent.getContent().getGoodsId();
            // The message's sender is passed as the other party in the order lookup.
            getCacheOrderInfo(view, userId, uiMessage.getSenderUserId(), token, cacheOrderId, goodsId);
        }
    }

    private void getCacheOrderInfo(View view, String userId, String senderUserId, String token, String cacheOrderId, String goodsId) {
        // Disabling the view blocks repeat taps while the request is pending. It is enabled again
        // only on failure, and bindView never enables it, so after a successful open it stays
        // disabled.
        view.setEnabled(false);
        IConversationModel model = new ConversationModelImpl(token, userId, "");
        // The lookup sends the sender, the current user and the goods id. The cached order id is
        // not sent and is used only as a route extra on success.
        model.getBriefOrder(senderUserId, userId, goodsId, new IConversationModel.BriefOrderCallBack() {
            @Override
            public void next(boolean b, String msg, ShareGoodsIntroductionMessageContent baseInfo) {
                if (b) {
                    Postcard postcard = ARouter.getInstance().build("/c01/08/immediateUse");
                    postcard.withInt("type", 0);
                    // 订单参数信息
                    IMClient.getInstance().post("baseInfo", baseInfo);
                    postcard.withString("cacheOrderCode", cacheOrderId);
                    postcard.navigation();
                } else {
                    view.setEnabled(true);
                    ToastUtil.showToast(msg);
                }
            }
        });
    }

}
