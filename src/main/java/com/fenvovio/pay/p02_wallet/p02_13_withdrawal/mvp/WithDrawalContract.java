/*
 * Declares the callbacks the withdrawal view must implement to receive presenter results.
 */
package com.fenvovio.pay.p02_wallet.p02_13_withdrawal.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.pay.p02_wallet.p02_13_withdrawal.bean.WithdrawalBean;

/**
 * 描述：提现接口
 *
 */
public interface WithDrawalContract {
    interface IWithDrawalPresenter {

    }

    interface WithDrawalView extends IView {
        void finishWithdrawalInfo(WithdrawalBean bean, int withdrawalType, String money);
        /**
         * Receives the auth string first, followed by the result and money the caller passed in,
         * unchanged.
         */
        void finishAuthInfo(String noStrSigned, String result, String money);
    }
}
