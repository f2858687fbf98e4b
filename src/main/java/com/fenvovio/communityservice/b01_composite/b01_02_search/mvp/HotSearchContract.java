/*
 * Pairs a hot-search view, which receives either a keyword list or an error code and message, with
 * a presenter that has a single fetch request.
 */
package com.fenvovio.communityservice.b01_composite.b01_02_search.mvp;

import com.fenvovio.baselibrary.mvp.IView;

import java.util.List;

/**
 *
 * @描述 服务页面
 */
public class HotSearchContract {
    public interface HotSearchView extends IView {

        void showHotSearch(List<String> data);

        void showHotSearchError(int code, String msg);
    }

    public interface HotSearchPresenter {

        void getHotSearch();


    }
}
