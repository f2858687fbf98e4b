/*
 * Connects the balance model to the screen. It shows progress, asks MyChangeModel for the balance,
 * then hides progress and either passes the values to the view or toasts the error.
 */
package com.fenvovio.pay.p02_wallet.p02_10_mychange.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.util.ToastUtil;

/**
 * 我的零钱页面Presenter
 */
public class MyChangePresenter extends BasePresenter<MyChangeContract.MyChangeView> implements MyChangeContract.IMyChangePresenter {

    private MyChangeModel myChangeModel = new MyChangeModel();
    @Override
    public void getTotalMoney() {
        if (getIView() == null) {
            return;
        }

        getIView().showProgress();
        myChangeModel.getTotalMoney(new MyChangeModel.TotalMoneyCallBack() {
            @Override
            public void next(boolean isSuccess, String money,int isRealName, int psw,String error) {
                // The view is checked again because it may be detached while the request is
                // pending. If it is gone, the result is dropped and progress is not hidden.
                if (getIView() == null) {
                    return;
                }
                getIView().hideProgress();
                if (isSuccess) {
                    getIView().finishTotalMoney(money,isRealName,psw);
                } else {
                    ToastUtil.showToast(error);
                }
            }

        });


    }
}
