/*
 * Pairs presenter requests for friend or group lists with the view callbacks that receive the
 * loaded lists; the view also inherits IView's base methods.
 */
package com.fenvovio.share.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.common.g06_message.g06_07_my_group_chat.bean.MyGroupChatBean;
import com.fenvovio.share.bean.FriendBean;

import java.util.List;

public interface ShareContract {

    interface IShareContactPresenter {

        void getFriendList(List<String> list);

        void getGroupList();

    }

    interface IShareContactView extends IView {

        void finishFriendList(List<FriendBean> FriendBeans);

        void finishGroupList(List<MyGroupChatBean> groupChatBeans);
    }
}
