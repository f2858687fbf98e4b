/*
 * Declares the change-account view callbacks: showError carries a failure message and showText
 * signals success. The presenter side declares nothing.
 */
package com.fenvovio.mine.d12_publicity.d12_12_change_account.mvp;

import com.fenvovio.baselibrary.mvp.IView;

/**
 * @Description 近场连接- 更换账号
 */
public interface NearFieldWifiChangeAccountContract {

    interface NearFieldWifiChangeAccountPresenter {

    }

    interface NearFieldWifiChangeAccountView extends IView {

        /**
         * 错误提示
         */
        void showError(String msg);

        void showText();

    }

}
