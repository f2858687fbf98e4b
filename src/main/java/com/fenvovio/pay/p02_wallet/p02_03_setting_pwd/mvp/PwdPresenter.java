/*
 * Sits between PwdModel and the PwdView screen: each request shows progress, lets the model run,
 * then hides progress and forwards the outcome. Both entry points and both callbacks return early
 * when getIView() is null, so a request without a view does nothing and a late reply is dropped.
 */
package com.fenvovio.pay.p02_wallet.p02_03_setting_pwd.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.pay.p02_wallet.p02_13_withdrawal.bean.WithdrawalBean;

public class PwdPresenter extends BasePresenter<PwdView> {

    private PwdModel model;

    public PwdPresenter() {
        model = new PwdModel();
    }

    /***
     * 检查密码是否正确
     */
    public void checkPwd(String pwd) {
        if (null == getIView()) {
            return;
        }
        getIView().showProgress();
        model.checkPwd(pwd, new PwdModel.CheckCallBack() {
            @Override
            public void next(boolean success, WithdrawalBean bean, String msg) {
                if (null == getIView()) {
                    return;
                }
                getIView().hideProgress();
                if (success) {
                    getIView().finishCheckPwd(bean);
                } else {
                    // A failed check is toasted here and the view is not told, whereas setPwd
                    // leaves failure display to the view through finishSetPwd.
                    ToastUtil.showToast(msg);
                }
            }
        });
    }


    public void setPwd(String password) {
        if (null == getIView()) {
            return;
        }
        getIView().showProgress();
        model.setPwd(password, new PwdModel.SettingPwdCallBack() {
            @Override
            public void next(boolean success, String msg) {
                if (null == getIView()) {
                    return;
                }
                getIView().hideProgress();
                getIView().finishSetPwd(success, msg);
            }

        });
    }

}
