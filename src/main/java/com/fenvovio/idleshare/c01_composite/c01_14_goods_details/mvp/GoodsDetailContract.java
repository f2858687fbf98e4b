package com.fenvovio.idleshare.c01_composite.c01_14_goods_details.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.idleshare.c01_composite.c01_14_goods_details.bean.MyShareGoodsBean;
import com.fenvovio.idleshare.c01_composite.c01_14_goods_details.bean.ShareGoodsBean;

public interface GoodsDetailContract {
    /**
     * Model
     */
    interface IGoodsDetailModel {
        /**
         * 分享商品的详情
         *
         * @param shareId 分享的id
         */
        void getShareDetail(String shareId, ShareGoodsDetailCall call);

        /**
         * 我的分享商品的详情
         *
         * @param goodsId 商品的id
         */
        void myShareDetail(String goodsId, GoodsDetailContract.IGoodsDetailModel.MyShareDetailCall call);

        /**
         * 我想借
         *
         * @param goodsId   商品id
         * @param goodsType 商品类型
         */
        void wantBorrow(String goodsId, int goodsType, wantBorrowCall call);

        /**
         * 商品分享详情回调
         */
        interface ShareGoodsDetailCall {
            /**
             * isSuccess true comes with code 0 and an empty msg; on failure the bean is null and
             * code and msg come from the ApiException.
             */
            void next(boolean isSuccess, int code, String msg, ShareGoodsBean shareGoodsBean);
        }

        /**
         * 我的分享商品详情回调
         */
        interface MyShareDetailCall {
            /**
             * Same contract as ShareGoodsDetailCall: a null bean on failure, code 0 and an empty
             * msg on success.
             */
            void next(boolean isSuccess, int code, String msg, MyShareGoodsBean myShareGoodsBean);
        }

        /**
         * 我想借回调
         */
        interface wantBorrowCall {
            /**
             * No payload; success is signalled only by isSuccess.
             */
            void next(boolean isSuccess, int code, String msg);
        }

    }

    /**
     * Presenter
     */
    interface IGoodsDetailPresenter {
        /**
         * 分享商品的详情
         *
         * @param shareId 商品的shareId
         */
        void getShareDetail(String shareId);

        /**
         * 我的分享商品的详情
         *
         * @param goodsId 商品的Id
         */
        void myShareDetail(String goodsId);

        /**
         * 我想借
         *
         * @param goodsId   商品id
         * @param goodsType 商品类型
         */
        void wantBorrow(String goodsId, int goodsType);
    }

    /**
     * View
     */
    interface IGoodsDetailView extends IView {
        /**
         * 分享的详情
         *
         * @param shareGoodsBean
         */
        void getShareDetail(ShareGoodsBean shareGoodsBean);

        /**
         * 我的分享的详情
         *
         * @param myShareGoodsBean
         */
        void myShareDetail(MyShareGoodsBean myShareGoodsBean);

        /**
         * 出现错误
         *
         * @param msg
         */
        void error(String msg);

        /**
         * 页面结束
         *
         * @param code
         */
        void finishEmpty(int code);

        /**
         * 我分享的商品不存在
         *
         * @param code
         */
        void myShareDetailEmpty(int code);
    }
}
