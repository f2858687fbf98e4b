/*
 * Pairs a presenter interface and a view interface; neither declares a method, and the view adds
 * nothing beyond IView.
 */
package com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_02_goods_search.mvp;

import com.fenvovio.baselibrary.mvp.IView;

public class SearchHotContract {
    public interface SearchHotPresenter {
    }

    /**
     * view时回调接口
     */
    public interface SearchHotView extends IView {

    }
}
