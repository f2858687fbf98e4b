/*
 * Pairs the goods list screen's view callbacks with the requests its presenter accepts. On
 * success, listing and searching hand back a SearchBean and moving hands back a MoveBean, while
 * move failures and both outcomes of batch operations report an int code and a message string.
 */
package com.fenvovio.neighborhoodmarket.d11_goods_management.d11_02_goods_list.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_02_goods_list.bean.CategoryListNumBean;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_02_goods_list.bean.MoveBean;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_02_goods_list.bean.SearchBean;

public class GoodsListContract {

    /**
     * Besides these callbacks, GoodsListPresenter calls showProgress and hideProgress on its view
     * around most requests.
     */
    public interface GoodsListView extends IView {

        /**
         * 获取分类及数量数量
         *
         * @param bean
         */
        void showCategoryListNum(CategoryListNumBean bean);

        /**
         * 获取未过期的商品
         *
         * @param bean
         */
        void getGoosList(SearchBean bean);

        /**
         * 搜索未过期的商品
         *
         * @param bean
         */
        void searchGoosList(SearchBean bean);

        /**
         * 移动商品成功
         *
         * @param bean
         */
        void moveGoodsSuccess(MoveBean bean);

        /**
         * 移动商品失败
         *
         * @param errCode
         * @param errMsg
         */
        void moveGoodsFailure(int errCode, String errMsg);

        /**
         * 批量删除，下架，上架商品成功之后回调
         *
         * @param errCode
         * @param errMsg
         */
        void batchGoodsSuccess(int errCode, String errMsg);

        /**
         * 批量删除，下架，上架商品失败之后回调
         *
         * @param errCode
         * @param errMsg
         */
        void batchGoodsFailure(int errCode, String errMsg);
    }

    /**
     * Every method returns void; results, where reported, arrive later through the matching
     * GoodsListView callback.
     */
    public interface GoodsListPresenter {
        void getCategoryListNum(String shopId);

        void getGoosList(String shopId, String categoryId, int releaseState, int page);

        /**
         * The implementation sends this value under the request key "searcehInfo".
         */
        void searchGoosList(String shopId, String searcehInfo, String categoryId, int releaseState, int page);

        /**
         * goodsIds is a single String, so several ids must already be joined by the caller before
         * this call.
         */
        void moveGoods(String shopId, String categoryId, String goodsIds, String newCategoryId, String categoryName);

        /**
         * The implementation forwards operationType unchanged and does not check its value.
         */
        void batchGoods(String shopId, String categoryId, String goodsIds, int operationType);
    }
}
