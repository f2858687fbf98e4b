/*
 * Relays the coupon-code screen's two requests to InputCodeModel and returns the model's answers
 * to InputCodeActivity. The two requests are validating a scanned or typed code and consuming a
 * VIP card against it. Each request packs its arguments into a map keyed by the request's field
 * names. The model reports back through the two listener methods with a status: 1 passes the
 * result to the view, and any other value shows the exception's message.
 */
package com.fenvovio.mine.d05_my_shop.d05_02_scan_4_verify.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.mine.d05_my_shop.d05_02_scan_4_verify.bean.ConsumeVIPBean;
import com.fenvovio.mine.d05_my_shop.d05_02_scan_4_verify.bean.ScanResultBean;
import com.fenvovio.mine.d05_my_shop.d05_02_scan_4_verify.ui.InputCodeActivity;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 扫码验券 Presenter
 */
public class InputCodePresenter extends BasePresenter<InputCodeActivity>
        implements InputCodeContract.InputCodePresenter, InputCodeModel.OnInputCodeModelListener {

    /**
     * The model is built with this presenter as its listener, so its replies come back through
     * sweepValidateCodeListener and consumeVIPListener.
     */
    private final InputCodeModel inputCodeModel = new InputCodeModel(this);

    @Override
    public void sweepValidateCode(String code) {
        Map<String, Object> map = new WeakHashMap<>();
        map.put("code", code);
        inputCodeModel.sweepValidateCode(map);
    }

    @Override
    public void sweepValidateCodeListener(int status, ScanResultBean bean, ApiException e) {
        // The view may be gone by the time the reply arrives, and the result is then dropped.
        if (getIView() == null) {
            return;
        }
        if (status == 1) {
            getIView().backSweepValidateCode(bean);
        } else {
            getIView().showError(e.getMessage());
        }
    }

    @Override
    public void consumeVIP(String code, String vipCardOrderId, String consumeCodes) {
        Map<String, Object> map = new WeakHashMap<>();
        map.put("code", code);
        map.put("vipCardOrderId", vipCardOrderId);
        map.put("consumeCodes", consumeCodes);
        inputCodeModel.consumeVIP(map);
    }

    @Override
    public void consumeVIPListener(int status, List<ConsumeVIPBean> list, ApiException e) {
        // Same guard as above: a reply that arrives after the view is detached shows nothing.
        if (getIView() == null) {
            return;
        }
        if (status == 1) {
            getIView().backConsumeVIP(list);
        } else {
            getIView().showError(e.getMessage());
        }
    }
}
