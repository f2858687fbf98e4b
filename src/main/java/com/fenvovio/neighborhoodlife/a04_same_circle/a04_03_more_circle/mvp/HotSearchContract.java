/*
 * Pairs the hot-search screen's view callbacks, which receive a list of strings or an error code
 * and message, with the one presenter request that triggers them.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_03_more_circle.mvp;

import com.fenvovio.baselibrary.mvp.IView;

import java.util.List;

public class HotSearchContract {

    public interface HotSearchView extends IView {
        void showHotSearch(List<String> hotSearchlist);

        void showHotSearchError(int code, String message);

    }

    public interface HotSearchPresenter {
        void getHotSearch();
    }
}
