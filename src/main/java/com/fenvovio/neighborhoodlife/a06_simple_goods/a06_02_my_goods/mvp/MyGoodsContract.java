/*
 * Pairs the three requests a goods screen makes (delete an entry, load a page, pin an entry to the
 * top) with the view callbacks that report a successful response.
 */
package com.fenvovio.neighborhoodlife.a06_simple_goods.a06_02_my_goods.mvp;

import com.fenvovio.neighborhoodlife.a06_simple_goods.a06_02_my_goods.bean.MyGoodsListBean;

public class MyGoodsContract {

    public interface MyGoodsView {
        void backDelTheGoods();

        void backMyGoodsList(MyGoodsListBean listBen);

        void backStickTheGoods();
    }

    public interface MyGoodsPresenter {

        void delTheGoods(String businessId);

        void getMyGoodsList(int page);

        void stickTheGoods(String businessId);

    }
}
