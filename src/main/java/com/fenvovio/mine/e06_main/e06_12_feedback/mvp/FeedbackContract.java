/*
 * Pairs a presenter call that submits feedback text with a view callback that reports a successful
 * submission.
 */
package com.fenvovio.mine.e06_main.e06_12_feedback.mvp;

public class FeedbackContract {

	public interface FeedbackView {

		//反馈提交成功回调
		void backFeedback();
	}

	public interface FeedbackPresenter {

		//提交反馈信息
		void setFeedback(String content);
	}
}
