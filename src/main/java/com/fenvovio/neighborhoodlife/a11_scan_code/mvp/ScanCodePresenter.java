/*
 * Wraps a scanned QR string into a one-entry map under the key QRcodeStr, sends it through
 * ScanCodeModel and relays the reply to the attached HomeScanActivity. Results are dropped when no
 * view is attached. Otherwise code 0 delivers the raw JSON, and any other code delivers the
 * exception's code and message. Unlike the fast-auth presenter, it shows no progress.
 */
package com.fenvovio.neighborhoodlife.a11_scan_code.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.neighborhoodlife.a11_scan_code.ui.HomeScanActivity;

import java.util.HashMap;
import java.util.Map;

public class ScanCodePresenter extends BasePresenter<HomeScanActivity> implements ScanCodeContract.ScanCodePresenter,
        ScanCodeModel.ScanCodeModelListener {

    private ScanCodeModel scanCodeModel;

    public ScanCodePresenter() {
        if (scanCodeModel == null)
            scanCodeModel = new ScanCodeModel(this);
    }

    //App首页扫码
    @Override
    public void scanQRcode(String QRcodeStr) {
        Map<String, Object> map = new HashMap<>();
        map.put("QRcodeStr", QRcodeStr);
        scanCodeModel.scanQRcode(map);
    }

    @Override
    public void scanQRcodeCallBack(int code, String json, ApiException e) {
        if (getIView() == null)
            return;
        if (code == 0)
            getIView().scanQRcode(json);
        else
            getIView().scanQRcodeError(e.getCode(), e.getMessage());
    }
}
