/*
 * Sends a shop id, wifi name, password and MAC code to apiService.setWifi and reports success or
 * failure through OnSetWifiCallBack. The response body is not used.
 */
package com.fenvovio.mine.d12_publicity.d12_07_dredge_near__field__wifi.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;

import java.util.HashMap;

/**
 * 类描述：开通近场wifi的model层
 */
public class DredgeNearFieldWifiModel extends BaseModel {

    /**
     * One map per instance is reused; each setWifi call overwrites all four keys.
     */
    private HashMap<String, String> table;

    public DredgeNearFieldWifiModel() {
        table = new HashMap<>();
    }

    public void setWifi(String shopId, String wifiName, String wifiPwd, String macCode, final OnSetWifiCallBack callBack) {
        table.put("shopId", shopId);
        table.put("wifiName", wifiName);
        table.put("wifiPwd", wifiPwd);
        table.put("macCode", macCode);
        apiService.setWifi(table)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver<String>(new OnBaseCallback<String>() {
                    @Override
                    public void success(String data) {
                        // The returned data is dropped, so success carries only an empty error
                        // text.
                        callBack.next(true, "");
                    }

                    @Override
                    public void error(ApiException e) {
                        // On failure only the exception message reaches the callback.
                        callBack.next(false, e.getMessage());
                    }
                }));

    }

    public interface OnSetWifiCallBack {
        void next(boolean isSuccess, String error);
    }
}
