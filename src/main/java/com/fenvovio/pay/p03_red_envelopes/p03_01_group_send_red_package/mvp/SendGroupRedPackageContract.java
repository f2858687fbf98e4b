/*
 * Declares the callbacks the presenter uses to report to the group red packet screen: a finished
 * password check together with the amount, loaded initial data, a sent packet with its pay payload
 * and channel, and insufficient balance. The presenter interface declares no methods.
 */
package com.fenvovio.pay.p03_red_envelopes.p03_01_group_send_red_package.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.pay.p02_wallet.p02_13_withdrawal.bean.WithdrawalBean;
import com.fenvovio.pay.p03_red_envelopes.p03_01_group_send_red_package.bean.GroupRedPackageInfoBean;

public interface SendGroupRedPackageContract {
    interface SendGroupRedPackageView extends IView {

        /**
         * 支付密码校验成功回调
         */
        void finishCheckPwd(WithdrawalBean bean, double money);

        /**
         * 初始化数据成功回调
         */
        void finishInit(GroupRedPackageInfoBean groupRedPackageInfoBean);
        /**
         * 发送红包成功回调
         */
        void finishSend(String payParamsJson, int payType);

        /**
         * 余额不足
         */
        void finishNoMoreMoney();
    }

    interface SendGroupRedPackagePresenter {
    }
}
