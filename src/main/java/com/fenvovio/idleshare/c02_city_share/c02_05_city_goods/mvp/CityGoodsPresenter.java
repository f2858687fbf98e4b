/*
 * Sits between CityGoodsContract.View and CityGoodsModel. Each method shows progress, calls the
 * model, and then in the callback hides progress and forwards the result or the error to the view.
 * Each callback checks getIView() again, because it can be null by the time the response arrives.
 */
package com.fenvovio.idleshare.c02_city_share.c02_05_city_goods.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.bean.ShareGoodsDetailBean;
import com.fenvovio.idleshare.c01_composite.c01_07_share_will.bean.GoodsCommentBean;

/**
 * 1.获取　当前商品的详情
 * 2.获取　商品评论列表
 * 3.提交　评论评价
 */
public class CityGoodsPresenter extends BasePresenter<CityGoodsContract.View> implements CityGoodsContract.Presenter {
    CityGoodsModel model = new CityGoodsModel();

    public void getData(String id) {
        if (getIView() == null) return;
        getIView().showProgress();
        model.getData(id, new CityGoodsModel.GoodsDetailCallBack() {
            @Override
            public void next(boolean next, String errMessage, ShareGoodsDetailBean data, GoodsCommentBean commentBean, int code) {
                if (getIView() == null) return;
                getIView().hideProgress();
                if (next) {
                    getIView().finishData(data, commentBean);
                } else {
                    // Codes 1005 and 1006 both go to finishEmpty with the code itself, leaving the
                    // view to decide what to show; any other error becomes a toast.
                    if (code == 1005)
                        getIView().finishEmpty(code);
                    else if (code == 1006)
                        getIView().finishEmpty(code);
                    else
                        ToastUtil.showToast(errMessage);
                }

            }
        });
    }

    /**
     * type is the value sent to the server; evluation is not sent and is only handed back to
     * finishEvaluation on success.
     */
    public void postEvaluationUseFul(String id, final int evluation, int type) {
        if (getIView() == null) return;
        getIView().showProgress();
        model.postEvaluation(id, type, new CityGoodsModel.UseCallBack() {
            @Override
            public void next(boolean next, String errMessage) {
                if (getIView() == null) return;
                getIView().hideProgress();
                if (next) {
                    getIView().finishEvaluation(evluation);
                } else {
                    ToastUtil.showToast(errMessage);
                }
            }
        });
    }

    public void getComment(int replyPage) {
        if (getIView() == null) return;
        getIView().showProgress();
        model.getComment(replyPage, new CityGoodsModel.CommentCallBack() {
            @Override
            public void next(boolean next, String errMessage, GoodsCommentBean data) {
                if (getIView() == null) return;
                getIView().hideProgress();
                if (next) {
                    getIView().finishComment(data);
                } else
                    getIView().showError(errMessage);
            }
        });
    }
}
