/*
 * Asks the server to create a recharge order for an amount and payment type, then reports the
 * outcome through a ParamsCallBack. On success, the order id and pay string from the JSON reply
 * are copied into a PayParamsBean. An API error passes on the error's message, and an unparseable
 * reply passes a fixed server-error text; both come with a null bean.
 */
package com.fenvovio.pay.p02_wallet.p02_12_topup.mvp;

import android.support.annotation.NonNull;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.pay.p03_red_envelopes.p03_01_group_send_red_package.bean.PayParamsBean;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值
 */

public class TopUpModel extends BaseModel{

    /**
     * 获取本地支付参数
     * @param money
     * @param type
     * @param callBack
     */
    public void getPayParams(@NonNull String money, int type, final ParamsCallBack callBack) {
        final HashMap<String,Object> map = new HashMap<>();
        // The caller's type 0 is sent to the server as 2, and every other type is sent unchanged,
        // so 1 stays 1.
        map.put("type",(type == 0) ? 2 : type);
        map.put("amount",money);
        apiService.setRechargeOrder(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        callBack.next(false,null,e.message);
                    }

                    @Override
                    public void success(String data) {
                        try {
                            final JSONObject mObject = new JSONObject(data);
                            final String orderId = mObject.optString("orderId");//基础订单号
                            // optString gives an empty string instead of failing when a key is
                            // absent, so only malformed JSON reaches the catch below.
                            final String reyPayStr = mObject.optString("reyPayStr");

                            PayParamsBean payParamsBean = new PayParamsBean();
                            payParamsBean.setOrderId(orderId);
                            payParamsBean.setReyPayStr(reyPayStr);
                            callBack.next(true,payParamsBean,"");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callBack.next(false,null,"服务器异常");
                        }
                    }
                }));
    }

    /**
     * 获取本地支付参数后的回调
     */
    interface ParamsCallBack{
        /**
         * status true always comes with a non-null bean and an empty msg; false comes with a null
         * bean and a message to show.
         */
        void next(boolean status, PayParamsBean data, String msg);
    }
}
