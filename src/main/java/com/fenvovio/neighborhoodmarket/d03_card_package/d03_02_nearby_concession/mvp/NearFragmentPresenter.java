/*
 * Drives the nearby-shop list view. Each request shows a progress indicator and calls
 * NearFragmentModel; on reply, it hides the indicator and passes either the data or the error code
 * and message to the view. Both methods do nothing when no view is attached, and a reply is
 * dropped if the view is gone by the time it arrives.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.d03_02_nearby_concession.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_02_nearby_concession.bean.NearByListBean;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_09_nearbyconcession_details.bean.DrawCouponBean;

public class NearFragmentPresenter extends BasePresenter<NearFragmentContract.NearFragmentView> implements
        NearFragmentContract.NearFragmentPresenter{

    private NearFragmentModel nearFragmentModel;

    public NearFragmentPresenter() {
        if (nearFragmentModel == null) {
            nearFragmentModel = new NearFragmentModel();
        }
    }

    @Override
    public void getAbateShop(final String categoryId, final int page,double lon,double lat) {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        nearFragmentModel.getAbateShop(categoryId,page,lon,lat, new NearFragmentContract.NewWishWellFragmentModel.AbateShopCallBack() {
            @Override
            public void next(boolean isSuccess, String errorMessage, int errorCode, NearByListBean nearByListBean) {
                // Checked again because the view may detach while the request is in flight; in
                // that case progress is not hidden here.
                if (getIView() == null) {
                    return;
                }
                getIView().hideProgress();
                if (isSuccess) {
                    // isFirst comes from the page number: page 1 gives true, and page 2 or later
                    // gives false.
                    getIView().abateShop(nearByListBean, page == 1);
                } else {
                    getIView().abateShopError(errorCode, errorMessage);
                }
            }

        });
    }

    @Override
    public void drawCoupon(String couponId) {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        nearFragmentModel.drawCoupon(couponId, new NearFragmentContract.NewWishWellFragmentModel.DrawCouponCallBack() {
            @Override
            public void next(boolean isSuccess, String errorMessage, int errorCode,DrawCouponBean drawCouponBean) {
                if (getIView() == null) {
                    return;
                }
                // Progress is hidden before the outcome branch, so the indicator clears on success
                // and failure alike.
                getIView().hideProgress();
                if (isSuccess) {
                    getIView().drawCoupon(drawCouponBean);
                } else {
                    getIView().drawCouponError(errorCode, errorMessage);
                }
            }
        });
    }


}
