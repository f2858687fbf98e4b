/*
 * Drives the question-check screen. Each public method shows progress on the attached
 * IdentityProblemActicity, calls IdentityProblemModel, and in the callback hides progress and then
 * hands the result to the view or shows an error. The view is checked for null both before the
 * request and inside the callback, because it may have detached while the request was running.
 * getRequestion and getRequestions both end in finishQuestion, while uploadInfo ends in
 * finishUpload.
 */
package com.fenvovio.mine.e05_identity.e05_03_problem.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.mine.e05_identity.e05_03_problem.bean.HoldQuestionBean;
import com.fenvovio.mine.e05_identity.e05_03_problem.bean.QuestionBean;
import com.fenvovio.mine.e05_identity.e05_03_problem.ui.IdentityProblemActicity;

import java.util.List;

/**
 * <p>描述：问题认证Presenter</p>
 */
public class IdentityProblemPersenter extends BasePresenter<IdentityProblemActicity>
        implements IdentityProblemContract.IdentityProblemPersenter {

    /**
     * Created along with the presenter and reused for every request it makes.
     */
    private IdentityProblemModel mModel = new IdentityProblemModel();

    /**
     * 获取三个问题
     *
     * @param type 请求参数size
     */
    public void getRequestion(int type) {
        if (getIView() == null) return;
        getIView().showProgress();
        mModel.getQuestion(type, new IdentityProblemModel.OnQuestionCallBack() {
            @Override
            public void next(boolean isSuccess, String msg, List<QuestionBean> questionBeen) {
                // Rechecked because the reply arrives later and the view may be gone by then;
                // without the check, hideProgress would be called on null.
                if (getIView() == null) return;
                getIView().hideProgress();
                if (isSuccess) {
                    getIView().finishQuestion(questionBeen);
                } else {
                    getIView().showError();
                }
            }
        });
    }

    /**
     * 重新获取三个问题
     * @param type
     * @param ids
     */

    public void getRequestions(int type, List<String> ids) {
        // Same flow as getRequestion, but the model also sends the given id list.
        if (getIView() == null) return;
        getIView().showProgress();
        mModel.getQuestions(type, ids, new IdentityProblemModel.OnQuestionCallBack() {
            @Override
            public void next(boolean isSuccess, String msg, List<QuestionBean> questionBeen) {
                if (getIView() == null) return;
                getIView().hideProgress();
                if (isSuccess) {
                    getIView().finishQuestion(questionBeen);
                } else {
                    getIView().showError();
                }
            }
        });
    }


    /**
     * 上传验证信息
     *
     * @param id1,
     * @param box1,
     * @param id2,
     * @param box2,
     * @param id3,
     * @param box3
     */
    public void uploadInfo(String id1, String box1, String id2, String box2,
                           String id3, String box3) {
        if (getIView() == null) return;
        getIView().showProgress();
        // On failure the model's message is passed to showError, for example its fixed text when
        // the answer JSON cannot be built.
        mModel.uploadInfo(id1, box1, id2, box2, id3, box3, new IdentityProblemModel.OnResultCallBack() {
            @Override
            public void next(boolean isSuccess, String msg, HoldQuestionBean holdQuestionBean) {
                if (getIView() == null) return;
                getIView().hideProgress();
                if (isSuccess) {
                    getIView().finishUpload(holdQuestionBean);
                } else {
                    getIView().showError(msg);
                }
            }
        });
    }
}
