/*
 * Connects FaceDoorActivity to FaceDoorModel and registers itself as the model's listener. Each
 * request checks getIView(), shows progress and starts the model call. The matching callback hides
 * progress and forwards to the view either the bean, a fixed success message, or the error.
 */
package com.fenvovio.communityservice.b01_composite.b01_11_face_door.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.communityservice.b01_composite.b01_11_face_door.bean.FaceInfoBean;
import com.fenvovio.communityservice.b01_composite.b01_11_face_door.ui.FaceDoorActivity;

import java.util.HashMap;
import java.util.Map;

public class FaceDoorPresenter extends BasePresenter<FaceDoorActivity> implements FaceDoorContract.FaceDoorPresenter, FaceDoorModel.FaceDoorModelListener {

    private FaceDoorModel faceDoorModel;

    public FaceDoorPresenter() {
        if (faceDoorModel == null) {
            faceDoorModel = new FaceDoorModel(this);
        }
    }

    @Override
    public void getFaceList() {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        Map<String, Object> map = new HashMap<>();
        faceDoorModel.getFaceList(map);
    }

    @Override
    public void faceDoorSuccess(FaceInfoBean faceInfoBean) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        getIView().getFaceList(faceInfoBean);
    }

    @Override
    public void faceDoorFailure(ApiException e) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        getIView().getFaceListError(e.code, e.message);
    }

    @Override
    public void delFace(String faceId) {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        Map<String, Object> map = new HashMap<>();
        map.put("faceId", faceId);
        faceDoorModel.delFace(map);
    }

    @Override
    public void delFaceSuccess() {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        // The success text is fixed here rather than taken from the response, which the model
        // never reads.
        getIView().delFace("删除成功");
    }

    @Override
    public void delFaceFailure(ApiException e) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        // Reads the error through its getters, where the other failure callbacks read the fields
        // directly. The error reaches the view's two-argument delFace overload.
        getIView().delFace(e.getCode(), e.getMessage());
    }
}
