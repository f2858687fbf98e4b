package com.fenvovio.im.g03_groupchat.g03_01_conversation.mvp;

import com.fenvovio.im.g03_groupchat.g03_01_conversation.bean.HotChatBean;
import com.fenvovio.im.util.message.ShareGoodsIntroductionMessageContent;

/**
 * Network operations of the conversation screen; each callback reports flag and message, with
 * message empty on success.
 */
public interface IConversationModel {

    /**
     * 回调接口
     */
    interface CallBack {
        /**
         * 完成回調
         *
         * @param flag      是否成功
         * @param message   错误信息
         * @param groupName 群名称
         * @param groupType 群类型
         * @param memberNum 群人数
         */
        void next(boolean flag, String message, String groupName, String groupType, int memberNum);
    }

    /**
     * 回调接口
     */
    interface NoteCall {
        /**
         * 获取到备注回调
         *
         * @param flag    是否成功
         * @param message 错误信息
         * @param note    备注
         */
        void next(boolean flag, String message, String note);
    }

    /**
     * 回调接口
     */
    interface UpdateCall {
        /**
         * 更新备注回调
         *
         * @param flag    是否成功
         * @param message 错误信息
         */
        void next(boolean flag, String message);
    }

    /**
     * 回调接口
     */
    interface BriefOrderCallBack {
        /**
         * 完成回調
         *
         * @param success                       是否成功
         * @param message                       错误信息
         * @param cacheShareOrderMessageContent 消息体
         */
        void next(boolean success, String message, ShareGoodsIntroductionMessageContent cacheShareOrderMessageContent);
    }

    /**
     * 回调接口
     */
    interface FocusChatCall {
        /**
         * 关注话题聊天室回调
         *
         * @param flag
         * @param message
         */
        void next(boolean flag, String message);
    }

    /**
     * 回调接口
     */
    interface ShowChatCall {
        /**
         * 展示话题聊天室回调
         *
         * @param flag         是否成功
         * @param message      消息
         * @param hotChatBean  聊天室实体类
         */
        void next(boolean flag, String message, HotChatBean hotChatBean);
    }

    /**
     * Gives no result back to the caller.
     */
    void createSpeedOrder(String userId, String shopId);

    void focusChatRoom(String roomId, FocusChatCall call);

    void getBriefOrder(String userId, String orderId, String goodsId, BriefOrderCallBack callBack);

    void getConversationMemberNum(int type, CallBack callBack);

    void getNote(String buyerId, String shopId, NoteCall call);

    /**
     * Gives no result back to the caller.
     */
    void reBuyerMsg(String shopId, String buyerId);

    void showChatRoom(String roomId, ShowChatCall call);

    void updateNote(String name, UpdateCall call);
}
