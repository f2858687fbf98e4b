/*
 * Connects the create-activity view to CreateActivityModel. Each request shows progress and calls
 * the model; on reply it hides progress and hands the view either the result or the error message.
 * Each step first checks that a view is still attached, so a request made with no view does
 * nothing and a reply arriving after detach is dropped.
 */
package com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_09_create_activity.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.util.DateFormatUtil;
import com.fenvovio.im.g03_groupchat.g03_08_creatediscussandactivity.bean.IntroduceBean;
import com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_09_create_activity.bean.TemplateActivityDetailBean;

public class CreateActivityPresenter extends BasePresenter<CreateActivityContract.ICreateActivityView> implements CreateActivityContract.ICreateActivityPresenter {
    private CreateActivityModel model = new CreateActivityModel();
    @Override
    public void getDefaultTypeActivity(String templeteId) {
        if(getIView() == null) return;
        getIView().showProgress();
        model.getDefaultTypeActivity(templeteId, new CreateActivityModel.DefaultActivityCallBack() {
            @Override
            public void next(boolean success, String message, TemplateActivityDetailBean bean) {
                if(getIView() == null) return;
                getIView().hideProgress();
                if(success){
                    getIView().finishDefaultTypeActivity(bean);
                }else {
                    getIView().showError(message);
                }
            }
        });
    }

    @Override
    public void upload(String mPicPath, String mTitle, String startTime, String endTime, String loc, double lat, double lng, IntroduceBean bean) {
        if(getIView() == null) return;
        getIView().showProgress();
        // Start and end times are converted with DateFormatUtil.getTimeStamp before reaching the
        // model, which sends them as beginTime and endTime.
        model.upload(mPicPath,mTitle, DateFormatUtil.getTimeStamp(startTime),DateFormatUtil.getTimeStamp(endTime),
                loc, lat, lng, bean, new CreateActivityModel.UploadActivityCallBack() {
                    @Override
                    public void next(boolean success,String message,String groupId,String pic) {
                        if(getIView() == null) return;
                        getIView().hideProgress();
                        // groupId and pic come from the publish reply. On failure the message is
                        // either the server's error text or 上传失败 when building the request threw.
                        if(success){
                            getIView().finishUploadActivity(groupId,pic);
                        }else {
                            getIView().showError(message);
                        }
                    }
                });
    }


}
