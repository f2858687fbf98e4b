/*
 * Connects IdentityAuthActivity to IdentityAuthModel for the house-info request. It shows
 * progress, starts the model call, then hides progress and forwards either the bean or the error
 * message. The view is checked before the request and again when the reply arrives, so nothing is
 * done for a view that is gone.
 */
package com.fenvovio.mine.e05_identity.e05_01_identity.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.mine.e05_identity.e05_01_identity.bean.HouseInfoBean;
import com.fenvovio.mine.e05_identity.e05_01_identity.ui.IdentityAuthActivity;

/**
 * 身份认证
 */
public class IdentityAuthPresenter extends BasePresenter<IdentityAuthActivity> implements IdentityAuthContract.IdentityAuthPersenter {


    private IdentityAuthModel mModel = new IdentityAuthModel();


    public void getHouseInfo() {
        // With no attached view the request is never started, so attachView must come first.
        if (getIView() == null) {
            return;
        }

        getIView().showProgress();
        mModel.getHouseInfo(new IdentityAuthModel.OnHouseInfoCallBack() {
            @Override
            public void next(boolean isSuccess, String message, HouseInfoBean beans) {
                // The reply can arrive after the view has detached; in that case the progress
                // dialog is not hidden here.
                if (getIView() == null) {
                    return;
                }

                getIView().hideProgress();
                if (isSuccess) {
                    getIView().finishLoad(beans);
                } else {
                    getIView().showError(message);
                }
            }
        });
    }

}
