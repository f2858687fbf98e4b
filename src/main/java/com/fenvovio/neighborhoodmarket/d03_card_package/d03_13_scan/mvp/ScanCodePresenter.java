/*
 * Turns a scanned string into a request map, hands it to ScanCodeModel, and routes the model's
 * callback to the attached view. It implements both the contract's presenter side and the model's
 * listener. This lets one object start each request and receive its result. Results arrive
 * asynchronously, so each callback first checks that a view is still attached, and it drops the
 * result if not. Code 0 means success; any other code is passed to the view's error method with
 * the exception's message.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.d03_13_scan.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_13_scan.ui.ScanNewActivity;

import java.util.HashMap;
import java.util.Map;

public class ScanCodePresenter extends BasePresenter<ScanNewActivity> implements ScanCodeContract.ScanCodePresenter, ScanCodeModel.ScanCodeModelListener {

    private ScanCodeModel scanCodeModel;

    /**
     * The field is still null when the constructor runs, so each presenter builds exactly one
     * model and registers itself as its listener.
     */
    public ScanCodePresenter() {
        if (scanCodeModel == null) {
            scanCodeModel = new ScanCodeModel(this);
        }
    }

    /**
     * 扫描会员卡
     *
     * @param str
     */
    @Override
    public void scanVIPCard(String str) {
        // The request body has the single key "QRcodeStr" holding the raw scanned text, unchanged.
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("QRcodeStr", str);
        scanCodeModel.scanVIPCard(stringObjectMap);
    }

    @Override
    public void scanVIPCardCallBack(int code, ApiException e) {
        // The view may have detached while the request was in flight; in that case the result is
        // silently dropped.
        if (getIView() == null) return;
        if (code == 0) {
            getIView().scanVIPCard();
        } else {
            // e is non-null here, because the model passes a null exception only together with
            // code 0.
            getIView().scanVIPCardError(e.getCode(), e.getMessage());
        }
    }

    /**
     * 扫描优惠券
     *
     * @param str
     */
    @Override
    public void scanVoucher(String str) {
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("QRcodeStr", str);
        scanCodeModel.scanVoucher(stringObjectMap);
    }

    @Override
    public void scanVoucherCallBack(int code, ApiException e) {
        // Same detach guard as the membership-card callback.
        if (getIView() == null) return;
        if (code == 0) {
            getIView().scanVoucher();
        } else {
            getIView().scanVoucherError(e.getCode(), e.getMessage());
        }
    }
}
