/*
 * Connects SendPublishFragment to SendModel. releaseState shows progress and forwards the map, and
 * the callback hides progress and reports success or error to the view.
 */
package com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_02_publish.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_02_publish.ui.SendPublishFragment;

import java.util.Map;

public class SendPresenter extends BasePresenter<SendPublishFragment> implements SendContract.SendPresenter,SendModel.SendModelListener {

    private SendModel sendModel;

    public SendPresenter() {
        if(sendModel == null){
            sendModel = new SendModel(this);
        }
    }

    @Override
    public void releaseState(Map<String,Object> map) {
        // Without an attached view, nothing is shown or sent.
        if (getIView() == null){
            return;
        }
        getIView().showProgress();
        sendModel.releaseState(map);
    }

    @Override
    public void releaseStateCallBack(int code, ApiException e) {
        if (getIView() == null){
            return;
        }
        getIView().hideProgress();
        // Only code 0 counts as success; any other code reads its code and message from e.
        if(code == 0){
            getIView().releaseState();
        }else{
            getIView().releaseStateError(e.getCode(),e.getMessage());
        }
    }
}
