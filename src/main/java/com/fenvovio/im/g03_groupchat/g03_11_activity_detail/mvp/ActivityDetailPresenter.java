/*
 * Drives the activity detail screen: each public method shows progress, starts one request, and in
 * its callback hides progress and hands the outcome to an ActivityDetailView method. Activity
 * info, joining and deletion go through the ActivityDetailModel made in creatModel, while
 * follow-state updates go through a GroupMemberModel built in the constructor from the same token,
 * user and target ids. The view is reached through mViewWRF, and every callback returns early once
 * that reference or its view is gone.
 */
package com.fenvovio.im.g03_groupchat.g03_11_activity_detail.mvp;

import android.util.Log;

import com.fenvovio.im.g03_groupchat.g03_03_groupmember.mvp.GroupMemberModel;
import com.fenvovio.im.g03_groupchat.g03_11_activity_detail.bean.ActivityInfoBean;
import com.fenvovio.im.util.basemvp.IMBasePresenter;

@Deprecated
public class ActivityDetailPresenter extends IMBasePresenter<ActivityDetailModel, ActivityDetailView> {

    private String token, userId, targetId;
    private GroupMemberModel memberModel;

    public ActivityDetailPresenter(String token, String userId, String targetId) {
        super(token, userId, targetId);
        this.token = token;
        this.userId = userId;
        this.targetId = targetId;
        // Separate model used only for the two follow-state calls; activity requests go through
        // mModel.
        memberModel = new GroupMemberModel(token, userId, targetId);
    }

    @Override
    protected ActivityDetailModel creatModel(String token, String userId, String targetId) {
        return new ActivityDetailModel(token, userId, targetId);
    }

    public void getData() {
        // Every method calls mViewWRF.get() without a null check before its request; the
        // callbacks skip a view that has been detached or collected.
        mViewWRF.get().showProgress();
        mModel.getActivityInfo(new ActivityDetailModel.ActivityInfoCallBack() {
            @Override
            public void next(boolean state, String message, ActivityInfoBean.DataBean data) {
                if (mViewWRF == null || mViewWRF.get() == null) return;
                mViewWRF.get().hideProgress();
                if (state) {
                    mViewWRF.get().finishInfo(data);
                }else{
                    mViewWRF.get().error(message);
                }
            }
        });
    }

    /**
     * activityStatus reaches the model as actStatus and comes back as the status passed to
     * showJoinStatus, or -1 on an error.
     */
    public void joinActivity(int activityStatus) {
        mViewWRF.get().showProgress();
        mModel.joinActivity(activityStatus, new ActivityDetailModel.JoinActivityCallBack() {
            @Override
            public void next(boolean state, String message, int status) {
                // Reads the view once into a local so the null check and both calls below use the
                // same instance.
                ActivityDetailView view = mViewWRF == null ? null : mViewWRF.get();
                if (view == null) {
                    return;
                }
                view.hideProgress();
                view.showJoinStatus(state, message, status);
            }
        });
    }

    public void updateAttentionStatus(String neighborId) {
        mViewWRF.get().showProgress();
        memberModel.updateAttentionStatus(neighborId, new GroupMemberModel.UpdateAttentionStatusCallBack() {
            @Override
            public void next(boolean state, String message, int status) {
                if (mViewWRF == null || mViewWRF.get() == null) return;
                mViewWRF.get().hideProgress();
                mViewWRF.get().showUpdateAttentionStatus(state, message, status);
            }
        });
    }

    public void updateWithManagerStatus(String activityId) {
        mViewWRF.get().showProgress();
        // Uses the same follow-update call as updateAttentionStatus with the id passed in; only
        // the view method that receives the result differs.
        memberModel.updateAttentionStatus(activityId, new GroupMemberModel.UpdateAttentionStatusCallBack() {
            @Override
            public void next(boolean state, String message, int status) {
                if (mViewWRF == null || mViewWRF.get() == null) return;
                mViewWRF.get().hideProgress();
                Log.d("----------", "next: "+status);
                mViewWRF.get().showWithManagerStatus(state,message,status);
            }
        });
    }

    public void deleteActivity(){
        mViewWRF.get().showProgress();
        mModel.deleteActivity(new ActivityDetailModel.DeleteActivityCallBack() {
            @Override
            public void next(boolean state) {
                if (mViewWRF == null || mViewWRF.get() == null) return;
                mViewWRF.get().hideProgress();
                mViewWRF.get().showDeleteStatus(state);
            }
        });
    }
}
