package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_03_skills_search_result.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_03_skills_search_result.bean.SkillHelpSearchBean;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_03_skills_search_result.bean.SkillSearchBean;

import java.util.List;

/**
 * Pairs the calls the skill-search screen receives with the presenter type for that screen.
 */
public interface SkillsSearchResultFragmentContact {

    interface SkillsSearchResultFragmentView extends IView {

        void showError(String errorMsg);

        /**
         * Receives the skill result list; showData receives the parsed mutual-help result, and
         * showError gets the message from either failed request.
         */
        void getData(List<SkillSearchBean> mData);

        void showData(SkillHelpSearchBean bean);

    }

    interface SkillsSearchResultFragmentPresenter {


    }
}
