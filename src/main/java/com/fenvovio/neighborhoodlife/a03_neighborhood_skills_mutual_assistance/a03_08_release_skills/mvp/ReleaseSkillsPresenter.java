/*
 * Bridges the release screen and ReleaseSkillsModel: it shows the loading dialog and starts the
 * upload. When the model reports back, it hides the dialog and routes the result to showText or
 * showError.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_08_release_skills.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_08_release_skills.ui.ReleaseSkillsActivity;

/**
 * @desc：发布技能的Presenter层
 */
public class ReleaseSkillsPresenter extends BasePresenter<ReleaseSkillsActivity> implements ReleaseSkillsContract.ReleaseSkillsPresenter {

    /**
     * One model per presenter, so its form map is shared by every release attempt made through
     * this presenter.
     */
    private ReleaseSkillsModel model = new ReleaseSkillsModel();

    /**
     * 发布技能
     */
    public void releaseCustomizeSkill(String name, String text, double minPrice, double maxPrice, String mPicPath, String categoryId) {
        getIView().showProgress();
        model.releaseCustomizeSkill(name, text, minPrice, maxPrice, mPicPath, categoryId,
                new ReleaseSkillsModel.OnReleaseSkillCallBack() {
                    @Override
                    public void next(boolean isSuccess, String errorMsg) {
                        getIView().hideProgress();
                        if (isSuccess) {
                            getIView().showText();
                        } else {
                            getIView().showError(errorMsg);
                        }
                    }
                });
    }
}
