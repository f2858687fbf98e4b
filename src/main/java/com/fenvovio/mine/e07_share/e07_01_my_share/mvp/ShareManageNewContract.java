/*
 * Defines the view callbacks and presenter requests for the current share-goods screen: loading
 * the user's shared goods and deleting some of them. Each request has a success callback and an
 * error callback that carries a state code and a message.
 */
package com.fenvovio.mine.e07_share.e07_01_my_share.mvp;

import com.fenvovio.mine.e07_share.e07_01_my_share.bean.MyShareNewBean;

import java.util.List;

public class ShareManageNewContract {

    public interface ShareManageNewView {

        void getMyShareGoods(List<MyShareNewBean> data);

        void getMyShareGoodsError(int state, String message);

        void delShareGoods();

        void delShareGoodsError(int state, String message);
    }


    public interface ShareManageNewPresenter {
        /**
         * 删除共享商品
         *
         * @param goodsIds 共享商品id
         */
        void delShareGoods(List<String> goodsIds);


        /**
         * 获取我的共享商品
         */
        void getMyShareGoods();
    }

}
