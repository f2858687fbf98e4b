/*
 * Runs the withdrawal requests for the view. It shows progress, calls WithDrawalModel, hides
 * progress on the reply, then forwards success data to the view or toasts the error message.
 */
package com.fenvovio.pay.p02_wallet.p02_13_withdrawal.mvp;

import com.fenvovio.baselibrary.base.BaseApplication;
import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.pay.p02_wallet.p02_13_withdrawal.bean.WithdrawalBean;

/**
 * 描述：提现
 *
 */
public class WithDrawalPresenter extends BasePresenter<WithDrawalContract.WithDrawalView> implements WithDrawalContract.IWithDrawalPresenter {
    private WithDrawalModel model = new WithDrawalModel();
    /**
     * result and money are not sent to the server; they are carried through and handed back with
     * the auth info. Does nothing when no view is attached.
     */
    public void getAliAuthParams(final String result, final String money){
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        model.getAliAuth(new WithDrawalModel.ResultCallBack() {
            @Override
            public void next(boolean success, String authInfo, String msg) {
                // Re-checked because the view may have detached while the request ran; the reply
                // is then dropped.
                if (getIView() == null) {
                    return;
                }
                getIView().hideProgress();
                if (success) {
                    getIView().finishAuthInfo(authInfo,result,money);
                } else {
                    ToastUtil.showToast(msg);
                }
            }
        });
    }
    /**
     * 提现
     */
    public void postWithdrawalInfo(final int withdrawalType,final String money,
                                   final String withdrawalAcount, final String pwd) {
        // The network check comes first, so an offline call toasts and returns before any progress
        // is shown.
        if(!NetUtils.isConnected(BaseApplication.getInstance())){
            ToastUtil.showToast("当前网络不可用");
            return;
        }
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        model.postWithdrawalInfo(withdrawalType, money,withdrawalAcount, pwd, new WithDrawalModel.WithdrawalCallBack() {
            @Override
            public void next(boolean success, WithdrawalBean withdrawalBean, String msg) {
                if (getIView() == null) {
                    return;
                }
                getIView().hideProgress();
                // Success reaches the view even when the password was wrong, and the view reads
                // the bean. Failure only toasts, so the view gets no call and must not wait for
                // one.
                if (success) {
                    getIView().finishWithdrawalInfo(withdrawalBean, withdrawalType,money);
                } else {
                    ToastUtil.showToast(msg);
                }
            }
        });
    }
}
