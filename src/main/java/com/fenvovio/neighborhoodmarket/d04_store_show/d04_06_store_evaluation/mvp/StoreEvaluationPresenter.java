/*
 * Passes each request to StoreEvaluationModel, and each callback checks getIView before it touches
 * the screen. A failed label fetch shows nothing. submit shows progress before the call and hides
 * it when the answer arrives, as long as the view is still attached.
 */
package com.fenvovio.neighborhoodmarket.d04_store_show.d04_06_store_evaluation.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;

import java.util.HashMap;
import java.util.List;

/** 回调到达时页面已关闭则不再处理。 */
public class StoreEvaluationPresenter extends BasePresenter<StoreEvaluationContract.IStoreEvaluationView> implements StoreEvaluationContract.IStoreEvaluationPresenter {

    private StoreEvaluationModel model = new StoreEvaluationModel();

    @Override
    public void getLabels(String shopId) {
        model.getLabels(shopId, new StoreEvaluationContract.IStoreEvaluationModel.Call<List<String>>() {
            @Override
            public void next(boolean isSuccess, String msg, List<String> data) {
                if (getIView() == null) return;
                if (isSuccess) {
                    getIView().finishLabels(data);
                }
            }
        });
    }

    @Override
    public void submit(HashMap<String, String> table, boolean leaseback) {
        // This runs before the request, so the view must be attached here; the null check only
        // guards the later callback.
        getIView().showProgress();
        model.submit(table, leaseback, new StoreEvaluationContract.IStoreEvaluationModel.Call<Object>() {
            @Override
            public void next(boolean isSuccess, String msg, Object data) {
                if (getIView() == null) return;
                getIView().hideProgress();
                if (isSuccess) {
                    getIView().finishSubmit();
                } else {
                    // The failure text comes straight from the model's msg, which is the
                    // ApiException message.
                    getIView().toast(msg);
                }
            }
        });
    }
}
