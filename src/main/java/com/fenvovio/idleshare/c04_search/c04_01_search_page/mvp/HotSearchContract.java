/*
 * Declares the two halves of the hot-search screen: a presenter that is asked to fetch keywords,
 * and a view that receives either the keyword list or an error code and message.
 */
package com.fenvovio.idleshare.c04_search.c04_01_search_page.mvp;

import com.fenvovio.baselibrary.mvp.IView;

import java.util.List;

/**
 * @func 商品搜索首页
 */
public class HotSearchContract {

    public interface HotSearchPresenter {
        //获取搜索关键词
        void getSearchKeywords();
    }

    public interface HotSearchView extends IView {
        //显示搜索关键词
        void showHotSearch(List<String> list);

        //显示错误消息
        void showHotSearchError(int errorCode, String errorMsg);
    }

}
