/*
 * Defines the three roles of the store index screen. The view asks the presenter for data, the
 * presenter passes the request to the model, and the model answers through its own one-method
 * callback that carries a success flag and a message. The presenter then calls back into the view
 * in one of three ways: with the result, with a toast for a failure, or with a dedicated error
 * hook for some error codes. Calls go from view to presenter to model and back, and these
 * interfaces hold no state.
 */
package com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.bean.StoreBaseInfoBean;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.bean.StoreCouponsBean;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.bean.StoreDetailShowBean;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.bean.StoreEvaluationShowBean;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.bean.StoreGoodsBean;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.bean.StoreGoodsDetailBean;

import java.util.List;

public interface StoreIndexContract {

    /**
     * Callbacks the presenter invokes once a request finishes; the presenter skips them all if the
     * view is already gone when the reply arrives.
     */
    interface IStoreIndexView extends IView {
        // 获取优惠券之后
        void finishGetCoupons(int position, String couponId);

        // 获取基础信息返回错误码 1005 时
        void finishStoreError();

        // 获取基础信息
        void finishStoreBaseInfo(StoreBaseInfoBean bean);

        // 获取商品信息
        void finishStoreGoodsShow(StoreGoodsBean bean);

        // 获取商品详情信息
        void finishStoreGoodsDetail(StoreGoodsDetailBean bean);

        /**
         * Invoked instead of a toast only when the goods-detail request fails with code 1005; any
         * other failure shows the message.
         */
        void finishStoreGoodsDetailError();

        // 获取优惠券列表
        void finishStoreCoupons(List<StoreCouponsBean> list);

        // 获取门店详情
        void finishStoreDetailShow(StoreDetailShowBean bean);

        // 获取评论列表
        void finishStoreEvaluationShow(StoreEvaluationShowBean bean, boolean isClear);

        /**
         * Invoked on every comment-list failure, right after the failure message has been toasted.
         */
        void finishStoreEvaluationError();

        // 获取是否收藏
        void finishStart(boolean isStart);

        // 评论有用或没用后的反馈
        void finishEvaluationUseFul(int type);

        /**
         * Receives the failure message passed up from the model's error callback.
         */
        void toast(String o);
    }

    interface IStoreIndexPresenter {
        /**
         * position is never sent to the server; it is handed back unchanged to finishGetCoupons so
         * the view can match the result to the entry it came from.
         */
        void getCoupons(String couponId, int position);

        // 获取基础信息
        void getStoreBaseInfo(String tid, String uid, String shopId);

        // 获取商品信息
        void getStoreGoodsShow();

        /**
         * Failures with code 1005 go to finishStoreGoodsDetailError and all others to toast.
         */
        void getStoreGoodsDetail(String goodsId);

        // 获取优惠券列表
        void getStoreCouponsList();

        // 获取门店详情
        void getStoreDetailShow();

        // 获取评论列表
        void getStoreEvaluationShow(int page);

        // 获取是否收藏
        void goStart(String shopId);

        // 评论是否有用
        void postEvaluationUseFul(String commentId, int type);
    }

    /**
     * On failure each callback gets the error message and an empty result (null, an empty string
     * or false); on success the message is an empty string.
     */
    interface IStoreIndexModel {
        void getCoupons(String couponId, CouponsGetCall call);

        interface CouponsGetCall {
            void next(boolean isSuccess, String message, String cardBagCouponId);
        }

        void getStoreBaseInfo(String tid, String uid, String shopId, StoreBaseCall call);

        interface StoreBaseCall {
            /**
             * code carries the error code on failure and 0 on success, and the presenter checks it
             * for 1005.
             */
            void next(boolean isSuccess, String message, int code, StoreBaseInfoBean bean);
        }

        // 获取商品信息
        void getStoreGoodsShow(StoreGoodsCall call);

        interface StoreGoodsCall {
            void next(boolean isSuccess, String message, StoreGoodsBean shopGoodsInfo);
        }

        void getStoreGoodsDetail(String goodsId, StoreGoodsDetailCall call);

        interface StoreGoodsDetailCall {
            void next(boolean isSuccess, String message, int code, StoreGoodsDetailBean bean);
        }

        // 获取优惠券列表
        void getStoreCouponsList(StoreCouponsCall call);

        interface StoreCouponsCall {
            void next(boolean isSuccess, String message, List<StoreCouponsBean> list);
        }

        // 获取门店详情
        void getStoreDetailShow(StoreDetailCall call);

        interface StoreDetailCall {
            void next(boolean isSuccess, String message, StoreDetailShowBean shopDetailInfo);
        }

        // 获取评论列表
        void getStoreEvaluationShow(int page, StoreEvaluationCall call);

        interface StoreEvaluationCall {
            void next(boolean isSuccess, String message, StoreEvaluationShowBean bean);
        }

        // 获取是否收藏
        interface StoreStartCall {
            /**
             * isStart is true only when the returned isStar equals 1, and it is false on any
             * failure. The presenter reaches this through its concrete StoreIndexModel field.
             */
            void next(boolean isSuccess, String message, boolean isStart);
        }

        // 评论是否有用
        interface EvaluationUseFulCall {
            void next(boolean isSuccess, String message);
        }

        /**
         * type is sent to the server minus one, so 2 becomes 1, while the view later gets the
         * original value back.
         */
        void postEvaluationUseFul(String commentId, int type, EvaluationUseFulCall call);
    }
}
