/*
 * Sends the face-list and delete-face requests through the inherited apiService, each composed
 * with CommonTransformer and subscribed with a BaseObserver. It reports each outcome to the
 * listener given at construction. The list response is parsed with GsonUtils into a single
 * FaceInfoBean, while the delete response body is ignored.
 */
package com.fenvovio.communityservice.b01_composite.b01_11_face_door.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.communityservice.b01_composite.b01_11_face_door.bean.FaceInfoBean;

import java.util.Map;

public class FaceDoorModel extends BaseModel {

    /**
     * Receives every result. It must be non-null before any request is made, since the callbacks
     * call it directly.
     */
    private FaceDoorModelListener faceDoorModelListener;

    public FaceDoorModel(FaceDoorModelListener faceDoorModelListener) {
        this.faceDoorModelListener = faceDoorModelListener;
    }

    /**
     * 人脸门禁列表
     */

    public void getFaceList(Map<String, Object> map) {
        // The presenter sends an empty map here, so this screen adds no request parameters.
        apiService.getFaceList(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        faceDoorModelListener.faceDoorFailure(e);
                    }

                    @Override
                    public void success(String response) {
                        FaceInfoBean faceInfoBean = GsonUtils.parserJsonToObject(response, FaceInfoBean.class);
                        faceDoorModelListener.faceDoorSuccess(faceInfoBean);
                    }
                }));
    }

    /**
     * 删除人脸
     */

    public void delFace(Map<String, Object> map) {
        apiService.delFace(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        faceDoorModelListener.delFaceFailure(e);
                    }

                    @Override
                    public void success(String response) {
                        // Success carries no data; the presenter supplies its own success message.
                        faceDoorModelListener.delFaceSuccess();
                    }
                }));
    }

    /**
     * Implemented by FaceDoorPresenter. The faceDoor methods belong to the list request and the
     * delFace methods to deletion.
     */
    interface FaceDoorModelListener {
        /**
         * 获取门禁列表
         */
        void faceDoorSuccess(FaceInfoBean faceInfoBean);

        void faceDoorFailure(ApiException e);

        /**
         * 删除人脸
         */
        void delFaceSuccess();

        void delFaceFailure(ApiException e);
    }
}
