/*
 * Declares the view and presenter roles for the group chat list screen; the view receives the
 * parsed groups through getData.
 */
package com.fenvovio.common.g06_message.g06_07_my_group_chat.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.common.g06_message.g06_07_my_group_chat.bean.MyGroupChatBean;

import java.util.List;

public interface MyGroupChatContract {
    interface MyGroupChatView extends IView {
        void getData(List<MyGroupChatBean> data);
    }

    interface MyGroupChatPresenter {
    }
}
