/*
 * Pairs the hot chat list roles: the presenter's hotChatList starts a load, and the view then gets
 * either the list or an error code and message.
 */
package com.fenvovio.neighborhoodlife.a16_hot_chat.a16_01_neighbor_hot_chat_list.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.neighborhoodlife.a16_hot_chat.a16_01_neighbor_hot_chat_list.bean.HotChatBean;

import java.util.List;

public class HotChatContract {
    public interface HotChatView extends IView {


        void showHotChatList(List<HotChatBean> list);


        void showhotChatListError(int code, String msg);
    }

    public interface HotChatPresenter {

        void hotChatList();
    }
}
