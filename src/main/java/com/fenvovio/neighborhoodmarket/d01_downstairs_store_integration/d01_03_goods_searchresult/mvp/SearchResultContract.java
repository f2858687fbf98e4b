/*
 * Declares empty presenter and view interfaces; the view interface adds nothing to IView.
 */
package com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_03_goods_searchresult.mvp;

import com.fenvovio.baselibrary.mvp.IView;

@Deprecated
public class SearchResultContract {

    public interface SearchResultPresenter {

    }

    public interface SearchResultView extends IView {

    }


}
