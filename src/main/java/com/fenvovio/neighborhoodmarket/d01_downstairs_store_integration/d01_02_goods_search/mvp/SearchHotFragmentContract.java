/*
 * Defines how the hot-word presenter and its view talk: the presenter takes a category number, and
 * the view is answered through either an error code with a message or a list of words.
 */
package com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_02_goods_search.mvp;

import com.fenvovio.baselibrary.mvp.IView;

import java.util.List;

public class SearchHotFragmentContract {
    public interface SearchHotFragmentPresenter {
        void getHotWords(int wordsCategory);
    }

    /**
     * view时回调接口
     */
    public interface SearchHotFragmentView extends IView {
        void hotSearchError(int code, String message);

        void hotSearch(List<String> data);
    }
}
