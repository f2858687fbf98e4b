/*
 * Pairs the view callback that receives the parsed goods list with the presenter call that starts
 * the request.
 */
package com.fenvovio.mine.e07_share.e07_02_cooperation_goods.mvp;

import com.fenvovio.mine.e07_share.e07_02_cooperation_goods.bean.DealShareGoodsBean;

import java.util.List;

public class CooperationGoodsContract {

    public interface CooperationGoodsView {
        void backFansList(List<DealShareGoodsBean> shareFansBeen);
    }

    public interface CooperationGoodsPresenter {
        void getDealShareGoods();

    }
}
