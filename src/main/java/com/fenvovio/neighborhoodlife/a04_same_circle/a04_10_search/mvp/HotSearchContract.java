/*
 * Pairs the hot-search view, which receives either a list of terms or an error code and message,
 * with a presenter that starts the fetch.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_10_search.mvp;

import com.fenvovio.baselibrary.mvp.IView;

import java.util.List;

public class HotSearchContract {
    //View接口
    public interface HotSearchView extends IView {
        void showHotSearch(List<String> list);
        void showHotSearchError(int code, String errorMsg);
    }
    //Presenter接口
    public interface HotSearchPresenter{
        void getHotSearch();
    }
}
