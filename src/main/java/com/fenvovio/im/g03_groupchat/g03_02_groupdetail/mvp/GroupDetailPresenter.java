/*
 * Links the group detail view to GroupDetailModelImp, turning each model callback into a call on
 * the view. Each action that shows progress starts only if the view is still present, and its
 * callback checks again before hiding progress and passing on the result, because the view can be
 * gone by the time the request ends. Failures that carry a message are shown as a toast instead of
 * going to the view.
 */
package com.fenvovio.im.g03_groupchat.g03_02_groupdetail.mvp;

import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.im.g03_groupchat.g03_02_groupdetail.bean.GroupDetailBean;
import com.fenvovio.im.util.basemvp.IMBasePresenter;

import java.util.List;

public class GroupDetailPresenter extends IMBasePresenter<GroupDetailModelImp, GroupDetailActivityWrapper.GroupDetailView> {


    public GroupDetailPresenter (String myId, String type, String targetId) {
        super(myId, type, targetId);
    }

    /**
     * Unlike the other actions it shows no progress, and on failure it shows the toast even if the
     * view is gone.
     */
    public void getData (int groupType) {
        mModel.getGroupDetail(groupType, new GroupDetailModelImp.CallBack() {
            @Override
            public void next (boolean isSuccess, String message, GroupDetailBean bean) {
                if (isSuccess) {
                    if (mViewWRF == null || mViewWRF.get() == null) {
                        return;
                    }
                    mViewWRF.get().finishGroupInfo(bean);
                } else {
                    ToastUtil.showToast(message);
                }
            }
        });
    }


    public void addFriend (List<String> address) {
        if (mViewWRF != null && mViewWRF.get() != null) {
            mViewWRF.get().showProgress();
            mModel.addFriend(address, new GroupDetailModelImp.AddFriendCallBack() {
                @Override
                public void next (boolean isSuccess) {
                    if (mViewWRF == null || mViewWRF.get() == null) {
                        return;
                    }
                    mViewWRF.get().hideProgress();
                    mViewWRF.get().showAddFriendRes(isSuccess);
                }
            });
        }
    }

    /**
     * The type is passed straight into the model's "type" request field; this class does not check
     * its value.
     */
    public void dismissOrQuitTarget (int type) {
        if (mViewWRF != null && mViewWRF.get() != null) {
            mViewWRF.get().showProgress();
            mModel.dismissOrQuitTarget(type, new GroupDetailModelImp.DismissOrQuitCallBack() {
                @Override
                public void next (boolean isSuccess) {
                    if (mViewWRF == null || mViewWRF.get() == null) {
                        return;
                    }
                    mViewWRF.get().hideProgress();
                    mViewWRF.get().dismissOrQuitRes(isSuccess);
                }
            });
        }
    }

    /**
     * The model reports the new saved state, so status 0 comes back as 1 and gives
     * saveAddressSuccess(true), while any other status comes back as 0 and gives false.
     */
    public void setSaveToAddress (int status) {
        if (mViewWRF != null && mViewWRF.get() != null) {
            mViewWRF.get().showProgress();
            mModel.saveToAddress(status, new GroupDetailModelImp.SaveAndDelCallBack() {
                @Override
                public void next (boolean isSuccess, String message, int isSaveAdress) {
                    if (mViewWRF == null || mViewWRF.get() == null) {
                        return;
                    }
                    mViewWRF.get().hideProgress();
                    if (isSuccess) {
                        mViewWRF.get().saveAddressSuccess(isSaveAdress == 1);
                    } else {
                        // Shown only on failure, using the message the model gives for a failed
                        // save.
                        ToastUtil.showToast(message);
                    }
                }
            });
        }
    }


    /**
     * Creates the model this presenter sends its requests through, passing on the three ids it
     * receives.
     */
    @Override
    public GroupDetailModelImp creatModel (String myId, String type, String targetId) {
        return new GroupDetailModelImp(myId, type, targetId);
    }
}
