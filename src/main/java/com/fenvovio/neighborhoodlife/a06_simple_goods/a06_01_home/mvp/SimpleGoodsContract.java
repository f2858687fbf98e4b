/*
 * Pairs the two sides of the goods screen: presenter methods start a request, and on success the
 * presenter answers through the matching back method of the view.
 */
package com.fenvovio.neighborhoodlife.a06_simple_goods.a06_01_home.mvp;

import com.fenvovio.neighborhoodlife.a06_simple_goods.a06_01_home.bean.SimpleGoodsListBean;

/**
 * 简易商品的mvp契约类
 *
 */
public class SimpleGoodsContract {

    public interface SimpleGoodsView {

        /**
         * 获取到商品列表
         *
         * @param simpleGoodsListBean
         */
        void backSimpleGoodsList(SimpleGoodsListBean simpleGoodsListBean);

        /**
         * 删除成功
         */
        void backDelTheGoods();

        /**
         * 屏蔽成功
         */
        void backShieldTheUser();

        /**
         * 置顶成功
         */
        void backStickTheGoods();
    }

    /**
     * The businessId for delete and stick, and the blackUserId for shield, are sent unchanged as
     * request parameters of the same name.
     */
    public interface SimpleGoodsPresenter {

        /**
         * 获取到商品列表
         *
         * @param page 第几页
         */
        void getSimpleGoodsList(int page);

        /**
         * 删除商品
         *
         * @param businessId
         */
        void delTheGoods(String businessId);

        /**
         * 屏蔽用户
         *
         * @param blackUserId
         */
        void shieldTheUser(String blackUserId);

        /**
         * 置顶商品
         *
         * @param businessId
         */
        void stickTheGoods(String businessId);
    }
}
