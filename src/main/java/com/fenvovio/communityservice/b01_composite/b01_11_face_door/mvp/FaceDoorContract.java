/*
 * Declares the face-list screen's contract. The presenter lists faces and deletes one by id. The
 * view receives the list or its error, and two delFace overloads deliver either a success message
 * or an error code and message.
 */
package com.fenvovio.communityservice.b01_composite.b01_11_face_door.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.communityservice.b01_composite.b01_11_face_door.bean.FaceInfoBean;

public class FaceDoorContract {

    public interface FaceDoorView extends IView {

        void getFaceList(FaceInfoBean faceInfoBean);

        void getFaceListError(int code, String message);

        void delFace(String message);

        void delFace(int code, String message);
    }

    public interface FaceDoorPresenter {

        /**
         * 查询人脸列表
         */

        void getFaceList();


        /**
         * 删除人脸
         */

        void delFace(String faceId);
    }
}
