/*
 * Connects the security list view to AccountSafetyModel. getData shows progress, loads the list,
 * then hands it to the view or toasts the error. clearUnRead asks the model to mark an item read
 * and, on success, passes the bean and position back to the view.
 */
package com.fenvovio.common.g06_message.g06_13_account_security_center.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.common.g06_message.g06_13_account_security_center.bean.SafetyBean;

import java.util.List;

public class AccountSafetyCenterPresenter extends BasePresenter<AccountSafetyCenterContract.AccountSafetyCenterView>
        implements AccountSafetyCenterContract.AccountSafetyCenterPresenter {

    private AccountSafetyModel model = new AccountSafetyModel();

    @Override
    public void clearUnRead(final SafetyBean bean, final int position) {
        model.updateReadStatus(bean.getId(), new AccountSafetyModel.SafetyUpdateReadStatusCall() {
            @Override
            public void next(boolean success) {
                // The view may have detached before the request finishes, so each callback checks
                // getIView first.
                if (getIView() == null)
                    return;
                // A failed read update is silent; the view is told only on success.
                if (success)
                    getIView().finishUpdateReadStatus(bean, position);
            }
        });
    }

    @Override
    public void getData() {
        if (getIView() == null)
            return;
        getIView().showProgress();
        model.getData(new AccountSafetyModel.SafetyListCallBack() {
            @Override
            public void next(boolean success, String msg, List<SafetyBean> list) {
                if (getIView() == null)
                    return;
                // Progress is hidden before branching so it clears on both success and failure.
                getIView().hideProgress();
                if (success) {
                    getIView().finishData(list);
                } else {
                    ToastUtil.showToast(msg);
                }
            }
        });
    }

}
