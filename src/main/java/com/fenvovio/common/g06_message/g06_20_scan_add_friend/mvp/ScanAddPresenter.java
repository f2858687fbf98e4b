/*
 * Turns a scanned QR string into the request map for ScanAddModel. Acting as the model's listener,
 * it relays the result to the attached ScanAddActivity: backScanAdd on code 1, and showError with
 * the exception's message otherwise.
 */
package com.fenvovio.common.g06_message.g06_20_scan_add_friend.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.common.g06_message.g06_20_scan_add_friend.ui.ScanAddActivity;

import java.util.Map;
import java.util.WeakHashMap;

public class ScanAddPresenter extends BasePresenter<ScanAddActivity> implements ScanAddContract.ScanAddPresenter, ScanAddModel.OnScanAddModelListener {

    private ScanAddModel scanAddModel;

    public ScanAddPresenter() {
        // The field is always null at this point, so each presenter builds its own model with
        // itself as the listener.
        if (null == scanAddModel) {
            scanAddModel = new ScanAddModel(this);
        }
    }

    /**
     * <pre>
     *   @desc   :
     *       描述      扫码添加好友
     *   @param
     *       QRcodeStr 二维码字符
     * </pre>
     */
    @Override
    public void scanAdd(String QRcodeStr) {
        Map<String, Object> map = new WeakHashMap<>();
        // The scanned text is sent unchanged under the key QRcodeStr.
        map.put("QRcodeStr", QRcodeStr);
        scanAddModel.scanAdd(map);
    }

    /**
     * 请求的返回码和返回数据信息
     *
     * @param code         判断类型
     * @param data         返回的数据
     * @param apiException 请求失败时的错误
     */
    @Override
    public void scanAddListener(int code, Object data, ApiException apiException) {
        // Drops the result if no view is attached when the response arrives.
        if (null == getIView()) {
            return;
        }
        if (1 == code) {
            getIView().backScanAdd();
        } else {
            getIView().showError(apiException.getMessage());
        }
    }
}
