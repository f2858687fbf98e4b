/*
 * Carries one IM event between parts of the app: a Type saying what is requested or reported, an
 * optional MessageType and conversation type, and a payload kept only as a JSON string in value.
 * setMessageValue serializes a message content object into that string, and getMessageValue or
 * getMessageValueList parses it back into a class the caller names, so sender and receiver must
 * agree on that class. setValue writes the same field as raw text, so whichever setter runs last
 * decides the payload.
 */
package com.fenvovio.im;

import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.im.util.message.IDevoteMessageContent;

import java.util.List;

/**
 * 类用途：Im通用消息传递类
 */
public class MessageEvent {
    //事件启动的类型（操作类型，譬如点击事件）
    private Type mType;
    //发送信息明細內容
    private String value;
    //Message对应的类型，例如商品，地址等
    private MessageType messageType;
    //会话类型
    private IDevoteMessageContent.Type conversationType;

    public IDevoteMessageContent.Type getConversationType() {
        return conversationType;
    }

    public MessageType getMessageType() {
        return messageType;
    }

    /**
     * Parses value as JSON into cls; the caller must pass the class that was serialized, because
     * the event does not record it.
     */
    public <T extends IDevoteMessageContent> T getMessageValue(Class<T> cls) {
        return GsonUtils.parserJsonToObject(value, cls);
    }

    /**
     * Parses value as a list of cls; setMessageValue takes a single content object, so a list
     * payload has to be put in with setValue as JSON text.
     */
    public <T extends IDevoteMessageContent> List<T> getMessageValueList(Class<T> cls) {
        return GsonUtils.parserJsonToListObjects(value, cls);
    }

    public Type getType() {
        return mType;
    }

    public String getValue() {
        return value;
    }

    public void setConversationType(IDevoteMessageContent.Type conversationType) {
        this.conversationType = conversationType;
    }

    public void setMessageType(MessageType messageType) {
        this.messageType = messageType;
    }

    public void setMessageValue(IDevoteMessageContent messageValue) {
        // Overwrites any earlier setValue text with the JSON form of messageValue.
        this.value = GsonUtils.toJsonString(messageValue);
    }

    public void setType(Type type) {
        this.mType = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "MessageEvent{" +
                "mType=" + mType +
                ", value='" + value + '\'' +
                ", messageType=" + messageType +
                ", conversationType=" + conversationType +
                '}';
    }

    /**
     * What the event asks for or reports; several constants pair a request with its replies, such
     * as CLEAN_UNREAD_MESSAGE with CLEAN_UNREAD_MESSAGE_SUCCESS and CLEAN_UNREAD_MESSAGE_FAILURE.
     */
    public enum Type {
        IM_LOGIN,//IM登录
        IM_LOGOUT,//Im 登出
        REFRESH_USER_INFO,//刷新用户信息&刷新会话列表信息
        CLEAN_UNREAD_MESSAGE,//清除未读消息数 Action
        CLEAN_UNREAD_MESSAGE_SUCCESS,// Action
        CLEAN_UNREAD_MESSAGE_FAILURE,// Action
        OPEN_UNREAD_COUNT,// Action Listener
        CLOSE_UNREAD_COUNT,// Action
        UNREAD_COUNT_SUCCESS,// Action
        UNREAD_COUNT_FAILURE,// Action
        TOTAL_UNREAD_COUNT,// Action
        TOTAL_UNREAD_COUNT_CALLBACK,//total count Listener
        SEND_MESSAGE_LISTENER_COMMUNITY,// Action
        SEND_MESSAGE_LISTENER_PRIVATE,// Action
        GET_COMMUNITY_HISTORY,// Action
        SEND_COMMUNITY_HISTORY,// Action
        DELETE_MESSAGE,// Action
        SET_SEND_MESSAGE_LISTENER,// listener
        REMOVE_SEND_MESSAGE_LISTENER,// Action
        SEND_FIRST_MESSAGE_LISTENER,// Action
        GET_CONVERSATION_LIST,// Action
        GET_CONVERSATION_LIST_LISTENER,// listener
        REMOVE_CONVERSATION,// Action
        REMOVE_CONVERSATION_LISTENER,// Action
        SEND_MESSAGE,// Action
        SEND_MESSAGE_CALLBACK_SUCCESS,// send message success callback
        SEND_MESSAGE_CALLBACK_FAILURE,// send message failure callback
        GET_CONVERSATION_NOTIFICATION_STATUS,// Action
        SET_CONVERSATION_NOTIFICATION_STATUS,//Action
        CONVERSATION_NOTIFICATION_SUCCESS,
        CONVERSATION_NOTIFICATION_FAILURE
    }


    /**
     * Kind of content carried in value; it is set apart from value, and nothing here checks that
     * the two match.
     */
    public enum MessageType {
        MESSAGE_TEXT,//文本
        MESSAGE_IMAGE,//图片
        MESSAGE_LOCATION,//位置
        MESSAGE_ACTIVITY,//活動   "ACTIVITY"
        MESSAGE_CACHE_SHARE_ORDER,//共享物品订单
        MESSAGE_DISCUSS,//相邻交流
        MESSAGE_SHARE_GOODS_INTRODUCTION,//共享物品
        MESSAGE_SHOP_MANAGER_READ_ORDER,//商家读取订单
        MESSAGE_IDEA_SECOND_HAND,//相邻闲置
        MESSAGE_NEIGHBORHOOD_COOPERATION,//相邻合作
        MESSAGE_NEIGHBORHOOD_HELP_EACH_OTHER,//相邻互助
        MESSAGE_NEIGHBORHOOD_SPELL_LIST,//相邻拼单
        MESSAGE_NEIGHBORHOOD_WIKI,//相邻百科
        MESSAGE_REAL_NAME_VOTE,//实名投票
        MESSAGE_SERVICE,//服务
        MESSAGE_SHARE,//分享
        MESSAGE_SHOP_GOODS,//商铺商品
        MESSAGE_SHOP,//商铺
        MESSAGE_SKILL_SHARING,//红包任务
        MESSAGE_TOPIC,//话题
        MESSAGE_VIEW,//拍客
        MESSAGE_WECHAT_BUSINESS,//微信商家订单
        MESSAGE_RED_FLOWER,//花名册
        MESSAGE_VIP_CARD,//vip卡片
        MESSAGE_COUPONS,//优惠券
        MESSAGE_LEASEBACK,//租回
        MESSAGE_REDBAG,//红包
        MESSAGE_PERSONAL_CARD,//名片
        MESSAGE_CIRCLE, //圈子
        MESSAGE_VILLAGER_PARTY, //村民支部
        MESSAGE_GROUP_ACTIVITY, //相邻活动
        MESSAGE_CHATROOM_QUIT //拍客退出群聊推送消息
    }

}
