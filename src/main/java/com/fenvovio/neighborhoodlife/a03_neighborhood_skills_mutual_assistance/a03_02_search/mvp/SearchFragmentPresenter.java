/*
 * Drives hot-word loading for SkillSearchFragment. It shows progress, asks SearchFragmentModel for
 * the words of the given hotType, then hides progress and passes either the list to getData or the
 * message to showError.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_02_search.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_02_search.ui.SkillSearchFragment;

import java.util.List;

public class SearchFragmentPresenter extends BasePresenter<SkillSearchFragment> implements SearchFragmentContract.SearchFragmentPresenter {

    private SearchFragmentModel model = new SearchFragmentModel();

    public void getHotWords(int hotType){
        // The view must already be attached here, since this call has no null check.
        getIView().showProgress();
        model.getHotWords(hotType , new SearchFragmentModel.OnGetHotCallBack() {
            @Override
            public void next(boolean success, String errorMsg, List<String> list) {
                // The result arrives later, so the view may have been detached by then; if so, the
                // result is dropped.
                if (getIView() != null) {
                    getIView().hideProgress();
                    if (success){
                        getIView().getData(list);
                    }else {
                        getIView().showError(errorMsg);
                    }
                }
            }
        });
    }
}
