/*
 * Connects the view to CommunityGroupChatModel. Each contract method checks that a view is
 * attached, shows progress and asks the model for data. When the callback returns, it hides
 * progress and hands the result to the matching finish method. The view is checked again inside
 * every callback, because it may have detached while the request ran. Failures of the template
 * requests reach the view through showError; a failed red flower request only hides progress.
 */
package com.fenvovio.imlibrary.conversation.communitygroupchat.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.imlibrary.conversation.communitygroupchat.bean.TemplateActivityBean;
import com.fenvovio.imlibrary.conversation.communitygroupchat.bean.TemplateCooperateBean;

import java.util.List;

public class CommunityGroupChatPresenter extends BasePresenter<ICommunityGroupChatContract.View> implements ICommunityGroupChatContract.Presenter {

    private CommunityGroupChatModel communityGroupChatModel;

    /**
     * Each presenter creates and keeps its own model instance.
     */
    public CommunityGroupChatPresenter() {
        communityGroupChatModel = new CommunityGroupChatModel();
    }

    @Override
    public void getRedFlowerNum() {
        // Returning here skips both the progress indicator and the request when no view is
        // attached.
        if (getIView() == null) return;

        getIView().showProgress();
        communityGroupChatModel.getRedFlowerNum(new CommunityGroupChatModel.RedFlowerNumCallBack() {
            @Override
            public void next(boolean isSuccess, String mMsg, int number) {
                if (getIView() == null) return;
                getIView().hideProgress();
                if (isSuccess){
                    getIView().finishRedFlowerNum(number);
                }
            }
        });
    }

    @Override
    public void getTemplateActivities() {
        if (getIView() == null) return;

        getIView().showProgress();
        communityGroupChatModel.getTemplateActivities(new CommunityGroupChatModel.TemplateActivitiesCallBack() {
            @Override
            public void next(boolean isSuccess, String mMsg, List<TemplateActivityBean> templateActivityBeans) {
                if (getIView() == null) return;
                getIView().hideProgress();
                if (isSuccess){
                    // The list handed over is the one the model parsed, and the view may append to
                    // it.
                    getIView().finishTemplateActivities(templateActivityBeans);
                }else{
                    getIView().showError(mMsg);
                }
            }
        });
    }

    @Override
    public void getTemplateCooperates() {
        if (getIView() == null) return;

        getIView().showProgress();
        communityGroupChatModel.getTemplateCooperates(new CommunityGroupChatModel.TemplateCooperatesCallBack() {
            @Override
            public void next(boolean isSuccess, String mMsg, List<TemplateCooperateBean> templateCooperateBeans) {
                if (getIView() == null) return;
                getIView().hideProgress();
                if (isSuccess){
                    getIView().finishTemplateCooperates(templateCooperateBeans);
                }else{
                    getIView().showError(mMsg);
                }
            }
        });
    }

}
