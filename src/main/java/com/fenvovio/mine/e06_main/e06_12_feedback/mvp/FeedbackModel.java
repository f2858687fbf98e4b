/*
 * Sends the feedback map to the API service and turns the outcome into exactly one listener call.
 * Success gives code 1, and failure gives code 0 with the exception. The listener is fixed at
 * construction, and the request passes through CommonTransformer before it is subscribed.
 */
package com.fenvovio.mine.e06_main.e06_12_feedback.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;

import java.util.Map;

public class FeedbackModel extends BaseModel {

	private OnFeedbackModelListener onFeedbackModelListener;//Model 层回调监听

	FeedbackModel(OnFeedbackModelListener onFeedbackModelListener) {
		this.onFeedbackModelListener = onFeedbackModelListener;
	}

	/**
	 * 设置反馈信息
	 *
	 * @param map content=反馈内容
	 */
	void setFeedback(Map<String, Object> map) {
		// Nothing is returned, so callers learn the result only through the listener and never
		// synchronously.
		apiService.setFeedback(map)
				.compose(new CommonTransformer<String>())

				.safeSubscribe(new BaseObserver(new OnBaseCallback<String>() {
					@Override
					public void success(String status) {
						// The status string from the server is ignored, so any successful response
						// maps to code 1.
						onFeedbackModelListener.setFeedbackListener(1, null, null);
					}

					@Override
					public void error(ApiException ex) {
						onFeedbackModelListener.setFeedbackListener(0, null, ex);
					}
				}));
	}

	/**
	 * Model 层回调接口
	 */
	interface OnFeedbackModelListener {

		//设置反馈信息
		void setFeedbackListener(int code, Object o, ApiException ex);
	}
}
