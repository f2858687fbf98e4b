/*
 * Wraps two network calls: loading a page of about-me rows and posting a reply. Each one sends a
 * string map through apiService with CommonTransformer, and reports back from the BaseObserver's
 * error or success hook through its own callback interface.
 */
package com.fenvovio.common.g06_message.g06_03_comments_like.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.common.g06_message.g06_03_comments_like.bean.AboutMeInfoBean;

import java.util.HashMap;
import java.util.List;

public class CommentsModel extends BaseModel {
	public void getAboutMeInfo(int page, final AboutMeInfoListCallBack callBack) {
		HashMap<String, String> map = new HashMap<>();
		map.put("page", String.valueOf(page));

		apiService.getAboutMeInfo(map).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
			@Override
			public void error(ApiException e) {
				// On failure the list is null, so callers must check success before using it.
				callBack.next(false, e.getMessage(), null);
			}

			@Override
			public void success(String response) {
				// Parses the response into AboutMeInfoBean and passes on only its list. The empty
				// message goes with success.
				AboutMeInfoBean infoBean = GsonUtils.parserJsonToObject(response, AboutMeInfoBean.class);
				callBack.next(true, "", infoBean.getList());
			}
		}));
	}

	public void reply(HashMap<String, String> map, final AboutMeReplyCallBack callBack) {
		apiService.replyComments(map).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
			@Override
			public void error(ApiException e) {
				callBack.next(e.getMessage());
			}

			@Override
			public void success(String response) {
				// Both outcomes reach the same one-argument callback. Success sends a fixed
				// confirmation text, and failure sends the exception message.
				callBack.next("回复成功");
			}
		}));
	}

	interface AboutMeInfoListCallBack {
		void next(boolean success, String message, List<AboutMeInfoBean.ListBean> list);
	}

	interface AboutMeReplyCallBack {
		void next(String message);
	}
}
