/*
 * Pairs the presenter's three requests (add, update and fetch goods) with the view callbacks they
 * end in: backAddGoods, backUpdateGoods, and backGetGoodsInfo with the parsed bean.
 */
package com.fenvovio.neighborhoodlife.a06_simple_goods.a06_05_publish.mvp;

import com.fenvovio.neighborhoodlife.a06_simple_goods.a06_05_publish.bean.SimpleGoodsInfoBean;

import java.util.Map;

public class PublishGoodsContract {
    public interface PublishGoodsPresenter {
        void addGoods(Map<String, Object> paramsMap);

        void updateGoods(Map<String, Object> params);

        void getGoodsInfo(String businessId);
    }

    public interface PublishGoodsView {
        void backAddGoods();

        void backUpdateGoods();

        void backGetGoodsInfo(SimpleGoodsInfoBean infoBean);
    }
}
