/*
 * Fetches the wallet balance with the real-name and payment-password flags and hands them to a
 * callback. The request sends an empty parameter map and goes through CommonTransformer and
 * BaseObserver. The JSON result is parsed with Gson into the private MyChangeBean, whose fields
 * match the response keys by name.
 */
package com.fenvovio.pay.p02_wallet.p02_10_mychange.mvp;

import android.support.annotation.NonNull;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;

import java.util.HashMap;

/**
 * 我的零钱页面Model
 */
public class MyChangeModel extends BaseModel {
    public void getTotalMoney(@NonNull final TotalMoneyCallBack callBack) {
        apiService.getMyChangeTotal(new HashMap<>()).compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void success(String result) {
                MyChangeBean totalMoneyBean = GsonUtils.parserJsonToObject(result, MyChangeBean.class);
                callBack.next(true, totalMoneyBean.balanceRecord, totalMoneyBean.isRealName,totalMoneyBean.isPayPwd, "");
            }

            @Override
            public void error(ApiException e) {
                // Failure passes empty money, -1 for both flags and the exception message.
                // MyChangePresenter only toasts the message on failure, so these -1 flags never
                // reach the screen.
                callBack.next(false, "",-1,-1, e.message);
            }
        }));
    }

    interface TotalMoneyCallBack{
        /**
         * @param isSuccess   是否成功
         * @param money       成功则返回余额
         * @param isRealName  是否实名认证
         * @param isPayPwd 是否设置支付密码
         * @param error      请求失败信息
         */
        void next(boolean isSuccess, String money, int isRealName,int isPayPwd, String error);
    }

    /**
     * Fields missing from the JSON keep Java defaults: null for the balance and 0 for the flags.
     * The screen's withdrawal check treats 0 as not verified or not set.
     */
    private static class MyChangeBean{
        String balanceRecord;   //余额记录
        int isRealName;        //是否实名认证
        int isPayPwd;          //是否设置支付密码
    }
}
