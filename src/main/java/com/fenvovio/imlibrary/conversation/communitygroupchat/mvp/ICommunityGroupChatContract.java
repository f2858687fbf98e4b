/*
 * Pairs presenter requests with view results. Once the model answers successfully, each Presenter
 * get method leads to the View finish method with the same name suffix.
 */
package com.fenvovio.imlibrary.conversation.communitygroupchat.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.imlibrary.conversation.communitygroupchat.bean.TemplateActivityBean;
import com.fenvovio.imlibrary.conversation.communitygroupchat.bean.TemplateCooperateBean;

import java.util.List;

public interface ICommunityGroupChatContract {

    interface Presenter {
        void getRedFlowerNum();
        void getTemplateActivities();
        void getTemplateCooperates();
    }
    /**
     * The presenter also calls showProgress, hideProgress and showError on this view.
     */
    interface View extends IView {
        void finishRedFlowerNum(int number);
        void finishTemplateActivities(List<TemplateActivityBean> templateActivityBeans);
        void finishTemplateCooperates(List<TemplateCooperateBean> templateCooperateBeans);
    }
}
