/*
 * Pairs the evaluation screen's view callbacks with a presenter marker interface. The presenter
 * implements the empty marker and pushes request results into these view methods.
 */
package com.fenvovio.mine.d08_evaluation_management.d08_01_evaluation_management.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.mine.d08_evaluation_management.d08_01_evaluation_management.bean.DeleteApplyBean;
import com.fenvovio.mine.d08_evaluation_management.d08_01_evaluation_management.bean.ReasonTypeBean;
import com.fenvovio.mine.d08_evaluation_management.d08_01_evaluation_management.bean.UserEvaluationBean;

import java.util.List;

//评论合约类 负责管理本模块中的view和presenter
public interface EvaluationManagementContract {
    interface EvaluationManagementPresenter {

    }

    //评价管理页面所要实现的目标
    interface EvaluationManagementView extends IView {
        void showError(String error);

        /**
         * Overloaded with showText(String), and the presenter's static argument type picks which
         * one runs: a DeleteApplyBean after a deletion request, a String after a reply.
         */
        void showText(DeleteApplyBean text);

        void showList(UserEvaluationBean userEvaluationBean);

        void showText(String text);

        void getReasonType(List<ReasonTypeBean> list);


    }

}
