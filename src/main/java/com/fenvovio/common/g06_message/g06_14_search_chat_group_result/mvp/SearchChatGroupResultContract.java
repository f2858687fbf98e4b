/*
 * Pairs the calls for the group search screen. The presenter takes a group name to search or a
 * group id to join, and answers the view with a result list or a join confirmation.
 */
package com.fenvovio.common.g06_message.g06_14_search_chat_group_result.mvp;

import com.fenvovio.common.g06_message.g06_14_search_chat_group_result.bean.ChatGroupBean;

import java.util.List;

public class SearchChatGroupResultContract {

    public interface SearchChatGroupResultView {

        void backApplyJoinGroup();

        void backSearchChatGroupList(List<ChatGroupBean> chatGroupBeanList);
    }

    public interface SearchChatGroupResultPresenter {

        void applyJoinGroup(String groupId);

        void getSearchChatGroupList(String chatGroupName);
    }
}
