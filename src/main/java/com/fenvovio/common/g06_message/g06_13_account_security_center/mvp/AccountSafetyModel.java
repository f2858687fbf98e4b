/*
 * Wraps two apiService requests for the security list and reports their results through the nested
 * callback interfaces. Each request passes through CommonTransformer and a BaseObserver. getData
 * parses the response body into SafetyBean objects, while updateReadStatus only reports whether
 * the call succeeded.
 */
package com.fenvovio.common.g06_message.g06_13_account_security_center.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.common.g06_message.g06_13_account_security_center.bean.SafetyBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AccountSafetyModel extends BaseModel {

    /**
     * 安全中心列表
     */
    public void getData(final SafetyListCallBack callBack) {
        // No parameters are added; the request goes out with an empty map.
        HashMap<String, String> param = new HashMap<>();
        apiService.getSafetyList(param).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback<String>() {

            @Override
            public void error(ApiException ex) {
                // Failure yields an empty list rather than null, along with the exception message
                // for display.
                callBack.next(false, ex.getMessage(), new ArrayList<SafetyBean>());
            }

            @Override
            public void success(String responseBody) {
                // The raw response string is parsed as a JSON list of SafetyBean, and msg is empty
                // on success.
                callBack.next(true, "", GsonUtils.parserJsonToListObjects(responseBody, SafetyBean.class));
            }
        }));
    }

    /**
     * 安全中心未读消息转已读
     */
    public void updateReadStatus(String id, final SafetyUpdateReadStatusCall call) {
        HashMap<String, String> param = new HashMap<>();
        param.put("id", id);
        param.put("type", "2");
        apiService.updateMsgRead(param).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback<String>() {

            @Override
            public void error(ApiException ex) {
                // Error details are dropped; the caller learns only success or failure.
                call.next(false);
            }

            @Override
            public void success(String responseBody) {
                call.next(true);
            }
        }));
    }

    /**
     * 表示安全中心列表回调接口
     */
    interface SafetyListCallBack {
        /**
         * When success is false, msg holds the error message and data is an empty list; when it is
         * true, msg is empty and data is the parsed list.
         */
        void next(boolean success, String msg, List<SafetyBean> data);
    }

    /**
     * 表示安全中心标示已读回调接口
     */
    interface SafetyUpdateReadStatusCall {
        void next(boolean success);
    }
}
