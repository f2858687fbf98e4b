/*
 * Drives the activity detail screen. Each public method shows progress on the view and then calls
 * a model: the activity model, or a group member model built with the same ids for the manager's
 * attention status. When the model answers, the method hides progress and hands the result to the
 * view. The view is held through a weak reference and is checked both before the request and again
 * in the callback, because the screen may be gone when the network answers. Nothing here stops a
 * second request from starting while one is still running.
 */
package com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_04_activity_detail.mvp;

import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.im.g03_groupchat.g03_03_groupmember.mvp.GroupMemberModel;
import com.fenvovio.im.util.basemvp.IMBasePresenter;
import com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_04_activity_detail.bean.ActivityInfoBean;

public class ActivityDetailPresenter extends IMBasePresenter<ActivityDetailModel, ActivityDetailView> {
    private GroupMemberModel memberModel;

    public ActivityDetailPresenter(String userId, String userToken, String groupChatId) {
        super(userId, userToken, groupChatId);
        // This model is used only by updateWithManagerStatus, and it gets the same user, token and
        // group chat ids.
        memberModel = new GroupMemberModel(userId, userToken, groupChatId);
    }

    @Override
    protected ActivityDetailModel creatModel(String userId, String userToken, String groupChatId) {
        return new ActivityDetailModel(userId, userToken, groupChatId);
    }

    public void createGroup() {
        // If the view is detached, this returns before showing progress, so no request is sent.
        if (mViewWRF == null || mViewWRF.get() == null) {
            return;
        }
        mViewWRF.get().showProgress();
        mModel.createGroup(new ActivityDetailModel.CreateGroupCallBack() {
            @Override
            public void next(boolean isSuccess, String message) {
                // Checked again because the view may be gone by the time the request finishes. In
                // that case progress is never hidden and the result is dropped.
                if (mViewWRF == null || mViewWRF.get() == null) {
                    return;
                }
                mViewWRF.get().hideProgress();
                if (isSuccess) {
                    mViewWRF.get().finishCreateGroup();
                } else {
                    // A failure is shown only as a toast; the view gets no failure callback.
                    ToastUtil.showToast(message);
                }
            }
        });

    }

    public void deleteActivity() {
        if (mViewWRF == null || mViewWRF.get() == null) {
            return;
        }
        mViewWRF.get().showProgress();
        mModel.deleteActivity(new ActivityDetailModel.DeleteActivityCallBack() {
            @Override
            public void next(boolean isSuccess, String message) {
                if (mViewWRF == null || mViewWRF.get() == null) {
                    return;
                }
                mViewWRF.get().hideProgress();
                mViewWRF.get().showDeleteStatus(isSuccess, message);
            }
        });
    }

    //获取数据信息
    public void getData() {
        if (mViewWRF == null || mViewWRF.get() == null) {
            return;
        }
        mViewWRF.get().showProgress();
        mModel.getActivityInfo(new ActivityDetailModel.ActivityInfoCallBack() {
            @Override
            public void next(boolean isSuccess, String message, ActivityInfoBean bean, int code) {
                if (mViewWRF == null || mViewWRF.get() == null) {
                    return;
                }
                mViewWRF.get().hideProgress();
                if (isSuccess) {
                    mViewWRF.get().finishInfo(bean);
                } else {
                    // Server code 1005 goes to finishInfoError, which lets the view handle that
                    // case apart from all other failures, which go to error.
                    if (code == 1005) {
                        mViewWRF.get().finishInfoError(message);
                    } else {
                        mViewWRF.get().error(message);
                    }
                }

            }
        });

    }

    public void joinActivity(int operateType) {
        if (mViewWRF == null || mViewWRF.get() == null) {
            return;
        }
        mViewWRF.get().showProgress();
        mModel.joinActivity(operateType, new ActivityDetailModel.JoinActivityCallBack() {
            @Override
            public void next(boolean isSuccess, String message, int operateType) {
                if (mViewWRF == null || mViewWRF.get() == null) {
                    return;
                }
                mViewWRF.get().hideProgress();
                // operateType here is the swapped value the model sent to the server, or -1 on
                // failure, not the value passed to joinActivity.
                mViewWRF.get().showJoinStatus(isSuccess, message, operateType);
            }
        });

    }

    public void updateWithManagerStatus(String managerId) {
        if (mViewWRF == null || mViewWRF.get() == null) {
            return;
        }
        mViewWRF.get().showProgress();
        // managerId is passed on as the target user, and the member model reports the resulting
        // status back.
        memberModel.updateAttentionStatus(managerId, new GroupMemberModel.UpdateAttentionStatusCallBack() {
            @Override
            public void next(boolean isSuccess, String message, int status) {
                if (mViewWRF == null || mViewWRF.get() == null) {
                    return;
                }
                mViewWRF.get().hideProgress();
                mViewWRF.get().showWithManagerStatus(isSuccess, message, status);
            }
        });
    }
}
