/*
 * Declares the add-face screen's contract in two parts: the callbacks a presenter uses to report
 * results to the view, and the operations the view asks the presenter to start. Each request has a
 * success callback and an error callback that takes a code and a message. Photo upload is the
 * exception, with only a success callback.
 */
package com.fenvovio.communityservice.b01_composite.b01_11_face_door.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.communityservice.b01_composite.b01_11_face_door.bean.FaceBean;
import com.fenvovio.communityservice.b01_composite.b01_11_face_door.bean.IdentityTypeBean;
import com.fenvovio.communityservice.b01_composite.b01_11_face_door.bean.ImageBean;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AddFaceContract {

    public interface AddFaceView extends IView {

        void checkFaceImg(ImageBean imageBean);

        void getSfList(List<IdentityTypeBean> identityTypeBeanList);

        void getOneFaceData(FaceBean faceBean);

        /**
         * Carries no data and only signals that the save request succeeded.
         */
        void saveFace();

        void checkFaceImgError(int code, String message);

        void getSfListError(int code, String message);

        void getOneFaceDataError(int code, String message);

        void saveFaceError(int code, String message);

        /**
         * Receives the parsed JSON of a successful photo upload. The presenter sends upload
         * failures through IView's showError instead.
         */
        void backUploadImage(JSONObject jsonObject);
    }

    public interface AddFacePresenter {

        /**
         * 人脸校验
         */

        void checkFaceImg(String faceImgBase64Str);


        /**
         * 获取身份类型
         */

        void getSfList();


        /**
         * 获取人脸信息
         */

        void getOneFaceData(String faceId);


        /**
         * 保存人脸
         */
        void saveFace(Map<String, Object> map);

        /**
         * 上传照片
         *
         * @param image     人脸照片
         * @param imagetype 照片格式
         */
        void uploadImage(String image, String imagetype);
    }
}
