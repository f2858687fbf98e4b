/*
 * Sends a close-Wi-Fi request for a shop through apiService with the shared CommonTransformer and
 * reports the outcome as a boolean and a message. The result comes back through
 * OnCloseWifiCallBack, with the base observer's success or error path mapped to next.
 */
package com.fenvovio.mine.d12_publicity.d12_11_near_field_wifi_set.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;

import java.util.HashMap;

/**
 * Class: 关闭近场WIFI
 */

public class NearFieldWifiSetModel extends BaseModel {

    /**
     * The map is a field reused on every call; put replaces the earlier "shopId" value, so each
     * request carries one key.
     */
    private HashMap<String, String> table = new HashMap<>();

    public void closeWifi(String shopId, final OnCloseWifiCallBack callBack) {
        table.put("shopId", shopId);
        apiService.closeWifi(table).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void success(String result) {
                // On success the error message is the empty string; on failure it is the
                // exception's message.
                callBack.next(true, "");
            }

            @Override
            public void error(ApiException e) {
                callBack.next(false, e.getMessage());
            }
        }));
    }

    interface OnCloseWifiCallBack {
        void next(boolean isSuccess, String errorMsg);
    }
}
