/*
 * Declares the callbacks the presenter drives on the screen: one for the skills list, one for a
 * page of help posts and one for an error message.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_01_neighborhood_skills_mutual_assistance.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_01_neighborhood_skills_mutual_assistance.bean.MutualAssistanceBean;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_01_neighborhood_skills_mutual_assistance.bean.SkillsBean;

import java.util.List;

public interface NeighborhoodSkillsMutualAssistanceCompositeContract {

    interface NeighborhoodSkillsMutualAssistanceCompositeView extends IView {

        /**
         * The getData overloads are chosen by argument type, so a skills list and a help-page bean
         * reach different handlers.
         */
        void getData(List<SkillsBean> bean);
        void getData(MutualAssistanceBean bean);

        void showError(String errorMsg);
    }

    interface NeighborhoodSkillsMutualAssistanceCompositePresenter {

    }
}
