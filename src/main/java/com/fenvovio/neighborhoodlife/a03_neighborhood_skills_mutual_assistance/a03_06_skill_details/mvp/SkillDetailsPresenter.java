/*
 * Links SkillDetailsActivity to SkillDetailsModel. Each public method shows progress on the view,
 * starts one model request, and in the callback hides progress and sends the result to the
 * matching view method or to showError. Every callback first checks that the view is still
 * attached, so a reply that arrives after the screen is gone is dropped.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_06_skill_details.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_06_skill_details.bean.SkillDetailBean;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_06_skill_details.ui.SkillDetailsActivity;

public class SkillDetailsPresenter extends BasePresenter<SkillDetailsActivity> implements SkillDetailsContract.SkillDetailsPresenter {

    private SkillDetailsModel model;

    public SkillDetailsPresenter() {
        // Each presenter owns one model instance, and every request goes through it.
        model = new SkillDetailsModel();
    }


    /**
     * get data
     *
     * @param skillId
     */
    public void getSkillDetail(String skillId) {

        // Calls the view without a null check, so the view must already be attached when any of
        // these methods is called.
        getIView().showProgress();
        model.getSkillDetail(skillId, new SkillDetailsModel.OnSkillDetailCallBack() {
            @Override
            public void next(boolean ok, String errorMsg, SkillDetailBean bean) {
                // The request is asynchronous, so the view may have been detached by the time the
                // reply arrives. In that case progress is not hidden and nothing is shown.
                if (getIView() != null) {

                    getIView().hideProgress();
                    if (ok) {
                        getIView().getData(bean);
                    } else {
                        getIView().showError(errorMsg);
                    }
                }
            }
        });

    }

    /**
     * 聘用
     *
     * @param skillId
     */
    public void drawSkill(String skillId, String decla, String extentId, String workTimeId) {

        getIView().showProgress();
        model.drawSkill(skillId, decla, extentId, workTimeId, new SkillDetailsModel.OnDrawSkillCallBack() {
            @Override
            public void next(boolean ok, String errorMsg) {

                if (getIView() != null) {
                    getIView().hideProgress();
                    if (ok) {
                        // A successful hire is reported through showText. The model does not pass
                        // a response body on success.
                        getIView().showText();
                    } else {
                        getIView().showError(errorMsg);
                    }
                }
            }
        });
    }

    /**
     * 上架/下架
     *
     * @param skillId
     * @param actionType
     */
    public void updateMySkill(String skillId, int actionType) {
        getIView().showProgress();
        model.updateMySkill(skillId, actionType, new SkillDetailsModel.OnUpdateMySkillCallBack() {
            @Override
            public void next(boolean ok, String errorMsg) {
                if (getIView() != null) {
                    getIView().hideProgress();
                    if (ok) {
                        // A successful listing change is reported through showData, which lets the
                        // view tell it apart from a completed hire.
                        getIView().showData();
                    } else {
                        getIView().showError(errorMsg);
                    }
                }
            }
        });
    }
}
