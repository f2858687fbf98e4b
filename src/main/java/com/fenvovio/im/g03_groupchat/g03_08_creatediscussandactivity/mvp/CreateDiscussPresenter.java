/*
 * Passes the create form's input from the view to CreateDiscussModel. Progress is shown before
 * each call, and when the model calls back the progress is hidden and the result is shown on the
 * view. Each callback reads the view again through mViewWRF and drops the result if the view is
 * gone.
 */
package com.fenvovio.im.g03_groupchat.g03_08_creatediscussandactivity.mvp;

import com.fenvovio.im.g03_groupchat.g03_08_creatediscussandactivity.bean.IntroduceBean;
import com.fenvovio.im.util.basemvp.IMBasePresenter;

/**
 * 新建活动/新建讨论 Presenter
 *
 */
@Deprecated
public class CreateDiscussPresenter extends IMBasePresenter<CreateDiscussModel, CreateDIscussView> {

    public CreateDiscussPresenter(String userId, String token, String targetId) {
        super(userId, token, targetId);
    }

    public void createActivity(String actTitleimge, String actTitle, String actTimeStart, String actTimeEnd, String actPlace, String remindTime, IntroduceBean activityInfo) {

        // The view is read through a weak reference. If the view has already been collected, get()
        // returns null and this line throws; the callback skips a detached or collected view.
        mViewWRF.get().showProgress();

        mModel.createActivity(actTitleimge, actTitle, actTimeStart, actTimeEnd, actPlace, remindTime, activityInfo, new CreateDiscussModel.CreateCallBack() {
            @Override
            public void next(boolean isSuccess, String msg) {
                CreateDIscussView view = mViewWRF == null ? null : mViewWRF.get();
                if (view == null) {
                    return;
                }
                view.hideProgress();
                view.showCreateRes(isSuccess, msg);
            }
        });
    }

    /**
     * Only the content of activityInfo is used here, so any pictures it holds are not sent with a
     * discussion.
     */
    public void createDiscuss(String talkTitle, String endTime, String remindTime, IntroduceBean activityInfo) {

        mViewWRF.get().showProgress();

        mModel.createDiscuss(talkTitle, endTime, remindTime, activityInfo.getContent(), new CreateDiscussModel.CreateCallBack() {
            @Override
            public void next(boolean isSuccess, String msg) {

                CreateDIscussView view = mViewWRF == null ? null : mViewWRF.get();
                if (view == null) {
                    return;
                }
                view.hideProgress();
                view.showCreateRes(isSuccess, msg);
            }
        });
    }

    /**
     * Builds the model from the same user id, token and target id the presenter was given.
     */
    @Override
    public CreateDiscussModel creatModel(String userId, String token, String targetId) {
        return new CreateDiscussModel(userId, token, targetId);
    }

}
