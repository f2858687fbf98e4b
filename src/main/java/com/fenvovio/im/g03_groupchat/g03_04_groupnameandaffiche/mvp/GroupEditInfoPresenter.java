/*
 * Runs a group name or notice update for the view: it shows progress, hands the request to the
 * model, then hides progress and reports success or the error message.
 */
package com.fenvovio.im.g03_groupchat.g03_04_groupnameandaffiche.mvp;

import com.fenvovio.im.util.basemvp.IMBasePresenter;

public class GroupEditInfoPresenter extends IMBasePresenter<GroupEditInfoModel, GroupEditInfoContants.View>
        implements GroupEditInfoContants.Presenter {

    public GroupEditInfoPresenter(String journal, String groupId, String token) {
        super(journal, groupId, token);
    }

    @Override
    protected GroupEditInfoModel creatModel(String journal, String groupId, String token) {
        return new GroupEditInfoModel(journal, groupId, token);
    }

    @Override
    public void putGroupInfo(String content, String groupId, int updateType, int groupType) {
        // Without a live view nothing is sent, since no one could see the result.
        if (mViewWRF == null || mViewWRF.get() == null) {
            return;
        }
        mViewWRF.get().showProgress();
        mModel.putGroupInfo(content, groupId, updateType, groupType, new GroupEditInfoContants.Model.UploadCallBack() {
            @Override
            public void next(boolean state, String error) {
                // Checked again because the view can be gone by the time the reply arrives; in
                // that case the reply is dropped.
                if (mViewWRF == null || mViewWRF.get() == null) {
                    return;
                }
                mViewWRF.get().hideProgress();
                if (state) {
                    mViewWRF.get().uploadSuccess();
                } else {
                    mViewWRF.get().error(error);
                }
            }
        });
    }
}
