/*
 * Presenter for GoodsSearchActivity that only builds a SearchHotModel with itself as the listener.
 * Both interfaces it implements declare no methods, so it adds no behaviour beyond BasePresenter.
 */
package com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_02_goods_search.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_02_goods_search.ui.GoodsSearchActivity;

public class SearchHotPresenter extends BasePresenter<GoodsSearchActivity> implements SearchHotContract.SearchHotPresenter, SearchHotModel.SearchHotModelListener {

    private SearchHotModel searchHotModel;

    public SearchHotPresenter() {
        if (searchHotModel == null){
            searchHotModel = new SearchHotModel(this);
        }
    }

}
