/*
 * Pairs a presenter that has a single load request with a view that shows progress through IView.
 * The view receives exactly one outcome: the loaded detail, a toast message, or an error-page
 * signal.
 */
package com.fenvovio.neighborhoodmarket.d04_store_show.d04_05_goods_detail.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_05_goods_detail.bean.SpecialGoodsDetail;

public interface SpecialGoodsDetailContract {

    interface ISpecialGoodsDetailPresenter {
        /**
         * 获取特卖商品的详情
         */
        void getSpecialGoodsdetail();
    }

    interface ISpecialGoodsDetailView extends IView{

        /**
         * toast
         *
         * @param message
         */
        void toast(String message);

        /**
         * 特卖商品获取成功
         *
         * @param specialGoodsDetail
         */
        void finishSpecialGoodsDetail(SpecialGoodsDetail specialGoodsDetail);

        /**
         * 服务器异常
         */
        void finishError();

    }
}
