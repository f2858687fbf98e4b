/*
 * Holds a listener for the search activity's presenter but sends no requests; the listener
 * interface declares no callbacks.
 */
package com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_02_goods_search.mvp;

import com.fenvovio.baselibrary.base.BaseModel;

public class SearchHotModel extends BaseModel {

    private SearchHotModelListener searchHotModelListener;

    public SearchHotModel(SearchHotModelListener searchHotModelListener) {
        this.searchHotModelListener = searchHotModelListener;
    }


    interface SearchHotModelListener {
    }
}
