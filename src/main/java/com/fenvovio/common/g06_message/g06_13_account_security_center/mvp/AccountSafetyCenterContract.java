/*
 * Defines the presenter and view roles for the security list: the presenter loads the list or
 * marks an item read, and the view receives either the list or the updated bean and position.
 */
package com.fenvovio.common.g06_message.g06_13_account_security_center.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.common.g06_message.g06_13_account_security_center.bean.SafetyBean;

import java.util.List;

public interface AccountSafetyCenterContract {

    interface AccountSafetyCenterPresenter {
        void getData();

        void clearUnRead(SafetyBean bean, int position);
    }

    interface AccountSafetyCenterView extends IView {
        void finishData(List<SafetyBean> data);

        void finishUpdateReadStatus(SafetyBean bean, int position);
    }
}
