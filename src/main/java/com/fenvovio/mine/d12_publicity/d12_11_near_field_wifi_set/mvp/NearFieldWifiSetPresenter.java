/*
 * Turns the model's close-Wi-Fi result into view calls, showText on success and showError with the
 * message on failure. It needs an attached view both to start the request and to deliver the
 * result.
 */
package com.fenvovio.mine.d12_publicity.d12_11_near_field_wifi_set.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.mine.d12_publicity.d12_11_near_field_wifi_set.ui.NearFieldWifiSetActivity;

public class NearFieldWifiSetPresenter extends BasePresenter<NearFieldWifiSetActivity> implements NearFieldWifiSetContract.NearFieldWifiSetActivityPresenter {

    private NearFieldWifiSetModel mModel = new NearFieldWifiSetModel();

    public void closeWifi(String shopId) {
        if (getIView() == null) return;
        mModel.closeWifi(shopId, new NearFieldWifiSetModel.OnCloseWifiCallBack() {
            @Override
            public void next(boolean isSuccess, String errorMsg) {
                // The view is checked again because it may have been detached while the request
                // was running.
                if (getIView() == null) return;
                if (isSuccess) {
                    getIView().showText();
                } else {
                    getIView().showError(errorMsg);
                }
            }
        });
    }
}
