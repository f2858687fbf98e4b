/*
 * Connects the voucher details activity to the network model. Each request from the view first
 * shows a progress indicator, then wraps its id into a parameter map under the key "couponId" and
 * starts the model call. The presenter also acts as the model's listener: each success or failure
 * hides the progress indicator and forwards the bean, or the error code and message, to the
 * matching view callback. Every entry point returns at once when the view is no longer attached. A
 * callback that arrives after detaching therefore leaves the view untouched.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.d03_06_voucher_details.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_06_voucher_details.ui.VoucherDetailsActivity;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_09_nearbyconcession_details.bean.DrawCouponBean;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_09_nearbyconcession_details.bean.NearByDetailsBean;

import java.util.HashMap;
import java.util.Map;

public class VoucherDetailsPresenter extends BasePresenter<VoucherDetailsActivity> implements VoucherDetailsContract.VoucherDetailsPresenter, VoucherDetailsModel.VoucherDetailsModelListener {

    private VoucherDetailsModel voucherDetailsModel;

    /**
     * Creates the model with this presenter as its listener, so model results come back to the
     * four callbacks below.
     */
    public VoucherDetailsPresenter() {
        if (voucherDetailsModel == null) {
            voucherDetailsModel = new VoucherDetailsModel(this);
        }
    }

    @Override
    public void drawCoupon(String couponId) {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        Map<String, Object> map = new HashMap<>();
        map.put("couponId", couponId);
        voucherDetailsModel.getDrawCouponModel(map);
    }

    @Override
    public void getCouponDetail(String cardBagCouponId) {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        Map<String, Object> map = new HashMap<>();
        // The caller's id is sent under "couponId", the same key the claim request uses.
        map.put("couponId", cardBagCouponId);
        voucherDetailsModel.getVoucherDetailsModel(map);
    }

    @Override
    public void drawCouponSuccess(DrawCouponBean bean) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        getIView().drawCoupon(bean);
    }

    @Override
    public void drawCouponFailure(ApiException exception) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        // Passes the ApiException code and message straight to the view.
        getIView().drawCouponError(exception.getCode(), exception.getMessage());
    }

    @Override
    public void voucherDetailsSuccess(NearByDetailsBean bean) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        getIView().couponDetail(bean);
    }

    @Override
    public void voucherDetailsFailure(ApiException exception) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        // The view shows only the message; the code is forwarded as well.
        getIView().couponDetailError(exception.getCode(), exception.getMessage());
    }
}
