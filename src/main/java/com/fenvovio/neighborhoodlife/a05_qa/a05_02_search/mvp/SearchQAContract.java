/*
 * Declares the search screen's MVP pair: the view receives the hot search list, and the presenter
 * requests it.
 */
package com.fenvovio.neighborhoodlife.a05_qa.a05_02_search.mvp;

import com.fenvovio.baselibrary.mvp.IView;

import java.util.List;

public class SearchQAContract {


    public interface SearchQAView extends IView {

        void backHotSearch(List<String> hotList);

    }

    public interface SearchQAPresenter {


        void getSearchQAList();


    }
}
