/*
 * Declares the three roles for loading more goods of one kind: the view asks the presenter, the
 * presenter asks the model with a kindId, and the model answers through MoreShareGoodsCall, which
 * the presenter turns into either a data call or an error call on the view.
 */
package com.fenvovio.idleshare.c01_composite.c01_13_share_more.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.idleshare.c01_composite.c01_13_share_more.bean.ShareGoodsBean;

import java.util.List;

/**
 * 文件描述：闲置-更多
 */

public interface ShareGoodsMoreContract {

    /**
     * 模型
     */
    interface ShareGoodsMoreModel {

        interface MoreShareGoodsCall {

            void next(boolean success, int errorCode, String errorMsg,
                      List<ShareGoodsBean> responseObject);
        }

        /**
         * 闲置-更多数据
         */
        void getMoreShareGoods(String kindId, MoreShareGoodsCall callback);


    }

    /**
     * p层
     */
    interface ShareGoodsMorePresenter {

        /**
         * 闲置-更多数据
         */
        void getMoreShareGoods(String kindId);
    }

    /**
     * v
     */
    interface ShareGoodsMoreView extends IView {

        /**
         * 闲置-更多数据
         */
        void getMoreShareGoods(List<ShareGoodsBean> data);

        void getMoreShareGoodsError(int errorCode, String errorMsg);

    }
}
