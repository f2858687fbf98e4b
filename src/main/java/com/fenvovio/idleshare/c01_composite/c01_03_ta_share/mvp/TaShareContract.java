/*
 * Pairs the screen's two sides: the presenter interface lists four requests, and the view
 * interface, built on IView, receives each result as a success call or an error call.
 */
package com.fenvovio.idleshare.c01_composite.c01_03_ta_share.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.idleshare.c01_composite.c01_03_ta_share.bean.AttentionStatusBean;
import com.fenvovio.idleshare.c01_composite.c01_03_ta_share.bean.MyShareGoodsBean;
import com.fenvovio.idleshare.c01_composite.c01_03_ta_share.bean.TaShareGoods;

public class TaShareContract {

    public interface TaSharePresenter {

        void  getShareList(String neighbourId, int page);

        void  isAttention(String attentionUserId,int status);

        void  myShareDetail(String goodsId);

        void  wantBorrow( String goodsId, int isNeighbour);
    }


    public interface TaShareView extends IView {

        void showGetShareList(TaShareGoods shareGoods);

        void showGetShareListError(int code, String errorMsg);

        void isAttention(AttentionStatusBean attentionStatus);

        void isAttentionError(int code, String errorMsg);

        void myShareDetail(MyShareGoodsBean shareGoodsBean);
        /**
         * Receives failures of the borrow request, which has no success callback on the view.
         */
        void error(String msg);

        void myShareDetailError(int code, String errorMsg);

    }
}
