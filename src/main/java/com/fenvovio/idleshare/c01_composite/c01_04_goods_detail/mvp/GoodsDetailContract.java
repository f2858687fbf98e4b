/*
 * Defines the three roles of the goods detail screen. The view receives finished results, and the
 * presenter starts loading and posting. The model runs the requests and reports back through its
 * nested callback interfaces.
 */
package com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.bean.CommentBean;
import com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.bean.ShareGoodsDetailBean;

import java.util.List;

public interface GoodsDetailContract {

    interface IGoodsDetailView extends IView {

        void finishCommentList(List<CommentBean.CommentListBean> list);

        /**
         * showList is the ordered list of items to render, and hasData tells whether any comments
         * were appended to it.
         */
        void finishInit(ShareGoodsDetailBean bean, List<Object> showList, String lendId, String lendName, boolean hasData);

        void finishEmpty(int code);

        void error(String errorMsg);

        void finishLike(int position, int isClick);

        void finishReply(String nickName);

        void finishGoodsMsg();
    }

    interface IGoodsDetailPresenter {

        void getData();

        void setGoodsMsg(String content);
    }

    interface IGoodsDetailModel {

        interface ShareGoodsDetailCall {

            /**
             * GoodsDetailModel passes errorCode 0 on success, and passes null for both beans on
             * failure.
             */
            void next(boolean isSuccess, String errorMsg, ShareGoodsDetailBean bean, CommentBean commentBean, int errorCode);
        }

        interface GoodsCommentCall {

            void next(boolean isSuccess, String errorMsg, CommentBean bean);
        }

        void getGoodsDetailData(ShareGoodsDetailCall goodsCall);

        void getGoodsComment(String page, GoodsCommentCall commentCall);
    }
}
