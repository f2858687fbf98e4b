/*
 * Loads a VIP card's details for the view, showing progress while VipProjectModel fetches them.
 * The callback then hides progress and shows the card, calls finishError for error code 1005, or
 * toasts the message for any other error.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.d03_05_vipcard_details.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_05_vipcard_details.bean.VipCardProjectBean;

public class VipProjectPresenter extends BasePresenter<VipProjectContract.IVipProjectView> implements VipProjectContract.IVipProjectPresenter {

    /**
     * Each presenter creates and holds its own model.
     */
    private VipProjectModel model = new VipProjectModel();

    @Override
    public void getVipCardDetail(String id) {
        // With no attached view, nothing is fetched.
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        model.getVipCardDetail(id, new VipProjectContract.IVipProjectModel.VipProjectCall() {
            @Override
            public void next(boolean isSuccess, int code, String msg, VipCardProjectBean projectBean) {
                // Checked again because the response arrives later, and the view may have detached
                // in the meantime.
                if (getIView() == null) {
                    return;
                }
                getIView().hideProgress();
                if (isSuccess) {
                    getIView().finishVipCardProject(projectBean);
                } else {
                    // Only code 1005 ends in finishError; every other failure is shown as a toast
                    // with the model's message.
                    if (code == 1005) {
                        getIView().finishError();
                    } else {
                        getIView().toast(msg);
                    }
                }
            }
        });
    }
}
