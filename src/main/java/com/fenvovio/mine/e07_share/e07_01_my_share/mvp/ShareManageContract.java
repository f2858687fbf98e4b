/*
 * Pairs the view callbacks with the presenter requests for the deprecated share-management screen.
 * Each presenter call (listing, order count, listing or unlisting goods) has a matching view
 * callback that receives its result.
 */
package com.fenvovio.mine.e07_share.e07_01_my_share.mvp;

import com.fenvovio.mine.e07_share.e07_01_my_share.bean.MySharingListBean;
import com.fenvovio.mine.e07_share.e07_01_my_share.bean.OrderNumBean;

import java.util.List;

/**
 * @desc 合约类
 */

@Deprecated
public class ShareManageContract {
    public interface ShareManageView {
        void getMySharingListBack(MySharingListBean bean);//获取发布商品列表回调

        void getNewOrderNumBake(OrderNumBean bean);//统计订单数

        void manageMySharingBack();//上下架回调
    }

    public interface ShareManagePresenter {
        void getMySharingList(int page, int state);

        void getNewOrderNum();

        /**
         * type and the ids are joined into one request by ShareManagePresenter.
         */
        void manageMySharing(int type, List<String> sharegoodsId);
    }
}
