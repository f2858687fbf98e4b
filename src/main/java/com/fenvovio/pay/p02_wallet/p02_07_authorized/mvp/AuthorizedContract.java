/*
 * Declares the view callbacks and the single presenter request used to load the user's real-name
 * verification record, with success and error reported through separate view methods.
 */
package com.fenvovio.pay.p02_wallet.p02_07_authorized.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.pay.p02_wallet.p02_07_authorized.bean.AuthorizedBean;

public class AuthorizedContract {

    public interface AuthorizedView extends IView {
        void getMyApproveInfo(AuthorizedBean bean);//获取实名认证信息回调
        void getMyApproveInfoError(int errCode, String errMsg);//获取实名认证信息错误回调
    }

    public interface AuthorizedPresenter {
        void getMyApproveInfo();//获取实名认证信息
    }
}
