/*
 * Connects the screen to the model. Each method shows a progress indicator and starts a request;
 * when the callback arrives, it hides the indicator and sends either the result or the error text
 * to the view.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_05_my_mutual_assistance.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_05_my_mutual_assistance.bean.MyMutualAssistanceBean;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_05_my_mutual_assistance.ui.MyMutualAssistanceActivity;

import java.util.List;

public class MyMutualAssistancePresenter extends BasePresenter<MyMutualAssistanceActivity> implements MyMutualAssistanceContract.MyMutualAssistancePresenter {

    private MyMutualAssistanceModel model = new MyMutualAssistanceModel();


    public void getMyMutualHelp() {
        // The view is used here without a null check, so these methods must be called while the
        // view is attached.
        getIView().showProgress();
        model.getMyMutualHelp(new MyMutualAssistanceModel.OnMyMutualHelpCallBack() {
            @Override
            public void next(boolean ok, String errorMsg, List<MyMutualAssistanceBean> bean) {
                // The view may have been detached while the request was running, so the reply is
                // dropped when getIView returns null.
                if (getIView() != null) {
                    getIView().hideProgress();
                    if (ok) {
                        getIView().getData(bean);
                    } else {
                        getIView().showError(errorMsg);
                    }
                }
            }

        });
    }

    public void delMyMutualHelp(String helpId) {
        getIView().showProgress();
        model.delMyMutualHelp(helpId, new MyMutualAssistanceModel.OnDealHelpCallBack() {
            @Override
            public void next(boolean ok, String errorMsg) {
                if (getIView() != null) {
                    getIView().hideProgress();
                    if (ok) {
                        // A successful delete only calls showText; the list is not fetched again
                        // here.
                        getIView().showText();
                    } else {
                        getIView().showError(errorMsg);
                    }
                }
            }
        });
    }
}
