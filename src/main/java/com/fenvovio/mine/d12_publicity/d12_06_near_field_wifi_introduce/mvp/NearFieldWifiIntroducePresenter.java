/*
 * Links the introduction screen to its model. It shows progress, starts the request, and on the
 * callback hides progress and routes the result to getData or showError.
 */
package com.fenvovio.mine.d12_publicity.d12_06_near_field_wifi_introduce.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.mine.d12_publicity.d12_06_near_field_wifi_introduce.ui.NearFieldWifiIntroduceActivity;

/**
 * 类描述：近场wifi介绍的presenter层
 */
public class NearFieldWifiIntroducePresenter extends BasePresenter<NearFieldWifiIntroduceActivity> implements NearFieldWifiIntroduceContract.NearFieldWifiIntroducePresenter {

    private NearFieldWifiIntroduceModel mModel;

    public NearFieldWifiIntroducePresenter() {
        mModel = new NearFieldWifiIntroduceModel();
    }

    public void getNotice(String fromType) {
        // With no attached view the call returns before any request is made.
        if (getIView() == null) return;
        getIView().showProgress();

        mModel.getNotice(fromType, new NearFieldWifiIntroduceModel.OnNoticeCallBack() {
            @Override
            public void next(boolean isSuccess, String error, String data) {
                // The view is checked again because it may be detached while the request is still
                // pending.
                if (null == getIView()) return;
                getIView().hideProgress();
                if (isSuccess) {
                    getIView().getData(data);
                } else {
                    getIView().showError(error);
                }
            }
        });
    }
}
