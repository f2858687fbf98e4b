/*
 * Runs the three network calls for sending a simple bonus: wallet info, pay-password check and
 * sending the red envelope. Each call passes the request through CommonTransformer, subscribes a
 * BaseObserver, and reports back through the single OnSimpleBonusModelListener given at
 * construction. The code argument is 1 with a result and a null exception on success, and 0 with a
 * null result and the ApiException on error. Wallet info is parsed into a WalletInfoBean; the
 * other two replies are handed on as raw JSONObjects.
 */
package com.fenvovio.pay.p03_red_envelopes.p03_05_simple_bonus.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.pay.p03_red_envelopes.p03_05_simple_bonus.bean.WalletInfoBean;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SimpleBonusModel extends BaseModel {

    /**
     * Set once in the constructor; every reply from all three calls goes to it, so it must be
     * non-null.
     */
    private OnSimpleBonusModelListener onSimpleBonusModelListener;

    SimpleBonusModel(OnSimpleBonusModelListener onSimpleBonusModelListener) {
        this.onSimpleBonusModelListener = onSimpleBonusModelListener;
    }

    /**
     * The map is passed unchanged as the request's parameters; the presenter sends it empty.
     */
    void getWalletInfo(Map<String, Object> map) {
        apiService.queryMyBalanceRecord(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException mException) {
                        onSimpleBonusModelListener.getWalletInfoListener(0, null, mException);
                    }

                    @Override
                    public void success(String result) {
                        // The whole success string is parsed into the bean before it is handed to
                        // the listener.
                        WalletInfoBean walletInfoBean = GsonUtils.parserJsonToObject(result, WalletInfoBean.class);
                        onSimpleBonusModelListener.getWalletInfoListener(1, walletInfoBean, null);
                    }
                }));
    }

    void checkPwd(Map<String, Object> map) {
        apiService.checkPayPwd(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException mException) {
                        onSimpleBonusModelListener.checkPwdListener(0, null, mException);
                    }

                    @Override
                    public void success(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            onSimpleBonusModelListener.checkPwdListener(1, jsonObject, null);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    void sendBonus(Map<String, Object> map) {
        apiService.setRedBag(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException mException) {
                        onSimpleBonusModelListener.sendBonusListener(0, null, mException);
                    }

                    @Override
                    public void success(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            onSimpleBonusModelListener.sendBonusListener(1, jsonObject, null);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    /**
     * Implemented by SimpleBonusPresenter; code 1 marks success, 0 marks an error carrying
     * mException.
     */
    interface OnSimpleBonusModelListener {
        void getWalletInfoListener(int code, WalletInfoBean walletInfoBean, ApiException mException);
        void checkPwdListener(int code, JSONObject jsonObject, ApiException mException);
        void sendBonusListener(int code, JSONObject jsonObject, ApiException mException);
    }
}
