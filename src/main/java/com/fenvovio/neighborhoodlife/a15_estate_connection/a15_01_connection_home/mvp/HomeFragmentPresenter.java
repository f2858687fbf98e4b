/*
 * Forwards card-page requests to HomeFragmentModel and passes the result to the attached view,
 * flagging page 1 as a refresh. Errors carry the model's code and message through unchanged.
 */
package com.fenvovio.neighborhoodlife.a15_estate_connection.a15_01_connection_home.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.neighborhoodlife.a15_estate_connection.a15_01_connection_home.bean.HomeCardBean;

public class HomeFragmentPresenter extends BasePresenter<HomeFragmentContract.HomeFragmentView> implements HomeFragmentContract.HomeFragmentPresenter {
    private HomeFragmentModel homeFragmentModel;

    public HomeFragmentPresenter() {
        if (homeFragmentModel == null) {
            homeFragmentModel = new HomeFragmentModel();
        }
    }

    @Override
    public void getConneByOneId(String kind1, int page) {
        // The callback captures page, so the refresh decision uses the page that was requested.
        homeFragmentModel.getConneByOneId(kind1, page, new HomeFragmentContract.HomeFragmentModel.ConneByOneIdCallBack() {
            @Override
            public void next(boolean isSuccess, String repMsg, int resultCode, HomeCardBean homeCardBean) {
                // The reply is dropped if the view detached before it came back.
                if (getIView() == null) return;
                if (isSuccess) {
                    boolean isRefresh = false;
                    // Example: page 1 gives isRefresh true; page 2, or any other value including
                    // 0, gives false.
                    if (page == 1) {
                        isRefresh = true;
                    } else {
                        isRefresh = false;
                    }
                    getIView().getConneByOneId(homeCardBean, isRefresh);
                } else {
                    getIView().getConneByOneIdError(resultCode, repMsg);
                }
            }
        });
    }
}
