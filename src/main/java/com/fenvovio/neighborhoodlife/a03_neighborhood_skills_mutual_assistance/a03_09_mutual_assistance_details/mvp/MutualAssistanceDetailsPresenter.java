/*
 * Connects the details view to the model. Each public method forwards its argument to the matching
 * model call. On success it calls one view method, and on failure it calls showError with the
 * model's message. Only getMutualHelpDetail shows and hides progress and checks that the view is
 * still attached. The other callbacks call getIView() without that check.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_09_mutual_assistance_details.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_09_mutual_assistance_details.bean.MutualHelpDetailBean;

public class MutualAssistanceDetailsPresenter extends BasePresenter<MutualAssistanceDetailsContract.MutualAssistanceDetailsView> implements MutualAssistanceDetailsContract.MutualAssistanceDetailsPresenter {
    private MutualAssistanceDetailsModel model = new MutualAssistanceDetailsModel();

    /**
     * 获取互助投稿详情
     *
     * @param topicSkillId
     */
    public void getMutualHelpDetail(String topicSkillId) {
        // Progress is shown before the request and hidden in the callback for both outcomes.
        getIView().showProgress();
        model.getMutualHelpDetail(topicSkillId, new MutualAssistanceDetailsModel.OnMutualHelpDetailCallBack() {
            @Override
            public void next(boolean isOk, String errorMsg, MutualHelpDetailBean mutualHelpDetailBean) {
                // The view may have been detached by the time the response arrives.
                if (getIView() != null) {
                    getIView().hideProgress();
                    if (isOk) {
                        getIView().getData(mutualHelpDetailBean);
                    } else {
                        getIView().showError(errorMsg);
                    }
                }
            }
        });

    }

    public void setReceive(String topicSkillId) {
        model.setReceive(topicSkillId, new MutualAssistanceDetailsModel.OnReceiveCallBack() {
            @Override
            public void next(boolean isOk, String errorMsg) {
                // A successful invitation is reported through showText.
                if (isOk) {
                    getIView().showText();
                } else {
                    getIView().showError(errorMsg);
                }
            }
        });
    }

    public void delMyMutualHelp(String helpId) {
        model.delMyMutualHelp(helpId, new MutualAssistanceDetailsModel.OnDelHelpCallBack() {
            @Override
            public void next(boolean isOk, String errorMsg) {
                if (isOk) {
                    // A successful deletion is reported through showResult.
                    getIView().showResult();
                } else getIView().showError(errorMsg);

            }
        });

    }

    public void isAttention(String otherUserId) {
        model.isAttention(otherUserId, new MutualAssistanceDetailsModel.OnisAttentionCallBack() {

            @Override
            public void next(boolean isOL, String errorMsg, int data) {
                if (isOL) {
                    // Passes the number supplied by the model's follow check on to the view.
                    getIView().getData(data);
                } else {
                    getIView().showError(errorMsg);
                }
            }

        });
    }

    public void addMyCollect(int collectType, String objectId) {
        model.addMyCollect(collectType, objectId, new MutualAssistanceDetailsModel.OnAddMyCollectCallBack() {
            @Override
            public void next(boolean ok, String errorMsg) {
                if (ok) {
                    // A successful collect is reported through getshow.
                    getIView().getshow();
                } else {
                    getIView().showError(errorMsg);
                }


            }
        });
    }



}
