/*
 * Sends a scanned QR string to the apiService inherited from BaseModel and reports the result to
 * its one listener. Unlike the other models here, it does not parse the success body: the JSON
 * string goes to the listener unchanged with code 0. A failure passes the exception's code, a null
 * string and the exception.
 */
package com.fenvovio.neighborhoodlife.a11_scan_code.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;

import java.util.Map;

public class ScanCodeModel extends BaseModel {

    interface ScanCodeModelListener {
        //扫码回调
        void scanQRcodeCallBack(int code, String json, ApiException e);
    }

    private ScanCodeModelListener scanCodeModelListener;

    public ScanCodeModel(ScanCodeModelListener scanCodeModelListener) {
        this.scanCodeModelListener = scanCodeModelListener;
    }

    //扫码
    public void scanQRcode(Map<String, Object> map) {
        apiService.scanQRcode(map).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void success(String t) {
                scanCodeModelListener.scanQRcodeCallBack(0, t, null);
            }

            @Override
            public void error(ApiException e) {
                scanCodeModelListener.scanQRcodeCallBack(e.getCode(), null, e);
            }
        }));
    }
}
