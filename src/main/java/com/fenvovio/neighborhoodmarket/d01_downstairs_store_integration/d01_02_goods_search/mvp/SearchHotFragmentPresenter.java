/*
 * Drives the hot-word request for GoodsSearchFragment. getHotWords shows the fragment's progress
 * and passes the category to the model. The model then calls back into this presenter, which hides
 * the progress and forwards either the word list or the error code and message. getIView must
 * return the fragment before getHotWords is called, because the progress and result calls use it
 * directly.
 */
package com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_02_goods_search.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_02_goods_search.ui.GoodsSearchFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchHotFragmentPresenter extends BasePresenter<GoodsSearchFragment> implements SearchHotFragmentContract.SearchHotFragmentPresenter, SearchHotFragmentModel.SearchHotFragmentModelListener {

    private SearchHotFragmentModel searchHotFragmentModel;

    /**
     * The field is always null at this point, so every presenter builds its own model with itself
     * as the listener.
     */
    public SearchHotFragmentPresenter() {
        if (searchHotFragmentModel == null){
            searchHotFragmentModel = new SearchHotFragmentModel(this);
        }
    }

    @Override
    public void getHotWords(int wordsCategory) {
        getIView().showProgress();
        Map<String, Object> params = new HashMap<>();
        params.put("wordsCategory", wordsCategory);
        searchHotFragmentModel.getSearchHotFragmentModel(params);
    }

    @Override
    public void searchHotFragmentFailure(ApiException exception) {
        getIView().hideProgress();
        getIView().hotSearchError(exception.getCode(), exception.getMessage());
    }

    @Override
    public void searchHotFragmentSuccess(List<String> data) {
        getIView().hideProgress();
        getIView().hotSearch(data);
    }
}
