/*
 * Connects the usable-points screen to its model. It shows progress, asks the model for a page,
 * and when the callback returns it hides progress and hands the view either the data or the error
 * message. It checks whether the view is still attached both before the request and when the
 * answer arrives.
 */
package com.fenvovio.pay.p02_wallet.p02_09_usable_points_consumption_details.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.pay.p02_wallet.p02_09_usable_points_consumption_details.bean.UseablePointsBean;
import com.fenvovio.pay.p02_wallet.p02_09_usable_points_consumption_details.ui.UsablePointsConsumptionDetailsActivity;

public class UsablePointsConsumptionDetailsPresenter extends BasePresenter<UsablePointsConsumptionDetailsActivity> implements UsablePointsConsumptionDetailsContract.UsablePointsConsumptionDetailsPresenter {

    private UsablePointsConsumptionDetailsModel model = new UsablePointsConsumptionDetailsModel();

     public void getMyCanCoinList(int page){
        // With no attached view, nothing is requested and no progress is shown.
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();

        model.getMyCanCoinList(page, new UsablePointsConsumptionDetailsModel.OnGetMyCanCoinListCallBack() {
            @Override
            public void next(boolean isSuccess, String msg, UseablePointsBean s) {
                // The answer arrives later, so the view is checked again; if it has detached, the
                // result is dropped and hideProgress is not called.
                if (getIView() == null) {
                    return;
                }
                // Progress is hidden before either outcome is dispatched, so success and failure
                // both dismiss it.
                getIView().hideProgress();
                if (isSuccess){
                    getIView().getData(s);
                }else {
                    getIView().showError(msg);
                }
            }
        });
    }
}
