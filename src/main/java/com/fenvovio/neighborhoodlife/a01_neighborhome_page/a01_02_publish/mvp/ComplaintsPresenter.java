/*
 * Forwards a post request from its fragment to ComplaintsModel and turns the model's callback into
 * view calls. It shows progress before the request and hides it when the result arrives.
 */
package com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_02_publish.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_02_publish.ui.ComplaintsPublishFragment;

import java.util.LinkedList;

@Deprecated
public class ComplaintsPresenter extends BasePresenter<ComplaintsPublishFragment> implements ComplaintsContract.ComplaintsPresenter, ComplaintsModel.ComplaintsModelListener {

    private ComplaintsModel complaintsModel;

    public ComplaintsPresenter() {
        if (complaintsModel == null) {
            complaintsModel = new ComplaintsModel(this);
        }
    }


    @Override
    public void releaseExposure(String title, String text,  LinkedList<String> bitmapList, int isMining) {
        // With no attached view, the request is dropped and the model is not called.
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        complaintsModel.releaseExposure(title, text, bitmapList, isMining);
    }

    @Override
    public void releaseExposureCallBack(int code, ApiException e) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        // Code 0 means success. Otherwise e comes from the model's error path and is non-null, and
        // its own code and message go to the view.
        if (code == 0){
            getIView().releaseExposure();
        }else{
            getIView().releaseExposureError(e.getCode(),e.getMessage());
        }
    }
}
