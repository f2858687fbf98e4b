/*
 * Connects the skill-search screen to its model. Each search shows progress on the fragment and
 * starts the model request. On reply it hides progress and passes the result or the error message
 * back to the fragment. The constructor creates the presenter's own model.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_03_skills_search_result.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_03_skills_search_result.bean.SkillHelpSearchBean;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_03_skills_search_result.bean.SkillSearchBean;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_03_skills_search_result.ui.SkillsSearchResultFragment;

import java.util.List;

public class SkillsSearchResultFragmentPresenter extends BasePresenter<SkillsSearchResultFragment> implements SkillsSearchResultFragmentContact.SkillsSearchResultFragmentPresenter{

    private SkillsSearchResultFragmentModel model ;
    public SkillsSearchResultFragmentPresenter() {
        model = new SkillsSearchResultFragmentModel();
    }

    /**
     * 技能搜索
     */
    public void getSkillSearch(String search) {
        // Not checked for null, so a view must be attached when a search starts; only the reply is
        // guarded.
        getIView().showProgress();
        model.getSkillSearch(search, new SkillsSearchResultFragmentModel.OnGetSkillSearchCallBack() {
            @Override
            public void next(boolean isSuccess, String errorMsg,List<SkillSearchBean> bean) {
                // If getIView() returns null when the reply comes, the result is dropped and
                // hideProgress is never called.
                if (getIView() != null) {
                    getIView().hideProgress();
                    if (isSuccess) {
                        getIView().getData(bean);
                    } else {
                        getIView().showError(errorMsg);
                    }
                }
            }
        });
    }




    /**
     * 互助搜索
     */
    public void getMutualHelpSearch(String search,String estateId,int page) {
        // Follows the same order as the skill search, but a success goes to showData instead of
        // getData.
        getIView().showProgress();
        model.getMutualHelpSearch(search, estateId,page,new SkillsSearchResultFragmentModel.OnGetMutualHelpSearchCallBack() {
            @Override
            public void next(boolean isSuccess, String errorMsg, SkillHelpSearchBean bean) {
                if (getIView() != null) {
                    getIView().hideProgress();
                    if (isSuccess) {
                        getIView().showData(bean);
                    } else {
                        getIView().showError(errorMsg);
                    }
                }
            }
        });
    }
}
