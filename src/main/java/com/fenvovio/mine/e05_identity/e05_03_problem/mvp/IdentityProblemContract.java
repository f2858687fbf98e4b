/*
 * Declares the callbacks the identity-question screen receives from its presenter, along with an
 * empty presenter contract.
 */
package com.fenvovio.mine.e05_identity.e05_03_problem.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.mine.e05_identity.e05_03_problem.bean.HoldQuestionBean;
import com.fenvovio.mine.e05_identity.e05_03_problem.bean.QuestionBean;

import java.util.List;

/**
 * <p>描述：
 * 问题认证界面
 * </p>
 */
public interface IdentityProblemContract {
    /**
     * 问题认证页MvpView
     */
    interface IdentityProblemView extends IView {
        /**
         * Receives the questions from both the first fetch and a repeat fetch.
         */
        void finishQuestion(List<QuestionBean> questionBeen);

        /**
         * Receives the parsed server reply after the three answers are submitted.
         */
        void finishUpload(HoldQuestionBean holdQuestionBean);

        @Override
        void showError(String errorMsg);

        @Override
        void showProgress();

        @Override
        void hideProgress();
    }

    /**
     * 问题认证Presenter
     */
    interface IdentityProblemPersenter {


    }
}
