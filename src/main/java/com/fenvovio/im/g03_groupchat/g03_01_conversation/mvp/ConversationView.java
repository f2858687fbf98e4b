package com.fenvovio.im.g03_groupchat.g03_01_conversation.mvp;

import com.fenvovio.im.g03_groupchat.g03_01_conversation.bean.HotChatBean;
import com.fenvovio.im.util.basemvp.IMBaseView;

/**
 * Callbacks the presenter calls only while the view is still held by its weak reference.
 */
public interface ConversationView extends IMBaseView {

    /**
     * 完成关注话题聊天室
     */
    void focusChatRoom();

    /**
     * 获取到群信息时
     *
     * @param groupName 群名称
     * @param groupType 群类型
     * @param memberNum 群人数
     */
    void finishInfo(String groupName, String groupType, int memberNum);

    /**
     * 获取到备注时
     *
     * @param info
     */
    void finishNote(String info);

    /**
     * 展示聊天室
     *
     * @param hotChatBean 聊天室实体类
     */
    void showChatRoom(HotChatBean hotChatBean);
}
