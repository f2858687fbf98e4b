/*
 * Forwards the screen's replace request to the model and turns its boolean result into either the
 * success callback or the error callback on the attached view.
 */
package com.fenvovio.mine.d12_publicity.d12_12_change_account.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.mine.d12_publicity.d12_12_change_account.ui.NearFieldWifiChangeAccountActivity;

/**
 * @Description 近场连接--更换账号
 */

public class NearFieldWifiChangeAccountPresenter extends BasePresenter<NearFieldWifiChangeAccountActivity> implements NearFieldWifiChangeAccountContract.NearFieldWifiChangeAccountPresenter {

    private NearFieldWifiChangeAccountModel mModel = new NearFieldWifiChangeAccountModel();

    public void replaceWifi(String shopId,String wifiName,String wifiPwd,String macCode) {
        mModel.replaceWifi(shopId,wifiName, wifiPwd,macCode, new NearFieldWifiChangeAccountModel.OnReplaceWifiCallBack() {

            @Override
            public void next(boolean isSuccess,String msg) {
                // A response can arrive when no view is attached. It is then dropped instead of
                // calling a missing view.
                if (getIView() == null) {
                    return;
                }
                if (isSuccess) {
                    getIView().showText();
                } else {
                    getIView().showError(msg);
                }
            }
        });
    }

}
