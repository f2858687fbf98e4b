/*
 * Connects the release screen to ReleaseMutualAssistanceModel. Each public method shows the view's
 * progress dialog and starts the model request. When the model's callback fires, it hides progress
 * and routes the outcome to showText, showData or showError. The model is created together with
 * the presenter, so both requests share that model's parameter map.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_10_release_mutual_assistance.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_09_mutual_assistance_details.bean.MutualHelpDetailBean;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_10_release_mutual_assistance.ui.ReleaseMutualAssistanceActivity;

import java.util.LinkedList;

public class ReleaseMutualAssistancePresenter extends BasePresenter<ReleaseMutualAssistanceActivity>
        implements ReleaseMutualAssistanceContract.ReleaseMutualAssistancePresenter{



    private ReleaseMutualAssistanceModel model = new ReleaseMutualAssistanceModel();


    public void releaseMutualHelp(String title,String text, LinkedList<String> imageUrls,
                                  String topicSkillId){
        // Needs an attached view when the request starts; the callback checks getIView() again
        // because it can be null by the time the result arrives.
        getIView().showProgress();
        model.releaseMutualHelp(title,text, imageUrls, topicSkillId, new ReleaseMutualAssistanceModel.OnReleaseMutualHelpCallBack() {
            @Override
            public void next(boolean isSUccess, String errorMsg) {
                if (getIView() != null) {
                    getIView().hideProgress();
                    if (isSUccess) {
                        // showText reports success and closes the screen.
                        getIView().showText();
                    } else {
                        getIView().showError(errorMsg);
                    }
                }
            }
        });
    }


    public void getMutualHelpDetail(String topicSkillId){
        getIView().showProgress();
        model.getMutualHelpDetail(topicSkillId, new ReleaseMutualAssistanceModel.OnGetMutualHelpDetailCallBack() {
            @Override
            public void next(boolean isSUccess, String errorMsg,MutualHelpDetailBean bean) {
                if (getIView() != null) {
                    getIView().hideProgress();
                    if (isSUccess) {
                        // bean comes from the model's Gson parse of the response.
                        getIView().showData(bean);
                    } else {
                        getIView().showError(errorMsg);
                    }
                }
            }
        });
    }
}
