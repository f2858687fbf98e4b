package com.fenvovio.neighborhoodmarket.d11_goods_management.d11_02_goods_list.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_02_goods_list.bean.CategoryListNumBean;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_02_goods_list.bean.DelGoodsBean;

/**
 * Contract for the recycle bin screen, which lists deleted goods and can restore them or clear
 * them.
 */
public class GoodsListDelContract {

    /**
     * Every failure method gets the server code and message; a successful list fetch has no
     * failure callback.
     */
    public interface GoodsListDelView extends IView {
        /**
         * 获取分类及数量数量
         *
         * @param bean
         */
        void showCategoryListNum(CategoryListNumBean bean);

        /**
         * 获取回收站商品
         *
         * @param goodsBean
         */
        void showDelGoodsList(DelGoodsBean goodsBean);

        /**
         * 恢复商品成功
         *
         * @param errCode
         * @param errMsg
         */
        void recoverDelGoodsListSuccess(int errCode, String errMsg);

        /**
         * 恢复商品失败
         *
         * @param errCode
         * @param errMsg
         */
        void recoverDelGoodsListFailure(int errCode, String errMsg);


        /**
         * 清空回收站成功
         *
         * @param errCode
         * @param errMsg
         */
        void clearDelGoodsListSuccess(int errCode, String errMsg);

        /**
         * 清空回收站失败
         *
         * @param errCode
         * @param errMsg
         */
        void clearDelGoodsListFailure(int errCode, String errMsg);
    }

    /**
     * Methods send requests and return at once; the outcome arrives on GoodsListDelView.
     */
    public interface GoodsListDelPresenter {
        /**
         * 获取分类及数量数量
         *
         * @param shopId
         */
        void getCategoryListNum(String shopId);

        /**
         * 获取已过期的商品
         *
         * @param shopId
         * @param page
         */
        void getDelGoosList(String shopId, int page);


        /**
         * 恢复商品
         *
         * @param shopId
         * @param categoryId
         * @param goodsIds
         */
        void recoverGoods(String shopId, String categoryId, String goodsIds);

        /**
         * 清空回收站
         *
         * @param shopId
         * @param goodsIds
         */
        void clearGoods(String shopId, String goodsIds);
    }
}
