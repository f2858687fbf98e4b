/*
 * Sends the payment-password check and set requests through apiService and turns each result into
 * a single callback. Each method puts the password into a one-entry map under its own key, runs
 * the call through CommonTransformer and subscribes with a BaseObserver whose OnBaseCallback
 * reports either success data or an ApiException. A check success parses the response into a
 * WithdrawalBean for the caller to inspect, while a set success carries no data. On error both
 * callbacks get success false and the exception message, so callers handle both outcomes in one
 * next method.
 */
package com.fenvovio.pay.p02_wallet.p02_03_setting_pwd.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.pay.p02_wallet.p02_13_withdrawal.bean.WithdrawalBean;

import java.util.HashMap;

/**
 * @desc 设置密码业务
 */
public class PwdModel extends BaseModel {

    /**
     * 检查支付密码是否正确
     *
     * @param pwd      输入的支付密码
     * @param callBack 回调
     */
    public void checkPwd(final String pwd, final CheckCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("payPwd", pwd);
        apiService.checkPayPwd(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {

                    @Override
                    public void error(ApiException e) {
                        callBack.next(false, null, e.message);
                    }

                    @Override
                    public void success(String data) {
                        // Success only means the request went through, not that the password
                        // matched: SettingPwdActivity decides that from this bean's pwd-right flag
                        // and shows its warning text otherwise.
                        WithdrawalBean withdrawalBean = GsonUtils.parserJsonToObject(data, WithdrawalBean.class);
                        callBack.next(true, withdrawalBean, "");
                    }
                }));
    }

    /**
     * 设置支付密码
     *
     * @param pwd      支付密码
     * @param callBack 回调
     */
    public void setPwd(String pwd, final SettingPwdCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("newPayPwd", pwd);
        apiService.setPayPwd(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        callBack.next(false, e.message);
                    }

                    @Override
                    public void success(String data) {
                        callBack.next(true, "");
                    }
                }));
    }

    /**
     * 设置密码回调
     */
    interface SettingPwdCallBack {
        void next(boolean success, String msg);
    }

    /**
     * 检查支付密码回调
     */
    public interface CheckCallBack {
        void next(boolean success, WithdrawalBean bean, String msg);
    }
}
