/*
 * Sends a WiFi replacement request for a shop and reports the outcome through a two-argument
 * callback: success with an empty message, or failure with the error's message.
 */
package com.fenvovio.mine.d12_publicity.d12_12_change_account.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;

import java.util.HashMap;

/**
 * @Description 近场连接—替换wifi
 */

public class NearFieldWifiChangeAccountModel extends BaseModel {

    /**
     * Shared across calls. Each replaceWifi overwrites the same four keys, so the map holds only
     * the latest request's values.
     */
    private HashMap<String, String> table = new HashMap<>();
    /**
     * 认证替换wifi(店铺号，wifi名称，wifi密码，mac值)
     */

    public void replaceWifi(String shopId,String wifiName,String wifiPwd,String macCode,OnReplaceWifiCallBack callBack) {
        table.put("shopId",shopId);
        table.put("wifiName",wifiName);
        table.put("wifiPwd",wifiPwd);
        table.put("macCode",macCode);
        apiService.replaceWifi(table)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        callBack.next(false,e.getMessage());
                    }
                    @Override
                    public void success(String t) {
                        callBack.next(true,"");
                    }
                }));
    }

    interface OnReplaceWifiCallBack {
        void next(boolean isSuccess,String msg);
    }

}
