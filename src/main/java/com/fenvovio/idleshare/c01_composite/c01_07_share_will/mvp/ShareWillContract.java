/*
 * Defines the three roles of the share-wish detail screen: the presenter asks the model for data,
 * the model answers through the nested callbacks, and the presenter turns those answers into calls
 * on the view. The detail callback carries both the goods detail and the first comment page, plus
 * an error code for when the request fails.
 */
package com.fenvovio.idleshare.c01_composite.c01_07_share_will.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.bean.CommentBean;
import com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.bean.ShareGoodsDetailBean;

import java.util.List;

/**
 * @describe 共享愿望单详情contract
 */
public interface ShareWillContract {

    interface ShareWillView extends IView {
        /**
         * The list holds the rows to render in order; isHaveComment is true only when the first
         * comment page had at least one entry.
         */
        void finishInit(ShareGoodsDetailBean shareGoodsDetailBean, List<Object> list, String lendUserId, String lendNickName, boolean isHaveComment); // 初始化成功

        void finishEmpty(int code);// 物品详情不可见，按错误码展示

        void finishCommentList(List<CommentBean.CommentListBean> commentList); // 获取列表数据

        void error(String message); //  错误信息

        void finishReply(String subUserNickName); // 回复成功

        void finishGoodsMsg();//留言成功

        void finishLike(int folderPositon, int type);// 点赞成功
    }

    interface ShareWillPresenter {
        void getData();

        void setGoodsMsg(String content);
    }

    interface ShareWillDetailModel {
        void getGoodsDetailData(ShareGoodsDetailCall call);

        void getGoodsComment(String page, GoodsCommentCall commentCall);

        interface ShareGoodsDetailCall {
            void next(boolean isSuccess, String message, ShareGoodsDetailBean shareGoodsDetailBean, CommentBean commentBean, int code);
        }

        interface GoodsCommentCall {
            void next(boolean isSuccess, String message, CommentBean commentBean);
        }
    }
}
