/*
 * Issues the ali auth and withdrawal requests through apiService and maps each response or
 * ApiException onto a simple callback of success flag, payload and message.
 */
package com.fenvovio.pay.p02_wallet.p02_13_withdrawal.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.pay.p02_wallet.p02_13_withdrawal.bean.WithdrawalBean;

import java.util.HashMap;

/**
 * 描述：提现接口
 *
 */

public class WithDrawalModel extends BaseModel {
    public void getAliAuth(ResultCallBack callBack) {
        // Sends an empty parameter map. On error authInfo is "" and msg holds the exception
        // message; on success the raw response string is passed as authInfo with an empty msg.
        apiService.getAliAuthInfo(new HashMap<>())
                .compose(new CommonTransformer<>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        callBack.next(false,"",e.message);
                    }

                    @Override
                    public void success(String result) {
                        callBack.next(true,result,"");
                    }
                }));
    }

    public void postWithdrawalInfo(int type, String amount,String accountNo, String pwd, WithdrawalCallBack callBack) {
        // The request body has the keys type, amount, accountNo and pwd, with amount sent as the
        // caller's string unchanged.
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("amount", amount);
        map.put("accountNo", accountNo);
        map.put("pwd", pwd);
        apiService.postwithdrawalInfo(map)
                .compose(new CommonTransformer<>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        // Errors deliver a null bean, so callers must check success before using
                        // it.
                        callBack.next(false,null,e.message);
                    }

                    @Override
                    public void success(String result) {
                        // Success here only means the request completed. The parsed bean still
                        // carries the password and order result, so success can be true with a
                        // wrong password.
                        WithdrawalBean withdrawalBean = GsonUtils.parserJsonToObject(result,WithdrawalBean.class);
                        callBack.next(true,withdrawalBean, "");
                    }
                }));
    }

    interface WithdrawalCallBack{
        void next(boolean success,WithdrawalBean withdrawalBean,String msg);
    }

    interface ResultCallBack{
        void next(boolean success,String authInfo,String msg);
    }
}
