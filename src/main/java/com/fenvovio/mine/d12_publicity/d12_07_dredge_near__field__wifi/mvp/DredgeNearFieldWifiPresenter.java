/*
 * Runs the wifi save. It shows progress and passes the four fields to the model, then on the
 * callback hides progress and calls showText or showError.
 */
package com.fenvovio.mine.d12_publicity.d12_07_dredge_near__field__wifi.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.mine.d12_publicity.d12_07_dredge_near__field__wifi.ui.DredgeNearFieldWifiActivity;

/**
 * 类描述：开通近场wifi类
 */
public class DredgeNearFieldWifiPresenter extends BasePresenter<DredgeNearFieldWifiActivity> implements DredgeNearFieldWifiContract.DredgeNearFieldWifiPresenter {

    private DredgeNearFieldWifiModel mModel;

    public DredgeNearFieldWifiPresenter() {
        mModel = new DredgeNearFieldWifiModel();
    }

    public void setWifi(String shopId, String wifiName, String wifiPwd, String macCode) {
        // Nothing is sent when no view is attached.
        if (getIView() == null) return;
        getIView().showProgress();
        mModel.setWifi(shopId, wifiName, wifiPwd, macCode, new DredgeNearFieldWifiModel.OnSetWifiCallBack() {
            @Override
            public void next(boolean isSuccess, String error) {
                // The view is checked again since it may be detached before the request finishes.
                if (getIView() == null) return;
                getIView().hideProgress();
                if (isSuccess) {
                    getIView().showText();
                } else {
                    getIView().showError(error);
                }
            }
        });
    }
}
