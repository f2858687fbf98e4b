package com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_03_goods_searchresult.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_03_goods_searchresult.bean.SearchResultBean;

/**
 * Contract for the goods search tab, pairing the presenter request with the two view callbacks it
 * can produce.
 */
public class SearchGoodsContract {

    /**
     * P层的所拥有的方法
     */
    public interface SearchResultPresenter {
        /**
         * 搜索附近商品
         *
         * @param searchType    搜索分类
         * @param searchContent 搜索内容
         * @param useType       使用类型
         * @param sortRule      排序规则
         * @param filterCon     筛选条件
         * @param page          页码
         * @param lon           经度
         * @param lat           纬度
         */
        void searchGoods(int searchType, String searchContent, int useType, int sortRule, int filterCon, int page, double lon, double lat);

    }

    /**
     * V层所拥有的方法
     */
    public interface SearchResultView extends IView {

        /**
         * Called with the parsed result on success; the bean may be null if the JSON did not
         * parse.
         */
        void searchGoods(SearchResultBean searchResultBean);

        /**
         * Called on failure with the exception's code and message, never with a partial result.
         */
        void searchGoodsError(int code, String message);

    }

}
