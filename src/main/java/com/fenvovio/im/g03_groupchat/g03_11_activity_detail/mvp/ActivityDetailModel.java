/*
 * Sends requests for one activity through BaseModel.apiService, using the parameter table
 * inherited from IMBaseModel. The constructor stores the target id under actId, so every request
 * built from table carries it; joinActivity also adds actStatus, which stays in the table for
 * later calls on the same model. Each request runs on an io thread and reports on the Android main
 * thread through a small callback interface that folds success, message and status into one next
 * call.
 */
package com.fenvovio.im.g03_groupchat.g03_11_activity_detail.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.ResponseResult;
import com.fenvovio.im.g03_groupchat.g03_11_activity_detail.bean.ActivityInfoBean;
import com.fenvovio.im.util.basemvp.IMBaseModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

@Deprecated
class ActivityDetailModel extends IMBaseModel {

    protected ActivityDetailModel(String token, String userId, String targetId) {
        super(token, userId, targetId);
        table.put("actId", targetId);
    }

    public void getActivityInfo(final ActivityInfoCallBack back) {
    }

    // 申请加入活动
    public void joinActivity(final int activityStatus, final JoinActivityCallBack callBack) {
        // Written into the shared table, so a later deleteActivity on this model also sends the
        // last actStatus.
        table.put("actStatus", activityStatus);
        BaseModel.apiService.joinActivity(table)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResponseResult value) {
                        callBack.next(value.isRequestSuccess(), value.getRetMsg(), activityStatus);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors report -1 in place of the requested status, with the exception's
                        // message as the text.
                        callBack.next(false, e.getMessage(), -1);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void deleteActivity(final DeleteActivityCallBack callBack) {
        BaseModel.apiService.delActivity(table)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResponseResult value) {
                        callBack.next(value.isRequestSuccess());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error reaches the callback as plain false, the same as a response
                        // that did not succeed.
                        callBack.next(false);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    interface ActivityInfoCallBack {
        void next(boolean state, String message, ActivityInfoBean.DataBean data);
    }

    interface JoinActivityCallBack {
        void next(boolean state, String message, int status);
    }

    interface DeleteActivityCallBack {
        void next(boolean state);
    }

}
