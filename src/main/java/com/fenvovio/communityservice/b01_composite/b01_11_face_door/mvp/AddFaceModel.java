/*
 * Sends the add-face requests through the inherited apiService. Each request is composed with
 * CommonTransformer and subscribed with a BaseObserver, whose callback turns the response string
 * into beans and hands the result to the listener given at construction. Every method returns at
 * once, and outcomes arrive later through the listener. Successful responses are parsed with
 * GsonUtils into ImageBean, FaceBean or a list of IdentityTypeBean. The save call ignores the
 * response body, and the upload call wraps it in a JSONObject.
 */
package com.fenvovio.communityservice.b01_composite.b01_11_face_door.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.communityservice.b01_composite.b01_11_face_door.bean.FaceBean;
import com.fenvovio.communityservice.b01_composite.b01_11_face_door.bean.IdentityTypeBean;
import com.fenvovio.communityservice.b01_composite.b01_11_face_door.bean.ImageBean;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AddFaceModel extends BaseModel {

    /**
     * This is the only receiver of results, and every callback below calls it directly. It must
     * therefore be non-null before any request is made.
     */
    private AddFaceModelListener addFaceModelListener;

    public AddFaceModel(AddFaceModelListener addFaceModelListener) {
        this.addFaceModelListener = addFaceModelListener;
    }

    /**
     * 人脸校验
     */

    public void checkFaceImg(Map<String, Object> map) {
        // The map goes to apiService unchanged. The presenter puts the Base64 image under the key
        // faceImgBase64Str.
        apiService.checkFaceImg(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        addFaceModelListener.checkFaceImgFailure(e);
                    }

                    @Override
                    public void success(String response) {
                        // Parsing happens only on the success path. The bean goes to the listener
                        // exactly as GsonUtils returns it, with no null check here.
                        ImageBean imageBean = GsonUtils.parserJsonToObject(response, ImageBean.class);
                        addFaceModelListener.checkFaceImgSuccess(imageBean);
                    }
                }));
    }


    /**
     * 获取一条人脸信息
     */

    public void getOneFaceData(Map<String, Object> map) {
        apiService.getOneFaceData(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        addFaceModelListener.getOneFaceDataFailure(e);
                    }

                    @Override
                    public void success(String response) {
                        FaceBean faceBean = GsonUtils.parserJsonToObject(response, FaceBean.class);
                        addFaceModelListener.getOneFaceDataSuccess(faceBean);
                    }
                }));
    }


    /**
     * 获取身份类型列表
     */

    public void getSfList(Map<String, Object> map) {
        apiService.getSfList(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        addFaceModelListener.getSfListFailure(e);
                    }

                    @Override
                    public void success(String response) {
                        // The list elements are only as typed as
                        // parserJsonToListObjects makes them.
                        List<IdentityTypeBean> identityTypeBeanList =
                                GsonUtils.parserJsonToListObjects(response, IdentityTypeBean.class);
                        addFaceModelListener.getSfListSuccess(identityTypeBeanList);
                    }
                }));
    }


    /**
     * 保存人脸
     */

    public void saveFace(Map<String, Object> map) {
        apiService.saveFace(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        addFaceModelListener.saveFaceFailure(e);
                    }

                    @Override
                    public void success(String response) {
                        // The response body is never read; reaching success is all the listener is
                        // told.
                        addFaceModelListener.saveFaceSuccess();
                    }
                }));
    }

    /**
     * 上传人脸照片
     *
     * @param map 参数
     */

    void uploadImage(Map<String, Object> map) {
        // Uses the uploadImageForIntro endpoint. The listener tells success from failure by the
        // int first argument rather than by separate methods.
        apiService.uploadImageForIntro(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        // Failure reports 0 together with a null JSON object. The presenter treats
                        // any value other than 1 as failure and reads only the exception.
                        addFaceModelListener.uploadImageListener(0, null, e);
                    }

                    @Override
                    public void success(String response) {
                        // If the body is not valid JSON, the stack trace is printed and no
                        // listener method is called for this request.
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            addFaceModelListener.uploadImageListener(1, jsonObject, null);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    /**
     * Package-private callback interface implemented by AddFacePresenter. Each request has its own
     * success and failure methods, except upload, which reports both outcomes through one method.
     */
    interface AddFaceModelListener {

        /**
         * 校验人脸
         */
        void checkFaceImgSuccess(ImageBean imageBean);

        void checkFaceImgFailure(ApiException e);

        /**
         * 获取一条人脸信息
         */

        void getOneFaceDataSuccess(FaceBean faceBean);

        void getOneFaceDataFailure(ApiException e);

        /**
         * 获取身份类型列表
         */

        void getSfListSuccess(List<IdentityTypeBean> identityTypeBeanList);

        void getSfListFailure(ApiException e);

        /**
         * 保存人脸信息
         */

        void saveFaceSuccess();

        void saveFaceFailure(ApiException e);

        /**
         * The int is 1 on success, sent with the parsed object and a null exception. It is 0 on
         * failure, sent with a null object and the exception.
         */
        void uploadImageListener(int any, JSONObject jsonObject, ApiException apiException);
    }
}
