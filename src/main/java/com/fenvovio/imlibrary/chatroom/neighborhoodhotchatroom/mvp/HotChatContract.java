/*
 * MVP contract for the hot chat room screen: the presenter takes a room id for loading or
 * following a room, and each request ends in exactly one success or error callback on the view.
 */
package com.fenvovio.imlibrary.chatroom.neighborhoodhotchatroom.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.imlibrary.chatroom.neighborhoodhotchatroom.bean.HotChatBean;

public interface HotChatContract {
    interface View extends IView {
        void showChatRoom(HotChatBean hotChatBean);

        void showChatRoomError(String msg);

        void focusChatRoom();

        void focusChatRoomError(String msg);
    }

    interface Presenter {
        void showChatRoom(String mSelectId);

        void focusChatRoom(String mSelectId);
    }
}
