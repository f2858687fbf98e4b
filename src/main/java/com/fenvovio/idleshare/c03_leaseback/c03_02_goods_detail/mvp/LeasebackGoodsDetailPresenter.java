/*
 * Connects the view to the model for the goods detail screen, turning each model callback into a
 * view update. Every callback first checks that a view is still attached and drops the result
 * otherwise. Failures are routed differently per request: detail errors toast or call finishError,
 * comment-list errors go to the view's showError, and evaluation errors toast.
 */
package com.fenvovio.idleshare.c03_leaseback.c03_02_goods_detail.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.idleshare.c03_leaseback.c03_02_goods_detail.bean.CommenBean;
import com.fenvovio.idleshare.c03_leaseback.c03_02_goods_detail.bean.GoodsDetailBean;

public class LeasebackGoodsDetailPresenter extends BasePresenter<LeasebackGoodsDetailContract.View> implements LeasebackGoodsDetailContract.Presenter{

    private LeasebackGoodsDetailModel model = new LeasebackGoodsDetailModel();

    @Override
    public void getRetGoodsDetail(String goodsId) {
        model.getRetGoodsDetail(goodsId, new LeasebackGoodsDetailModel.GoodsDetailCallBack() {
            @Override
            public void next(boolean isSuccess, String msg, int code, GoodsDetailBean bean) {
                if(getIView() == null){
                    return;
                }
                if(isSuccess){
                    getIView().finishGoodsBean(bean);
                }else{
                    // Only code 1005 switches the view to its error state; any other failed code
                    // just shows the message as a toast.
                    if(code == 1005){
                        getIView().finishError();
                    }else{
                        ToastUtil.showToast(msg);
                    }
                }
            }
        });
    }

    @Override
    public void getRetGoodsCommen(String goodsId, int page) {
        model.getRetGoodsCommen(goodsId, page, new LeasebackGoodsDetailModel.GoodsCommenCallBack() {
            @Override
            public void next(boolean isSuccess, String msg, CommenBean bean) {
                if(getIView() == null){
                    return;
                }
                if(isSuccess){
                    getIView().finishGoodsCommen(bean);
                }else{
                    getIView().showError(msg);
                }
            }
        });
    }

    @Override
    public void postEvaluationUseFul(String commetId,final int position, int oppType) {
        if(getIView() == null){
            return;
        }
        // Progress is shown before the request and hidden only in the callback, so if the view
        // detaches first, hideProgress is never called on it.
        getIView().showProgress();
        model.postEvaluation(commetId, oppType, new LeasebackGoodsDetailModel.GoodsCommentOperate() {
            @Override
            public void next(boolean isSuccess, String msg) {
                if(getIView() == null){
                    return;
                }
                getIView().hideProgress();
                if(isSuccess){
                    // position is not sent to the server; it is captured here only to tell the
                    // view which item the operation applied to.
                    getIView().finishEvaluation(position);
                }else{
                    ToastUtil.showToast(msg);
                }
            }
        });
    }
}
