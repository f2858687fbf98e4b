/*
 * Connects the VIP card detail view to VipCardDetailModel: each request shows progress and calls
 * the model, and each answer hides progress and forwards the result, an error screen or a toast to
 * the view. The user and token values are read from stored preferences when the presenter is
 * created and stay fixed in the model for its lifetime.
 */
package com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_05_vipcard_detail.mvp;

import com.fenvovio.baselibrary.base.BaseApplication;
import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_05_vipcard_detail.bean.VipCardDetailBean;

public class VipCardDetailPresenter extends BasePresenter<VipCardDetailContract.IVipCardDetailView> implements
        VipCardDetailContract.IVipCardDetailPresenter {

    /**
     * Field initializers run before the constructor body, so both values are set when the model is
     * built; a missing key gives an empty string.
     */
    private String userId = SpUtils.getString(BaseApplication.getInstance(), "userId", "");
    private String tokenId = SpUtils.getString(BaseApplication.getInstance(), "tokenId", "");
    private VipCardDetailModel model;

    public VipCardDetailPresenter(String vipCardId) {
        model = new VipCardDetailModel(userId, tokenId, vipCardId);
    }

    @Override
    public void getVipCardDetail() {
        // Called without a null check, so a view must be attached here; only the callbacks below
        // check for a null view.
        getIView().showProgress();
        model.getVipCardDetail(new VipCardDetailContract.IVipCardDetailModel.VipCardDetailCall() {
            @Override
            public void next(VipCardDetailBean beans) {
                // The reply may arrive when getIView() returns null; returning early skips both
                // hideProgress and the result.
                if (getIView() == null) {
                    return;
                }
                getIView().hideProgress();
                getIView().finishVipCardDetail(beans);
            }

            @Override
            public void failer(String msg, int code) {
                if (getIView() == null) {
                    return;
                }
                getIView().hideProgress();
                // A failure with code 500 shows its message as a toast, while code 1005 calls
                // finishError and the message is not passed on.
                if (code == 1005) {
                    getIView().finishError();
                } else {
                    getIView().toast(msg);
                }
            }
        });
    }

    @Override
    public void postCardToCardPackage(String orderPoice) {
        getIView().showProgress();
        model.postCardToPackage(orderPoice, new VipCardDetailContract.IVipCardDetailModel.VipCardToPackageCall() {
            @Override
            public void next(String orderId) {
                if (getIView() == null) {
                    return;
                }
                getIView().hideProgress();
                getIView().finishPostCardToPackage(orderId);
            }

            @Override
            public void failer(String msg) {
                if (getIView() == null) {
                    return;
                }
                getIView().hideProgress();
                // Add-to-package failures carry no code, so each one ends in a toast of its
                // message.
                getIView().toast(msg);
            }
        });
    }
}
