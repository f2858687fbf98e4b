/*
 * Defines the view and presenter roles for the group screen: the presenter loads accounts, creates
 * a group or invites members, and reports back through the three finish callbacks on the view.
 */
package com.fenvovio.common.g06_message.g06_10_create_group.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.common.g06_message.g06_10_create_group.bean.AccountBean;

import java.util.List;

public interface CreateGroupContract {

    interface CreateGroupView extends IView {

        /**
         * 完成加载数据
         */
        void finishData(List<AccountBean> letters, List<String> datas);

        /**
         * 完成建群
         */
        void finishGroup(String groupId);

        /**
         * 完成添加成员
         */
        void finishAddFriends();
    }

    interface CreateGroupPresenter {
        void getAccountList(String groupId);
        void createGroup(List<AccountBean> letters);
        void addFriendToGroup(List<AccountBean> letters,String groupId);
    }
}
