/*
 * Binds to GoodsSearchResultActivity and creates a SearchResultModel with itself as listener; both
 * implemented interfaces are empty, so beyond BasePresenter it only holds that model.
 */
package com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_03_goods_searchresult.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_03_goods_searchresult.ui.GoodsSearchResultActivity;

@Deprecated
public class SearchResultPresenter extends BasePresenter<GoodsSearchResultActivity> implements  SearchResultContract.SearchResultPresenter,SearchResultModel.SearchResultModelListener {

    private SearchResultModel searchResultModel;

    public SearchResultPresenter(){
        if(searchResultModel == null){
            searchResultModel = new SearchResultModel(this);
        }
    }

}
