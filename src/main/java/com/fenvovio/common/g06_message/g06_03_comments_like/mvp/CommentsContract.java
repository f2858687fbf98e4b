/*
 * Pairs a view that receives a loaded page of rows plus a refresh flag with a presenter that
 * requests a page by number.
 */
package com.fenvovio.common.g06_message.g06_03_comments_like.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.common.g06_message.g06_03_comments_like.bean.AboutMeInfoBean;

import java.util.List;

public interface CommentsContract {

	interface CommentsView extends IView {

        void finishList(List<AboutMeInfoBean.ListBean> list, boolean isRefresh);

	}

	interface CommentsPresenter {

		void getData(int page);

	}

}
