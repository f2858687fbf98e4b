/*
 * Defines both sides of the serve search: the presenter takes the same eight search arguments as
 * the goods and shop searches, and the view receives either a SearchResultBean or an error code
 * and message.
 */
package com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_03_goods_searchresult.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_03_goods_searchresult.bean.SearchResultBean;

public class SearchServeContract {

    /**
     * P层的所拥有的方法
     */
    public interface SearchResultPresenter {
        void searchServe(int searchType, String searchContent, int useType, int sortRule, int filterCon, int page, double lon, double lat);

    }

    /**
     * V层所拥有的方法
     */
    public interface SearchResultView extends IView {

        void searchServe(SearchResultBean searchResultBean);

        void searchServeError(int code, String message);

    }

}
