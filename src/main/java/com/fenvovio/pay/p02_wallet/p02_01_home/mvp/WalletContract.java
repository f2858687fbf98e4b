/*
 * Pairs the view callbacks that receive wallet data and the explanation-page path with the
 * presenter calls that trigger those requests.
 */
package com.fenvovio.pay.p02_wallet.p02_01_home.mvp;

import com.fenvovio.pay.p02_wallet.p02_01_home.bean.WalletInfo;

/**
 * 世通币接口
 */
public class WalletContract {
    /**
     * view接口
     */
    public interface WalletView {
        void backWalletInfo(WalletInfo walletInfo);

        void backUrl(String url);
    }

    /**
     * presenter接口
     */
    public interface WalletPresenter {
        void getWalletInfo();

        void getUrl();
    }
}
