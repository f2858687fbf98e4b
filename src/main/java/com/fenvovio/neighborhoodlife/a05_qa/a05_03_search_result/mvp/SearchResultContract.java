/*
 * Declares the two sides of the search page: the presenter takes a keyword and page number, and
 * the view receives the parsed result list.
 */
package com.fenvovio.neighborhoodlife.a05_qa.a05_03_search_result.mvp;

import com.fenvovio.neighborhoodlife.a05_qa.a05_03_search_result.bean.SearchResultListBean;

/**
 * 问答搜索结果页MVP- 契约类
 */

public class SearchResultContract {

    public interface SearchResultPresenter {
        // 问答搜索结果
        void getSearchList(String searchInfo,int page);
    }

    public interface SearchResultView {

        void backSearchList(SearchResultListBean searchResultListBean);

    }
}
