/*
 * Builds a request map from the view's feedback text and hands it to FeedbackModel, then routes
 * the model's result back to FeedbackActivity. A result of 1 becomes a success callback, and
 * anything else becomes an error message shown by the view.
 */
package com.fenvovio.mine.e06_main.e06_12_feedback.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.mine.e06_main.e06_12_feedback.ui.FeedbackActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * @描述 Presenter 类
 */
public class FeedbackPresenter extends BasePresenter<FeedbackActivity> implements FeedbackContract.FeedbackPresenter, FeedbackModel.OnFeedbackModelListener {

  private FeedbackModel feedbackModel;

  public FeedbackPresenter() {
    // A fresh instance always has a null field here, so this check always creates the model with
    // this presenter as its listener.
    if (feedbackModel == null) {
      feedbackModel = new FeedbackModel(this);
    }
  }

  @Override
  public void setFeedback(String content) {
    Map<String, Object> param = new HashMap<>();
    param.put("content", content);
    feedbackModel.setFeedback(param);
  }

  /**
   * 设置反馈信息回调 Model->Presenter
   *
   * @param status 1=成功
   * @param o
   * @param ex
   */
  @Override
  public void setFeedbackListener(int status, Object o, ApiException ex) {
    // The view may already be detached when the request finishes, and returning here skips every
    // UI update.
    if (getIView() == null) {
      return;
    }
    if (status == 1) {
      getIView().backFeedback();
    } else {
      // Every status other than 1, including the model's 0, is shown as the exception's message.
      getIView().showError(ex.getMessage());
    }
  }
}
