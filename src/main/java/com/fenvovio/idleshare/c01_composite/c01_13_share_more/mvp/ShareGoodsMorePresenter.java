/*
 * Sits between the goods list screen and ShareGoodsMoreModel: it shows progress, starts the
 * request, and on the answer hides progress and forwards either the list or the error to the view.
 */
package com.fenvovio.idleshare.c01_composite.c01_13_share_more.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.idleshare.c01_composite.c01_13_share_more.bean.ShareGoodsBean;

import java.util.List;

/**
 * 文件描述：闲置-更多
 */

public class ShareGoodsMorePresenter extends BasePresenter<ShareGoodsMoreContract.ShareGoodsMoreView> implements ShareGoodsMoreContract.ShareGoodsMorePresenter {

    private ShareGoodsMoreModel shareGoodsMoreModel;

    public ShareGoodsMorePresenter() {
        if (shareGoodsMoreModel == null) {
            shareGoodsMoreModel = new ShareGoodsMoreModel();
        }
    }

    /**
     * 更多分享数据
     */
    @Override
    public void getMoreShareGoods(String kindId) {
        // With no view attached nothing is requested, so no progress dialog is opened that could
        // not be closed.
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        shareGoodsMoreModel.getMoreShareGoods(kindId, new ShareGoodsMoreContract.ShareGoodsMoreModel.MoreShareGoodsCall() {
            @Override
            public void next(boolean success, int errorCode, String errorMsg, List<ShareGoodsBean> responseObject) {
                // The view may have detached while the request ran, so it is checked again;
                // progress is hidden on both success and failure.
                if (getIView() == null) return;
                getIView().hideProgress();
                if (success) {
                    getIView().getMoreShareGoods(responseObject);
                } else {
                    getIView().getMoreShareGoodsError(errorCode, errorMsg);
                }
            }
        });
    }
}
