/*
 * Connects the created-circles screen to its model. hisCircle shows a loading indicator, asks the
 * model for the user's circles, then hides the indicator and forwards either the list or the error
 * message to the view. Both steps do nothing while no view is attached.
 */
package com.fenvovio.common.g14_other_personal_page.g14_02_his_circle.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.common.g14_other_personal_page.g14_02_his_circle.bean.HisCircleBean;
import com.fenvovio.common.g14_other_personal_page.g14_02_his_circle.ui.HeCreatedCircleActivity;

import java.util.List;

public class HeCreatedCirclePresenter extends BasePresenter<HeCreatedCircleActivity> implements HeCreatedCircleContract.HeCreatedCirclePresenter {
    private HeCreatedCircleModel model = new HeCreatedCircleModel();

    public void hisCircle(String otherUserId) {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();

        model.hisCircle(otherUserId, new HeCreatedCircleModel.OnGetHeCreatedCircleCallBack() {
            @Override
            public void next(boolean isSuccess, String msg, List<HisCircleBean.MyCreateCircleBean> data) {
                // The response arrives after the request returns, and the view may have been
                // detached in between, so the check is repeated here.
                if (getIView() == null) {
                    return;
                }
                getIView().hideProgress();
                if (isSuccess) {
                    getIView().getData(data);
                } else {
                    getIView().showError(msg);
                }
            }
        });
    }

}
