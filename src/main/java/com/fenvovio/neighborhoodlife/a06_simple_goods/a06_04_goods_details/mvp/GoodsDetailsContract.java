/*
 * Declares the two sides of the goods details screen: the view callbacks that report finished
 * requests, and the presenter requests that start them. A presenter call such as leaveMessage gets
 * no return value; its outcome arrives later through the matching view callback, such as
 * backLeaveMessage, when the request succeeds.
 */
package com.fenvovio.neighborhoodlife.a06_simple_goods.a06_04_goods_details.mvp;

import com.fenvovio.neighborhoodlife.a06_simple_goods.a06_04_goods_details.bean.GoodsCommentListBean;
import com.fenvovio.neighborhoodlife.a06_simple_goods.a06_04_goods_details.bean.GoodsDetailsBean;

import org.json.JSONObject;

public class GoodsDetailsContract {

    /**
     * Callbacks run only after the matching request has finished. The success callbacks carry the
     * parsed result where there is one, and back1005 covers the one error code that the detail
     * request handles on its own.
     */
    public interface GoodsDetailsView {

        /**
         * 请求成功
         * 获取商品详情接口
         *
         * @param goodsDetail
         */
        void backSimpleGoodsDetails(GoodsDetailsBean goodsDetail);

        /**
         * 获取商品详情接口返回错误码 1005
         */
        void back1005();

        /**
         * 请求成功
         * 关注接口
         *
         * @param data
         */
        void backFollow(JSONObject data);

        /**
         * 请求成功
         * 置顶
         */
        void backStickTheGoods();

        /**
         * 请求成功
         * 删除商品
         */
        void backDelTheGoods();


        /**
         * 请求成功
         * 点击想要接口
         */
        void backStatisticsWant();

        /**
         * 请求成功
         * 获取评论列表
         */
        void backGoodsCommentList(GoodsCommentListBean bean);

        /**
         * 请求成功
         * 点赞
         */
        void backLikeMessage();

        /**
         * 请求成功
         * 回复
         */
        void backReplyMessage();

        /**
         * 请求成功
         * 评论
         */
        void backLeaveMessage();

        /**
         * 请求成功
         * 添加到我的收藏
         */
        void backAddMyCollect();
    }

    /**
     * Each method builds the request fields from its arguments. Results are delivered through
     * GoodsDetailsView rather than returned to the caller.
     */
    public interface GoodsDetailsPresenter{
        void getSimpleGoodsDetails(String goodsDBNo);

        void follow(String neighbourId);

        void stickTheGoods(String businessId);

        void delTheGoods(String businessId);

        void statisticsWant(String businessId);

        void getGoodsCommentList(String businessId);

        void likeMessage(String replyId);

        /**
         * replyId names the comment being answered, and retUserId names the user being replied to.
         */
        void replyMessage(String replyId, String retUserId, String text);

        void leaveMessage(String businessId, String text);

        void addMyCollect(int collectType, String objectId);
    }
}
