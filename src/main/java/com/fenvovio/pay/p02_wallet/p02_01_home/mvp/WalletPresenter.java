/*
 * Sits between WalletActivity and WalletModel. The request methods build parameter maps and call
 * the model, and the model callbacks forward results to the attached view, either the data or the
 * exception message through showError. Each callback first checks getIView(), so a response that
 * arrives after the view has been detached is dropped.
 */
package com.fenvovio.pay.p02_wallet.p02_01_home.mvp;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.pay.p02_wallet.p02_01_home.bean.WalletInfo;
import com.fenvovio.pay.p02_wallet.p02_01_home.ui.WalletActivity;

import java.util.HashMap;

/**
 * 我的钱包-p类
 */
public class WalletPresenter extends BasePresenter<WalletActivity> implements WalletContract.WalletPresenter, WalletModel.OnWalletModelListener {
    private WalletModel walletModel;

    public WalletPresenter() {
        // The field is always null at this point, so each presenter builds its own model bound to
        // itself as the listener.
        if (walletModel == null) {
            walletModel = new WalletModel(this);
        }
    }

    @Override
    public void getWalletInfo() {
        HashMap<String, Object> map = new HashMap<>();
        walletModel.getWalletInfo(map);
    }

    @Override
    public void getWalletInfoListener(int i, WalletInfo walletInfo, ApiException e) {
        if (getIView() == null) {
            return;
        }
        if (i == 1) {
            getIView().backWalletInfo(walletInfo);
        } else {
            getIView().showError(e.getMessage());
        }
    }

    @Override
    public void getUrl() {
        HashMap<String, Object> map = new HashMap<>();
        // fromType selects which explanation page path the server returns, using the AppConfig
        // constant.
        map.put("fromType", AppConfig.WEB_VIEW_TYPE_400);
        walletModel.getUrl(map);
    }

    @Override
    public void getUrlListener(int i, String url, ApiException e) {
        if (getIView() == null) {
            return;
        }

        if (i == 1) {
            getIView().backUrl(url);
        } else {
            getIView().showError(e.getMessage());
        }
    }
}
