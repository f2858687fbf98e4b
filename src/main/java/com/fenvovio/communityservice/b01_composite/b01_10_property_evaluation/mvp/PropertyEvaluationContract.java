/*
 * Defines the two sides of the property-evaluation screen's view-presenter split: the presenter
 * starts requests for monthly rating info, impression labels with the comment count, a page of
 * comments, a like and a reply, and the view receives a matching finish call for each one. The
 * view also has a toast method for showing failure messages.
 */
package com.fenvovio.communityservice.b01_composite.b01_10_property_evaluation.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.communityservice.b01_composite.b01_10_property_evaluation.bean.EvaluationBean;
import com.fenvovio.communityservice.b01_composite.b01_10_property_evaluation.bean.ImpressionAndCountBean;
import com.fenvovio.communityservice.b01_composite.b01_10_property_evaluation.bean.RatInfoBean;

public interface PropertyEvaluationContract {

    /**
     * Besides IView's own members, the presenter calls toast with the error message whenever one
     * of its requests fails.
     */
    interface IPropertyEvaluationView extends IView {
        void toast(String msg);

        /**
         * 请求本月评价信息完成
         */
        void finishRatInfo(RatInfoBean bean);
        /**
         * 请求评论列表完成
         */
        void finishEvaluationList(EvaluationBean bean);

        /**
         * 获取印象信息和评论总数完成
         */
        void finishInitImpressionAndEvaluationCount(ImpressionAndCountBean bean);
        /**
         * 点赞完成
         */
        void finishGiveLike();
        /**
         * 回复完成
         */
        void finishReply(String retUserName);
    }

    interface IPropertyEvaluationPresenter {
        /**
         * 请求本月评价信息
         */
        void getRatInfo();

        /**
         * 获取印象信息和评论总数
         */
        void getImpressionANdEvaluationCount();

        /**
         * 请求评论列表
         */
        void getEvaluationList(int page);

        /**
         * 点赞
         *
         * @param compoundEvaluteCommentId 评论ID
         */
        void giveLike(String compoundEvaluteCommentId);

        /**
         * 回复
         *
         * @param content   内容
         * @param subUserId 被回复人ID
         * @param commentId 评论ID
         */
        void submitReply(String content, String subUserId, String commentId);
    }
}
