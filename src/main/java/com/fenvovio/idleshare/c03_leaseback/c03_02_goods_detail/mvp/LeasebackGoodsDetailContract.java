/*
 * Pairs the presenter requests for the lease-back goods detail screen with the view callbacks that
 * receive their results; each request ends in one of the view's finish methods or an error path.
 */
package com.fenvovio.idleshare.c03_leaseback.c03_02_goods_detail.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.idleshare.c03_leaseback.c03_02_goods_detail.bean.CommenBean;
import com.fenvovio.idleshare.c03_leaseback.c03_02_goods_detail.bean.GoodsDetailBean;

public interface LeasebackGoodsDetailContract {

    interface View extends IView{
        void finishGoodsBean(GoodsDetailBean bean);
        void finishError();
        void finishGoodsCommen(CommenBean bean);
        /**
         * Receives the list position given to postEvaluationUseFul, so the view knows which
         * comment row to refresh.
         */
        void finishEvaluation(int position);
    }

    interface Presenter{
        void getRetGoodsDetail(String goodsId);
        void getRetGoodsCommen(String goodsId, int page);
        void postEvaluationUseFul(String commetId, int position,int oppType);
    }

}
