/*
 * Defines both halves of the MVP pair for the second-hand item details screen: the requests the
 * screen can make, and the results it gets back. Each request has a success and an error
 * counterpart on the view, and the error counterpart carries the server code and message.
 */
package com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_07_second_hand_deatils.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_07_second_hand_deatils.bean.AttentionStatus;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_07_second_hand_deatils.bean.SecondBean;

public class SecondDetailsContract {

    public interface SecondDetailsPresenter {
        /**
         * 收藏（取消收藏）
         *
         * @param collectType 收藏类型
         * @param objectId    收藏对象id
         */
        void addMyCollect(int collectType, String objectId);

        /**
         * Deletes the item with this id; the view is answered through delUnused or delUnusedError.
         */
        void delUnused(String unusedId);

        /**
         * 获取商品详情
         *
         * @param unusedId 商品id
         */
        void getUnusedDetail(String unusedId);

        /**
         * 获取关注状态
         */
        void isAttention(String neighbourId);

        /**
         * 我想要
         *
         * @param unusedId 商品id
         */
        void setIWant(String unusedId);
    }

    public interface SecondDetailsView extends IView {
        /**
         * 收藏（取消收藏）
         */
        void addMyCollect();

        void addMyCollectError(int code, String message);

        void delUnused();

        void delUnusedError(int code, String message);

        /**
         * 获取详情
         */
        void getUnusedDetail(SecondBean secondBean);

        void getUnusedDetailError(int code, String message);

        /**
         * Delivers the follow status fetched for the neighbourId passed to the presenter.
         */
        void isAttention(AttentionStatus attentionStatus);

        void isAttentionError(int code, String message);

        void setIWant();

        void setIWantError(int code, String message);
    }

}
