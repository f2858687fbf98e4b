/*
 * Connects the view to CommentsModel. getData asks for a page and hands the rows to finishList,
 * and reply posts a reply built from a row. Both show progress before the request and hide it in
 * the callback. Both check for a null view before starting and again when the result arrives,
 * since getIView can return null while a request is pending.
 */
package com.fenvovio.common.g06_message.g06_03_comments_like.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.common.g06_message.g06_03_comments_like.bean.AboutMeInfoBean;

import java.util.HashMap;
import java.util.List;

public class CommentsPresenter extends BasePresenter<CommentsContract.CommentsView> implements CommentsContract.CommentsPresenter {

	private CommentsModel model;

	public CommentsPresenter() {
		this.model = new CommentsModel();
	}

	@Override
	public void getData(final int page) {
		if (getIView() == null)
			return;
		getIView().showProgress();
		model.getAboutMeInfo(page, new CommentsModel.AboutMeInfoListCallBack() {
			@Override
			public void next(boolean success, String message, List<AboutMeInfoBean.ListBean> list) {
				if (getIView() == null)
					return;
				getIView().hideProgress();
				if (success) {
					// Page 1 is reported as a refresh and any other page as not a refresh. On
					// failure only a toast appears and finishList is not called.
					getIView().finishList(list, page == 1);
				} else {
					ToastUtil.showToast(message);
				}
			}
		});
	}

	public void reply(AboutMeInfoBean.ListBean bean, String text) {
		HashMap<String, String> map = new HashMap<>();
		// indexType is sent as topicType and the row's userId as replyObjectId, with the row's
		// replyId sent as it is.
		map.put("topicId", bean.getTopicId());
		map.put("topicType", String.valueOf(bean.getIndexType()));
		map.put("replyObjectId", bean.getUserId());
		map.put("replyContent", text);
		map.put("replyId", bean.getReplyId());
		if (getIView() == null)
			return;
		getIView().showProgress();
		model.reply(map, new CommentsModel.AboutMeReplyCallBack() {
			@Override
			public void next(String message) {
				if (getIView() == null)
					return;
				getIView().hideProgress();
				ToastUtil.showToast(message);
			}
		});
	}
}
