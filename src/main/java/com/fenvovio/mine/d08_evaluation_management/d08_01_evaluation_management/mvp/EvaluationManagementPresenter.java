/*
 * Connects the evaluation fragment to EvaluationManagementModel: each public method forwards its
 * arguments to the matching model call and routes the callback to the view. Every callback first
 * returns quietly when getIView() is null. Otherwise it calls the view's success method with the
 * result, or showError with the message.
 */
package com.fenvovio.mine.d08_evaluation_management.d08_01_evaluation_management.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.mine.d08_evaluation_management.d08_01_evaluation_management.bean.DeleteApplyBean;
import com.fenvovio.mine.d08_evaluation_management.d08_01_evaluation_management.bean.ReasonTypeBean;
import com.fenvovio.mine.d08_evaluation_management.d08_01_evaluation_management.bean.UserEvaluationBean;
import com.fenvovio.mine.d08_evaluation_management.d08_01_evaluation_management.ui.EvaluationManagementFragment;

import java.util.List;

public class EvaluationManagementPresenter extends BasePresenter<EvaluationManagementFragment> implements EvaluationManagementContract.EvaluationManagementPresenter {
    /**
     * Created once in the constructor, so the model's shared request map lives as long as this
     * presenter and carries keys from one call into the next.
     */
    private EvaluationManagementModel mModel;

    public EvaluationManagementPresenter() {
        this.mModel = new EvaluationManagementModel();
    }


    /**
     * 获取删除原因类型
     */
    public void getReasonType() {
        mModel.getReasonType(new EvaluationManagementModel.OnReasonTypeCallback() {
            @Override
            public void next(boolean success, String msg, List<ReasonTypeBean> bean) {
                // Results that arrive after the view is gone are dropped here; without this check
                // the call below would dereference null.
                if (getIView() == null) {
                    return;
                }
                if (success) {
                    getIView().getReasonType(bean);
                } else {
                    getIView().showError(msg);
                }
            }
        });
    }

    /**
     * 获取用户评论列表
     */
    public void getUserEvaluationList(String shopId, int orderTab, int page) {
        // shopId, orderTab and page pass through unchanged. The view receives the whole page bean,
        // including a null showList if the payload lacked one.
        mModel.getUserEvaluationList(shopId, orderTab, page, new EvaluationManagementModel.OnUserEvaluationListCallback() {
            @Override
            public void next(boolean success, String msg, UserEvaluationBean bean) {
                if (getIView() == null) {
                    return;
                }
                if (success) {
                    getIView().showList(bean);
                } else {
                    getIView().showError(msg);
                }
            }
        });
    }


    /**
     * 回复评价
     */
    public void toReply(String replyMessage, String showId) {
        mModel.toReply(replyMessage, showId, new EvaluationManagementModel.OnReplyCallback() {
            @Override
            public void next(boolean success, String msg, String bean) {
                if (getIView() == null) {
                    return;
                }
                if (success) {
                    // Resolves to the showText(String) overload because bean is declared String;
                    // uploadCommentsDelApply below reaches the DeleteApplyBean overload the same
                    // way.
                    getIView().showText(bean);
                } else {
                    getIView().showError(msg);
                }
            }
        });
    }

    /**
     * 提交评价删除申请
     */
    public void uploadCommentsDelApply(String shopId, String showId, int reasonType, String reasonOther) {
        mModel.uploadCommentsDelApply(shopId, showId, reasonType, reasonOther, new EvaluationManagementModel.OnuploadCommentsDelApplyCallback() {
            @Override
            public void next(boolean success, String msg, DeleteApplyBean bean) {
                if (getIView() == null) {
                    return;
                }
                if (success) {
                    getIView().showText(bean);
                } else {
                    getIView().showError(msg);
                }
            }
        });
    }


}
