/*
 * Connects the evaluation view to EvaluationModel. It shows progress and passes the rating to the
 * model as its decimal string. When the callback arrives it hides progress, then calls finishCall
 * on success or error with the model's message.
 */
package com.fenvovio.mine.e10_evaluation.e10_01_order_evaluation.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;

import java.util.LinkedList;

@Deprecated
public class EvaluationPresenter extends BasePresenter<EvaluationContract.IEvaluationView> implements EvaluationContract.IEvaluationPresenter {

    private EvaluationModel model = new EvaluationModel();


    @Override
    public void putEvaluationInfo(final String mToken, final String mUserId, final String mGoodsId, final String mOrderId, final int rating, final String content, final String anymous, final LinkedList<String> imageUrls) {

        getIView().showProgress();
        model.putEvaluationInfo(mToken, mUserId, mGoodsId, mOrderId, String.valueOf(rating), content, anymous,imageUrls , new EvaluationContract.IEvaluationModel.PutEvaluationInfoCall() {
            @Override
            public void call(boolean flag, String msg) {
                // The view may have been detached while the upload ran, so nothing is shown when
                // getIView returns null.
                if (getIView() != null) {
                    getIView().hideProgress();
                    if (flag) {
                        getIView().finishCall();
                    } else {
                        getIView().error(msg);
                    }
                }
            }
        });
    }
}
