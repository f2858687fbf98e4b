/*
 * Declares the callbacks that SkillDetailsPresenter makes on the skill-details screen. Detail
 * results go to getData, a successful hire to showText, and a successful listing change to
 * showData.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_06_skill_details.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_06_skill_details.bean.SkillDetailBean;

public interface SkillDetailsContract {

    interface SkillDetailsView extends IView {
        /**
         * Receives the parsed detail bean. On a failed request showError is called instead.
         */
        void getData(SkillDetailBean bean);

        void showText();

        void showData();

        @Override
        void showError(String errorMsg);
    }

    interface SkillDetailsPresenter {
    }
}
