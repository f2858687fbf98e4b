/*
 * Declares what the new-friends screen must show: one getData overload receives a page of the
 * friend list and the other receives the status after a follow click, while the presenter
 * interface declares nothing.
 */
package com.fenvovio.common.g06_message.g06_04_new_friends.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.common.g06_message.g06_04_new_friends.bean.AttentionStatusBean;
import com.fenvovio.common.g06_message.g06_04_new_friends.bean.NewFriendsBean;

/**
 * 新朋友
 *
 */

public interface NewFriednsContract {

    interface NewFriendsView extends IView {

        /**
         * 新朋友列表的返回
         * @param bean
         */
        void getData(NewFriendsBean bean);

        /**
         * 点击关注后的返回
         * @param bean
         */
        void getData(AttentionStatusBean bean);
    }

    interface NewFriendsPresenter {

    }

}
