/*
 * Holds a listener passed at construction but makes no requests and never calls it; the listener
 * interface declares no methods.
 */
package com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_03_goods_searchresult.mvp;

import com.fenvovio.baselibrary.base.BaseModel;

@Deprecated
public class SearchResultModel extends BaseModel {

    private SearchResultModelListener searchResultModelListener;

    public SearchResultModel(SearchResultModelListener searchResultModelListener){
        this.searchResultModelListener = searchResultModelListener;

    }

    interface SearchResultModelListener{

    }
}
