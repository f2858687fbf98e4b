/*
 * Defines how the cooperation detail screen and its presenter talk. The presenter takes a
 * cooperation id or a target user id, and answers through the matching view method with the
 * detail, an error message, a finished deletion or a new follow status.
 */
package com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_05_cooperation_detail.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_05_cooperation_detail.bean.CooperateDetailBean;

public interface CooperationDetailContract {

    interface CooperationDetailView extends IView {

        void finishDetail(CooperateDetailBean bean);

        void finishDetailError(String m);

        void delFinish();

        void showNewStatus(int status);
    }

    interface CooperationDetailPresenter {
        void getCooperationDetail(String id);

        void delete(String id);

        void updateStatus(String to);
    }
}
