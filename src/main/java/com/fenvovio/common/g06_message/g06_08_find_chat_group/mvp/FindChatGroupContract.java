/*
 * Pairs the screen's requests with their results: FindChatGroupPresenter implements the presenter
 * interface and FindChatGroupActivity the view, and each presenter call is answered through the
 * matching back method on success.
 */
package com.fenvovio.common.g06_message.g06_08_find_chat_group.mvp;

import com.fenvovio.common.g06_message.g06_08_find_chat_group.bean.ChatGroupBean;

import java.util.List;

/**
 * <p>描述：发现群聊</p>
 */
public class FindChatGroupContract {
    public interface FindChatGroupPresenter {

        /**
         * 获取群聊列表
         */
        void getChatGroupList();

        /**
         * 申请加入群聊
         *
         * @param groupId 群id
         */
        void applyJoinGroup(String groupId);
    }

    public interface FindChatGroupView {

        /**
         * 获取群聊列表回传
         */
        void backChatGroupList(List<ChatGroupBean> list);

        /**
         * 申请加入群聊回传
         */
        void backApplyJoinGroup();
    }
}
