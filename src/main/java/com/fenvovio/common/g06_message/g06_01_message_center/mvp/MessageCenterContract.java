/*
 * Defines the two sides of the message center screen: the presenter takes the IM conversation
 * list, and the view gets back the server's bean together with that same list.
 */
package com.fenvovio.common.g06_message.g06_01_message_center.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.common.g06_message.g06_01_message_center.bean.MessageCenterBean;
import com.fenvovio.im.IMClient;

import java.util.List;

public interface MessageCenterContract {

    interface View extends IView {

        void getMessageFinish(MessageCenterBean bean, List<IMClient.ConversationListCallBack.ConversationBean> targetIds);
    }

    interface Presenter {

        void getMessageList(List<IMClient.ConversationListCallBack.ConversationBean> targetIds);
    }

}
