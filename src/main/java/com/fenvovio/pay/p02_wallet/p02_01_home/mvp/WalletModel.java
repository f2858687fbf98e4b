/*
 * Issues the two wallet network requests through the inherited apiService, passes each through
 * CommonTransformer, and reports the outcome to the single OnWalletModelListener given at
 * construction. On success every callback receives status 1, the data and a null exception. On
 * error it receives status 0, null data and the ApiException, so listeners must branch on the
 * status before touching either value.
 */
package com.fenvovio.pay.p02_wallet.p02_01_home.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.pay.p02_wallet.p02_01_home.bean.WalletInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的钱包-model类
 */
public class WalletModel extends BaseModel {
    private OnWalletModelListener onWalletModelListener;

    /**
     * model接口
     */
    interface OnWalletModelListener {
        /**
         * The int is the status flag that WalletPresenter compares with 1; any other value is
         * handled as an error.
         */
        void getUrlListener(int i, String url, ApiException e);

        void getWalletInfoListener(int i, WalletInfo walletInfo, ApiException e);
    }

    WalletModel(OnWalletModelListener onWalletModelListener) {
        this.onWalletModelListener = onWalletModelListener;
    }

    /**
     * 获取我的钱包详情
     */
    void getWalletInfo(Map<String, Object> map) {
        // WalletPresenter passes an empty map here, so the request carries no extra parameters.
        apiService.getMyWalletDetail(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String json) {
                        // The parsed object is passed on without a null check, so the view
                        // receives whatever GsonUtils returns.
                        WalletInfo walletInfo = GsonUtils.parserJsonToObject(json, WalletInfo.class);
                        onWalletModelListener.getWalletInfoListener(1, walletInfo, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        onWalletModelListener.getWalletInfoListener(0, null, e);
                    }
                }));
    }

    /**
     * 获取说明页面地址，去掉返回值首尾的引号
     */
    void getUrl(HashMap<String, Object> type) {
        apiService.getCommonWebViewUrlByType(type)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String json) {
                        // The body arrives as a quoted JSON string, so the first and last
                        // characters are cut, for example "\"/h5/page\"" becomes "/h5/page". A
                        // body shorter than two characters makes substring throw inside the
                        // success callback.
                        onWalletModelListener.getUrlListener(1, json.substring(1, json.length() - 1), null);
                    }

                    @Override
                    public void error(ApiException e) {
                        onWalletModelListener.getUrlListener(0, null, e);
                    }
                }));
    }
}
