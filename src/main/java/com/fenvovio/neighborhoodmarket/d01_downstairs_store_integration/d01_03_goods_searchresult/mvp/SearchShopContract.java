/*
 * Defines both sides of the shop search: the presenter takes eight search arguments covering
 * content, type, sort, filter, page and coordinates, and the view receives a SearchResultBean or
 * an error code and message.
 */
package com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_03_goods_searchresult.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_03_goods_searchresult.bean.SearchResultBean;

public class SearchShopContract {

    /**
     * P层的所拥有的方法
     */
    public interface SearchResultPresenter {

        void searchShop(int searchType, String searchContent, int useType, int sortRule, int filterCon, int page, double lon, double lat);

    }

    /**
     * V层所拥有的方法
     */
    public interface SearchResultView extends IView {

        void searchShop(SearchResultBean searchResultBean);

        void searchShopError(int code, String message);

    }

}
