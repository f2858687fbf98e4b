/*
 * Callbacks the presenter uses to hand password set and check results back to the screen.
 */
package com.fenvovio.pay.p02_wallet.p02_03_setting_pwd.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.pay.p02_wallet.p02_13_withdrawal.bean.WithdrawalBean;

/**
 *  @desc   设置密码 view
 */
public interface PwdView extends IView {

    void finishSetPwd(boolean success, String msg);

    void finishCheckPwd(WithdrawalBean data);
}
