/*
 * Takes over RongIM conversation gestures. Tapping a portrait opens that user's personal page, and
 * tapping a location message opens a map page. Long-pressing any message builds an IMMessageDialog
 * with left, middle and right actions. The left action copies text, is blank for voice, flower,
 * red-packet, card, notice and image messages, and otherwise forwards the message: its content
 * becomes a LocalShare that is posted through IMClient before routing to the group-creation page.
 * The right action deletes the message and the middle one reports text and images; each return
 * value tells the kit whether to skip its default handling.
 */
package com.fenvovio.imlibrary.external;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.util.ClipboardUtils;
import com.fenvovio.baselibrary.util.CommonToPersonalIndexUtils;
import com.fenvovio.im.IMClient;
import com.fenvovio.im.MessageEvent;
import com.fenvovio.im.util.message.ActivityMessageContent;
import com.fenvovio.im.util.message.CouponsMessageContent;
import com.fenvovio.im.util.message.IdeaSecondHandMessageContent;
import com.fenvovio.im.util.message.LeasebackGoodsMessageContent;
import com.fenvovio.im.util.message.LocationMessageContent;
import com.fenvovio.im.util.message.NeighborhoodCooperationMessageContent;
import com.fenvovio.im.util.message.NeighborhoodHelpEachOtherMessageContent;
import com.fenvovio.im.util.message.NeighborhoodSpellListMessageContent;
import com.fenvovio.im.util.message.NeighborhoodWikiMessageContent;
import com.fenvovio.im.util.message.RealNameVoteMessageContent;
import com.fenvovio.im.util.message.ServiceMessageContent;
import com.fenvovio.im.util.message.ShareMessageContent;
import com.fenvovio.im.util.message.ShopGoodsMessageContent;
import com.fenvovio.im.util.message.ShopMessageContent;
import com.fenvovio.im.util.message.SkillSharingMessageContent;
import com.fenvovio.im.util.message.TopicMessageContent;
import com.fenvovio.im.util.message.ViewMessageContent;
import com.fenvovio.im.util.message.VillagerActivityMessageContent;
import com.fenvovio.im.util.message.VillagerPartyMessageContent;
import com.fenvovio.im.util.message.VipCardMessageContent;
import com.fenvovio.im.util.message.WeChatBusinessMessageContent;
import com.fenvovio.imlibrary.R;
import com.fenvovio.imlibrary.message.ActivityMessage;
import com.fenvovio.imlibrary.message.CouponsMessage;
import com.fenvovio.imlibrary.message.IdeaSecondHandMessage;
import com.fenvovio.imlibrary.message.LeasebackGoodsMessage;
import com.fenvovio.imlibrary.message.NeighborhoodCooperationMessage;
import com.fenvovio.imlibrary.message.NeighborhoodHelpEachOtherMessage;
import com.fenvovio.imlibrary.message.NeighborhoodSpellListMessage;
import com.fenvovio.imlibrary.message.NeighborhoodWikiMessage;
import com.fenvovio.imlibrary.message.PersonalCardMessage;
import com.fenvovio.imlibrary.message.RealNameVoteMessage;
import com.fenvovio.imlibrary.message.RedFlowerMessage;
import com.fenvovio.imlibrary.message.RedPackageMessage;
import com.fenvovio.imlibrary.message.ServiceMessage;
import com.fenvovio.imlibrary.message.ShareMessage;
import com.fenvovio.imlibrary.message.ShopGoodsMessage;
import com.fenvovio.imlibrary.message.ShopMessage;
import com.fenvovio.imlibrary.message.SkillSharingMessage;
import com.fenvovio.imlibrary.message.TopicMessage;
import com.fenvovio.imlibrary.message.ViewMessage;
import com.fenvovio.imlibrary.message.VillagerActivityMessage;
import com.fenvovio.imlibrary.message.VillagerPartyMessage;
import com.fenvovio.imlibrary.message.VipCardMessage;
import com.fenvovio.imlibrary.message.WeChatBusinessMessage;
import com.fenvovio.imlibrary.widget.IMMessageDialog;
import com.fenvovio.share.bean.LocalShare;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

/**
 * 会话内容操作监听
 *
 */

