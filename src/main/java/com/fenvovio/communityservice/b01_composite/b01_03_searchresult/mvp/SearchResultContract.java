/*
 * Defines the two sides of the search screen's MVP contract: the presenter takes a search term,
 * page and coordinates, and the view gets back either the parsed result bean or an error code with
 * its message.
 */
package com.fenvovio.communityservice.b01_composite.b01_03_searchresult.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.communityservice.b01_composite.b01_03_searchresult.bean.SearchResultBean;

public class SearchResultContract {

    public interface SearchResultPresenter {

        void getSearchResult(String serviceName, int page, double longitude, double latitude);

    }

    public interface SearchResultView extends IView {

        void searchServeResult(SearchResultBean shopList);

        void searchServeResultError(int codt, String errMsg);

    }

}
