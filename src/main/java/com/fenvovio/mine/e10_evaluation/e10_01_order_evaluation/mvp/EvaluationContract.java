/*
 * Declares the three roles in submitting an evaluation: the view shows errors and completion, the
 * presenter takes the rating as an int, and the model takes it as text and reports back through
 * PutEvaluationInfoCall with a success flag and a message.
 */
package com.fenvovio.mine.e10_evaluation.e10_01_order_evaluation.mvp;

import com.fenvovio.baselibrary.mvp.IView;

import java.util.LinkedList;

@Deprecated
public interface EvaluationContract {

    interface IEvaluationView extends IView {

        void error(String msg);

        void finishCall();
    }

    interface IEvaluationPresenter {


        void putEvaluationInfo(String mToken,String mUserId,String mGoodsId,String mOrderId,int rating,String content,String anymous,LinkedList<String> mDatas);
    }


    interface IEvaluationModel {
        void putEvaluationInfo(String mToken, String mUserId, String mGoodsId, String mOrderId, String rating, String content, String anymous, LinkedList<String> mDatas, PutEvaluationInfoCall mCall);

        interface PutEvaluationInfoCall {
            void call(boolean flag, String msg);
        }
    }
}
