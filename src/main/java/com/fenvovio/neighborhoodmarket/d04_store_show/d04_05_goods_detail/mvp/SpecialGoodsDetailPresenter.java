/*
 * Drives the special-goods detail screen. It builds the model from the stored user id and token
 * plus the given goods id. On a request it shows progress, asks the model for the detail, then
 * hides progress and sends the outcome to the view. If no view is attached when the request is
 * made, nothing is fetched, and a reply arriving after the view is gone is dropped.
 */
package com.fenvovio.neighborhoodmarket.d04_store_show.d04_05_goods_detail.mvp;

import com.fenvovio.baselibrary.base.BaseApplication;
import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_05_goods_detail.bean.SpecialGoodsDetail;

/**
 * 描    述：特卖商品详情
 */

public class SpecialGoodsDetailPresenter extends BasePresenter<SpecialGoodsDetailContract.ISpecialGoodsDetailView> implements SpecialGoodsDetailContract.ISpecialGoodsDetailPresenter {

    private SpecialGoodsDetailModel model;


    public SpecialGoodsDetailPresenter(String goodsId) {
        // A missing stored value becomes an empty string and is still sent with the request.
        String mUserId = SpUtils.getString(BaseApplication.getInstance(), "userId", "");
        String mTokenId = SpUtils.getString(BaseApplication.getInstance(), "tokenId", "");
        model = new SpecialGoodsDetailModel(mUserId, mTokenId, goodsId);
    }


    @Override
    public void getSpecialGoodsdetail() {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        model.getSpecialGoodsDetail(new SpecialGoodsDetailModel.ISpecialGoodsCall() {
            @Override
            public void next(boolean isSuccess, String message, int code, SpecialGoodsDetail specialGoodsDetail) {
                // The reply arrives later, so the view is checked again; if it has detached,
                // progress is never hidden and the result is discarded.
                if(getIView() == null){
                    return;
                }
                getIView().hideProgress();
                if (isSuccess) {
                    getIView().finishSpecialGoodsDetail(specialGoodsDetail);
                } else {
                    // 错误码 1005 走错误页面，其余直接提示
                    switch (code) {
                        // A failure with code 1005 opens the error page. Any other code, for
                        // example 500, only shows the server message as a toast.
                        case 1005:
                            getIView().finishError();
                            break;
                        default:
                            getIView().toast(message);
                            break;
                    }
                }
            }


        });
    }
}
