/*
 * Pairs the search screen's view and presenter interfaces: the presenter asks for filter options
 * and a page of goods, and the view receives each result or an error code with a message.
 */
package com.fenvovio.idleshare.c04_search.c04_02_search_result.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.idleshare.c04_search.c04_02_search_result.bean.ServiceFilterBean;
import com.fenvovio.idleshare.c04_search.c04_02_search_result.bean.ShareGoodsBean;

import java.util.List;

public class ShareSearchContract {

    public interface ShareSearchView extends IView {

        void getOption(List<ServiceFilterBean> option);

        void getOptionError(int code, String message);

        void searchGoods(ShareGoodsBean shareGoodsBean);

        void searchGoodsError(int code, String message);

    }

    public interface ShareSearchPresenter {

        void getOption();

        /**
         * page selects which page of results the request asks for.
         */
        void searchGoods(String goodsName, int sortType, int sortRule, String serviceCon, int page, double lon, double lat);
    }
}
