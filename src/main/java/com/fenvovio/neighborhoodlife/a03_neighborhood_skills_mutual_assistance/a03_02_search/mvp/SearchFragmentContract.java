/*
 * Pairs the search page's view role, which receives hot-word strings or an error message, with a
 * presenter role that declares no methods.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_02_search.mvp;

import com.fenvovio.baselibrary.mvp.IView;

import java.util.List;

public interface SearchFragmentContract {
    interface SearchFragmentView extends IView{
        void getData(List<String> list);

        @Override
        void showError(String errorMsg);
    }
    interface SearchFragmentPresenter{

    }
}
