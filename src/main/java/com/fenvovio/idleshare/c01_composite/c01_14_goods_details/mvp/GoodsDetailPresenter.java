/*
 * Drives the goods detail screen. Each public method checks for an attached view, shows progress,
 * and calls GoodsDetailModel; its callback then hides progress and routes the result to a view
 * method. A failure with code 1005 goes to a separate view method, finishEmpty for shared goods
 * and myShareDetailEmpty for the user's own goods, and any other failure goes to error with the
 * message.
 */
package com.fenvovio.idleshare.c01_composite.c01_14_goods_details.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.idleshare.c01_composite.c01_14_goods_details.bean.MyShareGoodsBean;
import com.fenvovio.idleshare.c01_composite.c01_14_goods_details.bean.ShareGoodsBean;

public class GoodsDetailPresenter extends BasePresenter<GoodsDetailContract.IGoodsDetailView>
        implements GoodsDetailContract.IGoodsDetailPresenter {

    /**
     * Created once in the constructor and reused for every request.
     */
    private GoodsDetailModel model;

    public GoodsDetailPresenter() {
        if (model == null) {
            model = new GoodsDetailModel();
        }
    }

    @Override
    public void getShareDetail(String shareId) {
        // With no view there is nothing to show progress on, so the request is not sent at all.
        if (getIView() == null) return;
        getIView().showProgress();
        model.getShareDetail(shareId, new GoodsDetailContract.IGoodsDetailModel.ShareGoodsDetailCall() {
            @Override
            public void next(boolean isSuccess, int code, String msg, ShareGoodsBean shareGoodsBean) {
                // Checked again because the view can be null by the time the reply arrives; in
                // that case even hideProgress is skipped.
                if (getIView() == null) return;
                getIView().hideProgress();
                if (isSuccess) {
                    getIView().getShareDetail(shareGoodsBean);
                } else {
                    if (code == 1005) {
                        getIView().finishEmpty(code);
                    } else {
                        getIView().error(msg);
                    }
                }
            }
        });
    }

    @Override
    public void myShareDetail(String goodsId) {
        if (getIView() == null) return;
        getIView().showProgress();
        model.myShareDetail(goodsId, new GoodsDetailContract.IGoodsDetailModel.MyShareDetailCall() {
            @Override
            public void next(boolean isSuccess, int code, String msg, MyShareGoodsBean myShareGoodsBean) {
                if (getIView() == null) return;
                getIView().hideProgress();
                if (isSuccess) {
                    getIView().myShareDetail(myShareGoodsBean);
                } else {
                    if (code == 1005) {
                        getIView().myShareDetailEmpty(code);
                    } else {
                        getIView().error(msg);
                    }
                }
            }
        });
    }

    @Override
    public void wantBorrow(String goodsId, int goodsType) {
        if (getIView() == null) return;
        getIView().showProgress();
        model.wantBorrow(goodsId, goodsType, new GoodsDetailContract.IGoodsDetailModel.wantBorrowCall() {
            @Override
            public void next(boolean isSuccess, int code, String msg) {
                if (getIView() == null) return;
                getIView().hideProgress();
                // A successful borrow request only hides progress; no view method reports the
                // success.
                if (!isSuccess) {
                    getIView().error(msg);
                }
            }
        });
    }
}
