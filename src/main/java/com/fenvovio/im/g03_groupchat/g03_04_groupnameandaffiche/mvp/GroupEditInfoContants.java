/*
 * Contract for the model, view and presenter that send an edited group name or notice to the
 * server. The model reports through UploadCallBack, and the presenter turns that into
 * uploadSuccess or an error on the view.
 */
package com.fenvovio.im.g03_groupchat.g03_04_groupnameandaffiche.mvp;

import com.fenvovio.im.util.basemvp.IMBaseView;

public interface GroupEditInfoContants {
    interface Model{
        interface UploadCallBack {
            //true 成功
            void next(boolean state, String error);
        }

        void putGroupInfo(String content, String groupId, int updateType, int groupType, final UploadCallBack callBack);
    }
    interface View extends IMBaseView{
        /**
         * 上传成功
         */
        void uploadSuccess();
    }

    interface Presenter{
        void putGroupInfo(String content, String groupId, int updateType, int groupType);
    }

}
