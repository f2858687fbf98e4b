/*
 * Defines the balance screen's MVP pair: the presenter fetches the total, and the view receives
 * the balance with the real-name and payment-password flags.
 */
package com.fenvovio.pay.p02_wallet.p02_10_mychange.mvp;

import com.fenvovio.baselibrary.mvp.IView;

/**
 * 我的零钱页面MVP接口
 */
public interface MyChangeContract {


    interface IMyChangePresenter {
        void getTotalMoney();

    }

    interface MyChangeView extends IView {
        void finishTotalMoney(String money,int isRealName,int psw);
    }

}