public class IMConversationBehaviorListener implements RongIM.ConversationBehaviorListener {
    /**
     * 当点击用户头像后执行。
     *
     * @param context          上下文
     * @param conversationType 会话类型。
     * @param userInfo         被点击的用户的信息。
     * @return 如果用户自己处理了点击后的逻辑处理，则返回 true, 否则返回 false, false 走 融云默认处理方式。
     */
    @Override
    public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
        //进入个人主页
        CommonToPersonalIndexUtils.getInstance().go(userInfo.getUserId());
        // Returning true suppresses the kit's own portrait handling, so the jump above is the only
        // effect of the tap.
        return true;
    }

    /**
     * 当长按用户头像后执行。
     *
     * @param context          上下文
     * @param conversationType 会话类型。
     * @param userInfo         被点击的用户的信息。
     * @return 如果用户自己处理了长按后的逻辑处理，则返回 true, 否则返回 false, false 走融云默认处理方式。
     */
    @Override
    public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
        // Long press on a portrait is left entirely to the kit's default behaviour.
        return false;
    }

    /**
     * 当点击消息时执行。
     * 单击导航到地图页面
     *
     * @param context 上下文。
     * @param view    触发点击的 View。
     * @param message 被点击的消息的实体信息。
     * @return 如果用户自己处理了点击后的逻辑处理，则返回 true, 否则返回 false, false 走融云默认处理方式。
     */
    @Override
    public boolean onMessageClick(Context context, View view, Message message) {
        // Only location messages are handled here: latitude, longitude and POI text travel as
        // route extras, together with a fixed page type and title, to the map page.
        if (message.getContent() instanceof LocationMessage) {
            Postcard postcard = ARouter.getInstance().build("/g05/01/locationFind");
            postcard.withDouble("lat", ((LocationMessage) message.getContent()).getLat());
            postcard.withDouble("lng", ((LocationMessage) message.getContent()).getLng());
            postcard.withString("des", ((LocationMessage) message.getContent()).getPoi());
            postcard.withString("type", "activity_locationShow");
            postcard.withString("title", "位置");
            postcard.navigation();
            return true;
        }
        // Every other message type falls back to the kit's default click handling.
        return false;
    }

    /**
     * 当长按消息时执行。
     * 长按弹出 复制 转发 删除 举报
     *
     * @param context 上下文。
     * @param view    触发点击的 View。
     * @param message 被点击的消息的实体信息。
     * @return 如果用户自己处理了长按后的逻辑处理，则返回 true, 否则返回 false, false 走融云默认处理方式。
     */
    @Override
    public boolean onMessageLongClick(final Context context, final View view, final Message message) {
        // content, view and message are final because the dialog click listeners below capture
        // them and run later, after this method has already returned.
        final MessageContent content = message.getContent();

        // One builder collects all three buttons: the left slot depends on the message type, and
        // the right slot is always delete.
        IMMessageDialog.Builder builder = new IMMessageDialog.Builder(context);

        // Kept in a variable because the same test decides both the copy button here and the
        // report button further down.
        boolean isTextMessage = content instanceof TextMessage;
        if (isTextMessage) {
            builder.setLeftText("复制");
            builder.setLeftClick(new IMMessageDialog.ClickListener() {
                @Override
                public void onClick() {
                    // Copies the raw text body of the TextMessage to the clipboard, using the
                    // pressed view's context.
                    ClipboardUtils.copyFromEdit(view.getContext(), ((TextMessage) content).getContent());
                }
            });
        } else if (content instanceof VoiceMessage ||//语音
                content instanceof RedFlowerMessage ||//送花
                content instanceof RedPackageMessage ||//红包
                content instanceof PersonalCardMessage ||//个人名片
                content instanceof InformationNotificationMessage ||//通知
                content instanceof ImageMessage//图片
                ) {
            // These types get an empty left label and no listener, so they offer neither copy nor
            // forward; how an empty label is drawn is up to IMMessageDialog.
            builder.setLeftText("");
        } else {
            // Every remaining type gets a forward button, including types that match no branch of
            // the chain below, for which the tap simply does nothing.
            builder.setLeftText("转发");
            builder.setLeftClick(new IMMessageDialog.ClickListener() {
                @Override
                public void onClick() {
                    // Each branch below sets three things on this LocalShare: one type's content
                    // object, its MessageType constant, and a description. It then sets either an
                    // image URL with resImage false or a drawable id with resImage true.
                    LocalShare localShare = new LocalShare();
                    // Location is the only branch that builds a new content object from the kit's
                    // LocationMessage fields; the other branches pass on whatever their message's
                    // getContent() returns.
                    if (content instanceof LocationMessage) {
                        LocationMessageContent messageContent = new LocationMessageContent();
                        // Expects the location message to carry a snapshot URI, whose string form
                        // is used twice: as the content's image path and as the share's image URL.
                        messageContent.setImgPath(((LocationMessage) content).getImgUri().toString());
                        messageContent.setLat(((LocationMessage) content).getLat());
                        messageContent.setLng(((LocationMessage) content).getLng());
                        messageContent.setPoi(((LocationMessage) content).getPoi());
                        localShare.setMessageContent(messageContent);
                        localShare.setMessageType(MessageEvent.MessageType.MESSAGE_LOCATION);
                        localShare.setDes(((LocationMessage) content).getPoi());
                        localShare.setImageUrl(((LocationMessage) content).getImgUri().toString());
                        localShare.setResImage(false);
                    } else if (content instanceof ActivityMessage) {//活动
                        // Activity shares describe themselves with the title text and title image
                        // rather than des and imageUrl, as do the villager activity and villager
                        // party branches.
                        ActivityMessageContent messageContent = ((ActivityMessage) content).getContent();
                        localShare.setMessageContent(messageContent);
                        localShare.setMessageType(MessageEvent.MessageType.MESSAGE_ACTIVITY);
                        localShare.setDes(messageContent.getTitleText());
                        localShare.setImageUrl(messageContent.getTitleImgUrl());
                        localShare.setResImage(false);
                    } else if (content instanceof CouponsMessage) {//优惠券
                        CouponsMessageContent messageContent = ((CouponsMessage) content).getContent();
                        localShare.setMessageContent(messageContent);
                        localShare.setMessageType(MessageEvent.MessageType.MESSAGE_COUPONS);
                        localShare.setDes(messageContent.getDes());
                        localShare.setImageUrl(messageContent.getImageUrl());
                        localShare.setResImage(false);
                    } else if (content instanceof IdeaSecondHandMessage) {//二手
                        IdeaSecondHandMessageContent messageContent = ((IdeaSecondHandMessage) content).getContent();
                        localShare.setMessageContent(messageContent);
                        localShare.setMessageType(MessageEvent.MessageType.MESSAGE_IDEA_SECOND_HAND);
                        localShare.setDes(messageContent.getTitle());
                        localShare.setImageUrl(messageContent.getImageUrl());
                        localShare.setResImage(false);
                    } else if (content instanceof LeasebackGoodsMessage) {//回租
                        LeasebackGoodsMessageContent messageContent = ((LeasebackGoodsMessage) content).getContent();
                        localShare.setMessageContent(messageContent);
                        localShare.setMessageType(MessageEvent.MessageType.MESSAGE_LEASEBACK);
                        localShare.setDes(messageContent.getGoodsName());
                        localShare.setImageUrl(messageContent.getImageUrl());
                        localShare.setResImage(false);
                    } else if (content instanceof NeighborhoodCooperationMessage) {//互助协作
                        NeighborhoodCooperationMessageContent messageContent = ((NeighborhoodCooperationMessage) content).getContent();
                        localShare.setMessageContent(messageContent);
                        localShare.setMessageType(MessageEvent.MessageType.MESSAGE_NEIGHBORHOOD_COOPERATION);
                        localShare.setDes(messageContent.getTitle());
                        // This branch and the help, wiki, vote and view branches carry a bundled
                        // drawable id instead of a network image, so resImage is set true to mark
                        // that imageIdRes is the field filled.
                        localShare.setImageIdRes(R.drawable.imlibrary_message_cooperation_icon);
                        localShare.setResImage(true);
                    } else if (content instanceof NeighborhoodHelpEachOtherMessage) {//邻里帮帮
                        NeighborhoodHelpEachOtherMessageContent messageContent = ((NeighborhoodHelpEachOtherMessage) content).getContent();
                        localShare.setMessageContent(messageContent);
                        localShare.setMessageType(MessageEvent.MessageType.MESSAGE_NEIGHBORHOOD_HELP_EACH_OTHER);
                        localShare.setDes(messageContent.getTitle());
                        localShare.setImageIdRes(R.drawable.imlibrary_message_help_each_other);
                        localShare.setResImage(true);
                    } else if (content instanceof NeighborhoodSpellListMessage) {//拼单
                        NeighborhoodSpellListMessageContent messageContent = ((NeighborhoodSpellListMessage) content).getContent();
                        localShare.setMessageContent(messageContent);
                        localShare.setMessageType(MessageEvent.MessageType.MESSAGE_NEIGHBORHOOD_SPELL_LIST);
                        // Group-buy shares use a fixed description string instead of a field of
                        // the content; only the image comes from the content.
                        localShare.setDes("邻里拼单");
                        localShare.setImageUrl(messageContent.getImageUrl());
                        localShare.setResImage(false);
                    } else if (content instanceof NeighborhoodWikiMessage) {//百科
                        NeighborhoodWikiMessageContent messageContent = ((NeighborhoodWikiMessage) content).getContent();
                        localShare.setMessageContent(messageContent);
                        localShare.setMessageType(MessageEvent.MessageType.MESSAGE_NEIGHBORHOOD_WIKI);
                        localShare.setDes(messageContent.getTitle());
                        localShare.setImageIdRes(R.drawable.imlibrary_message_wiki_icon);
                        localShare.setResImage(true);
                    } else if (content instanceof RealNameVoteMessage) {//投票
                        RealNameVoteMessageContent messageContent = ((RealNameVoteMessage) content).getContent();
                        localShare.setMessageContent(messageContent);
                        localShare.setMessageType(MessageEvent.MessageType.MESSAGE_REAL_NAME_VOTE);
                        localShare.setDes(messageContent.getTitle());
                        localShare.setImageIdRes(R.drawable.imlibrary_message_real_name_vote);
                        localShare.setResImage(true);
                    } else if (content instanceof ServiceMessage) {//服务
                        ServiceMessageContent messageContent = ((ServiceMessage) content).getContent();
                        localShare.setMessageContent(messageContent);
                        localShare.setMessageType(MessageEvent.MessageType.MESSAGE_SERVICE);
                        localShare.setDes(messageContent.getTitle());
                        localShare.setImageUrl(messageContent.getImageUrl());
                        localShare.setResImage(false);
                    } else if (content instanceof ShareMessage) {//分享
                        ShareMessageContent messageContent = ((ShareMessage) content).getContent();
                        localShare.setMessageContent(messageContent);
                        localShare.setMessageType(MessageEvent.MessageType.MESSAGE_SHARE);
                        localShare.setDes(messageContent.getTitle());
                        localShare.setImageUrl(messageContent.getImageUrl());
                        localShare.setResImage(false);
                    } else if (content instanceof ShopGoodsMessage) {//商品
                        ShopGoodsMessageContent messageContent = ((ShopGoodsMessage) content).getContent();
                        localShare.setMessageContent(messageContent);
                        localShare.setMessageType(MessageEvent.MessageType.MESSAGE_SHOP_GOODS);
                        localShare.setDes(messageContent.getTitle());
                        localShare.setImageUrl(messageContent.getImageUrl());
                        localShare.setResImage(false);
                    } else if (content instanceof ShopMessage) {//门店
                        ShopMessageContent messageContent = ((ShopMessage) content).getContent();
                        localShare.setMessageContent(messageContent);
                        localShare.setMessageType(MessageEvent.MessageType.MESSAGE_SHOP);
                        localShare.setDes(messageContent.getDes());
                        localShare.setImageUrl(messageContent.getImageUrl());
                        localShare.setResImage(false);
                    } else if (content instanceof SkillSharingMessage) {//技能分享
                        SkillSharingMessageContent messageContent = ((SkillSharingMessage) content).getContent();
                        localShare.setMessageContent(messageContent);
                        localShare.setMessageType(MessageEvent.MessageType.MESSAGE_SKILL_SHARING);
                        localShare.setDes(messageContent.getDes());
                        localShare.setImageUrl(messageContent.getImageUrl());
                        localShare.setResImage(false);
                    } else if (content instanceof TopicMessage) {//话题
                        TopicMessageContent messageContent = ((TopicMessage) content).getContent();
                        localShare.setMessageContent(messageContent);
                        localShare.setMessageType(MessageEvent.MessageType.MESSAGE_TOPIC);
                        localShare.setDes(messageContent.getDes());
                        localShare.setImageUrl(messageContent.getImageUrl());
                        localShare.setResImage(false);
                    } else if (content instanceof ViewMessage) {//管家
                        ViewMessageContent messageContent = ((ViewMessage) content).getContent();
                        localShare.setMessageContent(messageContent);
                        localShare.setMessageType(MessageEvent.MessageType.MESSAGE_VIEW);
                        localShare.setDes(messageContent.getDes());
                        localShare.setImageIdRes(R.drawable.imlibrary_message_view_icon);
                        localShare.setResImage(true);
                    } else if (content instanceof VipCardMessage) {//VIP卡
                        VipCardMessageContent messageContent = ((VipCardMessage) content).getContent();
                        localShare.setMessageContent(messageContent);
                        localShare.setMessageType(MessageEvent.MessageType.MESSAGE_VIP_CARD);
                        localShare.setDes(messageContent.getDes());
                        localShare.setImageUrl(messageContent.getImageUrl());
                        localShare.setResImage(false);
                    } else if (content instanceof WeChatBusinessMessage) {//公众号
                        WeChatBusinessMessageContent messageContent = ((WeChatBusinessMessage) content).getContent();
                        localShare.setMessageContent(messageContent);
                        localShare.setMessageType(MessageEvent.MessageType.MESSAGE_WECHAT_BUSINESS);
                        localShare.setDes(messageContent.getTitle());
                        localShare.setImageUrl(messageContent.getImageUrl());
                        localShare.setResImage(false);
                    } else if (content instanceof VillagerActivityMessage) {//村民activity
                        VillagerActivityMessageContent messageContent = ((VillagerActivityMessage) content).getContent();
                        localShare.setMessageContent(messageContent);
                        localShare.setMessageType(MessageEvent.MessageType.MESSAGE_GROUP_ACTIVITY);
                        localShare.setDes(messageContent.getTitleText());
                        localShare.setImageUrl(messageContent.getTitleImgUrl());
                        localShare.setResImage(false);
                    } else if (content instanceof VillagerPartyMessage) {
                        VillagerPartyMessageContent messageContent = ((VillagerPartyMessage) content).getContent();
                        localShare.setMessageContent(messageContent);
                        localShare.setMessageType(MessageEvent.MessageType.MESSAGE_VILLAGER_PARTY);
                        localShare.setDes(messageContent.getTitleText());
                        localShare.setImageUrl(messageContent.getTitleImgUrl());
                        localShare.setResImage(false);
                    }

                    // Reached with null content when no branch matched or getContent() returned
                    // null; nothing is tagged, posted or opened then.
                    if (localShare.getMessageContent() == null) {
                        return;
                    }

                    //设置转发
                    localShare.getMessageContent().setTag("转发");

                    // The share is stored under the key "localShare" before navigation starts,
                    // carrying the forward tag set just above, so any reader must use that exact
                    // key.
                    IMClient.getInstance().post("localShare", localShare);
                    // Forwarding continues on the group-creation route, opened with a fromType
                    // extra of 3.
                    Postcard postcard = ARouter.getInstance().build("/g06/10/createGroup");
                    postcard.withInt("fromType", 3);
                    postcard.navigation();
                }
            });
        }

        // Delete is offered for every message type, whatever was chosen for the left slot.
        builder.setRightText("删除");
        builder.setRightClick(new IMMessageDialog.ClickListener() {
            @Override
            public void onClick() {
                // Deletes only this message, by its local message id. Success needs no UI work
                // here; a failure shows the SDK error message as a short toast using the
                // long-press context.
                RongIM.getInstance().deleteMessages(new int[]{message.getMessageId()}, new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                        Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).create().setOutSideTouch(true).show(view);

        // Report is offered only for text and image messages.
        if (isTextMessage || content instanceof ImageMessage) {
            builder.setMiddletText("举报");
            builder.setMiddleClick(new IMMessageDialog.ClickListener() {
                @Override
                public void onClick() {
                    Postcard postcard = ARouter.getInstance().build("/g02/01/ComplaintActivity");
                    postcard.withInt("source", 801);
                    // The report page receives the sender's user id as anyId and the conversation
                    // target id as ext, with a fixed source value.
                    postcard.withString("anyId", message.getSenderUserId());
                    postcard.withString("ext", message.getTargetId());
                    postcard.navigation();
                }
            });
        } else {
            // All other types get an empty middle label and no listener.
            builder.setMiddletText("");
        }

        // Always true, so the kit's own long-press menu never appears for any message type.
        return true;
    }

    /**
     * 当点击链接消息时执行。
     *
     * @param context 上下文。
     * @param s       被点击的链接。
     * @return 如果用户自己处理了点击后的逻辑处理，则返回 true, 否则返回 false, false 走融云默认处理方式。
     */
    @Override
    public boolean onMessageLinkClick(Context context, String s) {
        // Link taps keep the kit's default handling.
        return false;
    }
}
