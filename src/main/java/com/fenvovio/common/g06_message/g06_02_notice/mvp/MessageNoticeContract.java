/*
 * Declares the personal-notice screen contract. The presenter handles two application decisions
 * keyed by a type and a notice id, paging of the notice list, and marking a notice as read. For
 * each request the view gets a success callback and a failure callback with a code and message;
 * only the list's success callback carries data.
 */
package com.fenvovio.common.g06_message.g06_02_notice.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.common.g06_message.g06_02_notice.bean.MessageNoticeBean;

/**
 * 个人通知
 */
public class MessageNoticeContract {

    public interface MessageNoticePresenter {

        void disposeApplyManager(int type, String id);

        void disposeJoingroup(int type, String id);

        void getMyInform(int page);

        void updateMsgRead(String id);

    }

    public interface MessageNoticeView extends IView {

        void disposeApplyManager();

        void disposeApplyManagerError(int code, String message);

        void disposeJoingroup();

        void disposeJoingroupError(int code, String message);

        void getMyInform(MessageNoticeBean noticeBean);

        void getMyInformError(int code, String message);

        void updateMsgRead();

        void updateMsgReadError(int code, String message);

    }

}
