/*
 * Connects AddFaceActivity to AddFaceModel. Each contract call checks that getIView() is non-null,
 * shows progress, packs its arguments into a map and starts the model request. The matching
 * listener callback later hides progress and forwards either the result or the error code and
 * message to the view. The presenter passes itself to the model as listener, so every answer comes
 * back through this object. Each callback checks getIView() again and drops the result if it is
 * null.
 */
package com.fenvovio.communityservice.b01_composite.b01_11_face_door.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.communityservice.b01_composite.b01_11_face_door.bean.FaceBean;
import com.fenvovio.communityservice.b01_composite.b01_11_face_door.bean.IdentityTypeBean;
import com.fenvovio.communityservice.b01_composite.b01_11_face_door.bean.ImageBean;
import com.fenvovio.communityservice.b01_composite.b01_11_face_door.ui.AddFaceActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONObject;

public class AddFacePresenter extends BasePresenter<AddFaceActivity> implements AddFaceContract.AddFacePresenter
        , AddFaceModel.AddFaceModelListener {

    private AddFaceModel addFaceModel;

    /**
     * Creates the model once per presenter and registers this object to receive its callbacks.
     */
    public AddFacePresenter() {
        if (addFaceModel == null) {
            addFaceModel = new AddFaceModel(this);
        }
    }

    @Override
    public void checkFaceImg(String faceImgBase64Str) {
        // With no view attached nothing is sent, so no later callback runs for a request that
        // never showed progress.
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        Map<String, Object> map = new HashMap<>();
        map.put("faceImgBase64Str", faceImgBase64Str);
        addFaceModel.checkFaceImg(map);
    }

    @Override
    public void checkFaceImgSuccess(ImageBean imageBean) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        getIView().checkFaceImg(imageBean);
    }

    @Override
    public void checkFaceImgFailure(ApiException e) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        // Passes the ApiException's public code and message fields straight to the view.
        getIView().checkFaceImgError(e.code, e.message);
    }

    @Override
    public void getSfList() {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        // The identity-type request takes no parameters, so an empty map is sent.
        Map<String, Object> map = new HashMap<>();
        addFaceModel.getSfList(map);
    }

    @Override
    public void getSfListSuccess(List<IdentityTypeBean> identityTypeBeanList) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        getIView().getSfList(identityTypeBeanList);
    }

    @Override
    public void getSfListFailure(ApiException e) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        getIView().getSfListError(e.code, e.message);
    }

    @Override
    public void getOneFaceData(String faceId) {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        Map<String, Object> map = new HashMap<>();
        map.put("faceId", faceId);
        addFaceModel.getOneFaceData(map);
    }

    @Override
    public void getOneFaceDataSuccess(FaceBean faceBean) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        getIView().getOneFaceData(faceBean);
    }

    @Override
    public void getOneFaceDataFailure(ApiException e) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        getIView().getOneFaceDataError(e.code, e.message);
    }

    @Override
    public void saveFace(Map<String, Object> map) {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        // The caller's map is forwarded as is; its keys are whatever the view supplies.
        addFaceModel.saveFace(map);
    }

    @Override
    public void saveFaceSuccess() {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        getIView().saveFace();
    }

    @Override
    public void saveFaceFailure(ApiException e) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        getIView().saveFaceError(e.code, e.message);
    }

    @Override
    public void uploadImage(String image, String imagetype) {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        Map<String, Object> map = new WeakHashMap<>();
        // The image data and its format travel under the keys image and imagetype.
        map.put("image", image);
        map.put("imagetype", imagetype);
        addFaceModel.uploadImage(map);
    }

    @Override
    public void uploadImageListener(int which, JSONObject response, ApiException apiException) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        // Only 1 counts as success. The model sends 0 with a null response on failure, and that
        // case shows the exception message through IView's showError.
        if (which == 1) {
            getIView().backUploadImage(response);
        } else {
            getIView().showError(apiException.getMessage());
        }
    }
}
