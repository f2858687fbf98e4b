/*
 * Connects the screen to the model. Each public method shows the progress dialog and starts the
 * model request. Its callback then hides progress and passes either the parsed data or the error
 * message to the view. The view must be attached before either method is called, since
 * showProgress runs on getIView() without a null check.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_01_neighborhood_skills_mutual_assistance.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_01_neighborhood_skills_mutual_assistance.bean.MutualAssistanceBean;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_01_neighborhood_skills_mutual_assistance.bean.SkillsBean;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_01_neighborhood_skills_mutual_assistance.ui.NeighborhoodSkillsMutualAssistanceCompositeActivity;

import java.util.List;

public class NeighborhoodSkillsMutualAssistanceCompositePresenter
        extends BasePresenter<NeighborhoodSkillsMutualAssistanceCompositeActivity>
        implements NeighborhoodSkillsMutualAssistanceCompositeContract.NeighborhoodSkillsMutualAssistanceCompositePresenter {

    private NeighborhoodSkillsMutualAssistanceCompositeModel model = new NeighborhoodSkillsMutualAssistanceCompositeModel();

    public void getSkills() {

        getIView().showProgress();
        model.getSkills(new NeighborhoodSkillsMutualAssistanceCompositeModel.OnGetSkillsCallBack() {
            @Override
            public void next(boolean ok, String errorMsg, List<SkillsBean> bean) {
                // The response may arrive after the view has been detached; a null view drops the
                // result instead of touching it.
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
     * estateId and page go straight to the model; paging state lives in the activity, which uses
     * page to decide whether the result replaces or extends the list.
     */
    public void getMutualHelpList(String estateId, int page) {
        getIView().showProgress();
        model.getMutualHelpList(estateId, page, new NeighborhoodSkillsMutualAssistanceCompositeModel.OnGetMutualHelpListCallBack() {
            @Override
            public void next(boolean ok, String errorMsg, MutualAssistanceBean bean) {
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
}
