/*
 * Connects the more-skills screen to the model. querySkillsList shows a progress indicator and
 * asks the model for the list. When the reply arrives it hides the indicator and passes either the
 * data or the error message to the view.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_07_skillsList.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_07_skillsList.bean.MoreSkillBean;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_07_skillsList.ui.MoreSKillsActivity;

public class MoreSKillsPresenter extends BasePresenter<MoreSKillsActivity> implements MoreSKillsContract.MoreSKillsPresenter {
    private MoreSKillsModel model = new MoreSKillsModel();

    public MoreSKillsPresenter() {
    }

    /**
     * 更多技能列表
     */
    public void querySkillsList() {
        // Called without a null check, so the view must be attached when the query starts.
        getIView().showProgress();
        model.querySkillsList(new MoreSKillsModel.OnGetMoreSkillCallBack() {
            @Override
            public void next(boolean ok, String errorMsg, MoreSkillBean bean) {
                // The reply arrives later and the view may be gone by then; in that case the
                // result is dropped and progress is left untouched.
                if(getIView()!=null) {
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
}
