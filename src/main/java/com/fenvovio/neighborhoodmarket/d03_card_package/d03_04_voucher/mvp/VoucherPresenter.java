/*
 * Bridges VoucherActivity and VoucherModel. Each request method shows progress on the view, builds
 * a parameter map with the keys lon, lat and, for odd coupons, page, and hands that map to the
 * model. The model calls back into the listener methods here, which hide progress and pass the
 * data, or the error code and message, to the view. Every request and callback method first
 * returns when getIView() is null, so a response that arrives after the view is gone is dropped
 * without touching the UI.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.d03_04_voucher.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_04_voucher.bean.NearCouponBean;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_04_voucher.bean.OddCouponBean;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_04_voucher.ui.VoucherActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VoucherPresenter extends BasePresenter<VoucherActivity> implements VoucherContract.VoucherPresenter, VoucherModel.VoucherModelListener {

    private VoucherModel voucherModel;

    public VoucherPresenter(){
        if (voucherModel == null){
            // Passing this makes the presenter the model's listener, so the model's results arrive
            // at the success and failure methods below.
            voucherModel = new VoucherModel(this);
        }
    }

    @Override
    public void getNearCoupon(double lon, double lat) {
        if (getIView() == null){
            return;
        }
        getIView().showProgress();
        Map<String, Object> map = new HashMap<>();
        map.put("lon",lon);
        map.put("lat",lat);
        voucherModel.getNearCouponModel(map);
    }

    @Override
    public void getOddCoupon(double lon, double lat, int page) {
        if (getIView() == null){
            return;
        }
        getIView().showProgress();
        Map<String, Object> map = new HashMap<>();
        map.put("lon",lon);
        map.put("lat",lat);
        map.put("page",page);
        voucherModel.getOddCouponModel(map);
    }

    @Override
    public void nearCouponFailure(ApiException e) {
        if (getIView() == null){
            return;
        }
        // Progress is hidden before the error is forwarded, so the loading dialog opened in the
        // request method closes on failure as well as on success.
        getIView().hideProgress();
        getIView().nearCouponError(e.getCode(),e.getMessage());
    }

    @Override
    public void nearCouponSuccess(List<NearCouponBean> nearCouponBeanList) {
        if (getIView() == null){
            return;
        }
        getIView().hideProgress();
        getIView().nearCoupon(nearCouponBeanList);
    }

    @Override
    public void oddCouponFailure(ApiException e) {
        if (getIView() == null){
            return;
        }
        getIView().hideProgress();
        getIView().oddCouponError(e.getCode(),e.getMessage());
    }

    @Override
    public void oddCouponSuccess(OddCouponBean oddCouponBean) {
        if (getIView() == null){
            return;
        }
        getIView().hideProgress();
        getIView().oddCoupon(oddCouponBean);
    }
}
