/*
 * Bridges the view and MyConnectionModel for the connection-show request. getConneShow shows
 * progress, puts the id into a map under the key otherUserId and starts the model call. The model
 * later calls getConneShowCallBack, which hides progress and calls the view's success or error
 * method depending on whether code is 0. Both steps return early when no view is attached.
 */
package com.fenvovio.neighborhoodlife.a15_estate_connection.a15_02_my_connection.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.neighborhoodlife.a15_estate_connection.a15_02_my_connection.bean.ConnectBean;
import com.fenvovio.neighborhoodlife.a15_estate_connection.a15_02_my_connection.ui.MyConnetActivity;

import java.util.HashMap;

public class MyConnectionPresenter extends BasePresenter<MyConnetActivity> implements MyConnectionContract.MyConnectionPresenter, MyConnectionModel.MyConnectionModelListener {
    private MyConnectionModel myConnectionModel;

    public MyConnectionPresenter() {
        // The field is always null in a new instance, so this check always passes and each
        // presenter gets its own model, with itself as the listener.
        if (null == myConnectionModel) {
            myConnectionModel = new MyConnectionModel(this);
        }
    }

    @Override
    public void getConneShow(String otherUserId) {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        HashMap<String, Object> map = new HashMap<>();
        map.put("otherUserId", otherUserId);
        myConnectionModel.getConneShow(map);
    }

    @Override
    public void getConneShowCallBack(int code, ConnectBean data, ApiException e) {
        // The view may have detached while the request ran; returning here also skips
        // hideProgress.
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        if (code == 0) {
            getIView().getConneShow(data);
        } else {
            // Nonzero codes arrive only from the model's error path, which passes the exception
            // along with its code.
            getIView().getConneShowError(code, e.getMessage());
        }
    }
}
