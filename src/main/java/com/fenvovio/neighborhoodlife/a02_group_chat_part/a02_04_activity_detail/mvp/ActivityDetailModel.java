/*
 * Sends the activity detail requests (create group, delete, fetch detail, join or leave) through
 * the shared API service and reports each result through a small callback interface. Every request
 * sends the same parameter table, inherited from the base model and filled in the constructor with
 * the activity id under two keys. On success the callback gets an empty message; on failure it
 * gets the exception's message.
 */
package com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_04_activity_detail.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.im.util.basemvp.IMBaseModel;
import com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_04_activity_detail.bean.ActivityInfoBean;

class ActivityDetailModel extends IMBaseModel {
    protected ActivityDetailModel(String userId, String userToken, String groupChatId) {
        super(userId, userToken, groupChatId);
        // The group chat id is used as the activity id and stored under both actId and activityId,
        // and every request below sends both keys.
        table.put("actId", groupChatId);
        table.put("activityId", groupChatId);
    }

    public void createGroup(final CreateGroupCallBack callBack) {
        BaseModel.apiService.createGroup(table).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void error(ApiException e) {
                callBack.next(false, e.message);
            }

            @Override
            public void success(String result) {
                callBack.next(true, "");
            }
        }));
    }

    public void deleteActivity(final DeleteActivityCallBack callBack) {
        BaseModel.apiService.delActivity(table).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void error(ApiException e) {
                callBack.next(false, e.getMessage());
            }

            @Override
            public void success(String result) {
                callBack.next(true, "");
            }
        }));
    }

    public void getActivityInfo(final ActivityInfoCallBack callBack) {
        BaseModel.apiService.getActivityDetailInfo(table).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void error(ApiException e) {
                callBack.next(false, e.getMessage(), null, e.getCode());
            }

            @Override
            public void success(String result) {
                // Parses the raw JSON result into ActivityInfoBean. The code argument is 0 on
                // success and the server's code from ApiException on failure.
                callBack.next(true, "", GsonUtils.parserJsonToObject(result, ActivityInfoBean.class), 0);
            }
        }));
    }

    public void joinActivity(final int operateType, final JoinActivityCallBack callBack) {
        // Swaps 0 and 1 before sending, and passes any other value through unchanged. For example,
        // operateType 0 is sent as 1, and a success reports 1 back.
        int operateTypeTemp = operateType;
        if (operateType == 0) {
            operateTypeTemp = 1;
        }
        if (operateType == 1) {
            operateTypeTemp = 0;
        }
        final int finalOperateType = operateTypeTemp;
        // Written into the shared table, so the value stays there for any later request this model
        // sends.
        table.put("operateType", operateTypeTemp);
        BaseModel.apiService.joinActivity(table).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void error(ApiException e) {
                // -1 marks a failure in place of an operate type.
                callBack.next(false, e.getMessage(), -1);
            }

            @Override
            public void success(String result) {
                callBack.next(true, "", finalOperateType);
            }
        }));
    }

    interface ActivityInfoCallBack {
        void next(boolean isSuccess, String message, ActivityInfoBean bean, int code);
    }

    interface CreateGroupCallBack {
        void next(boolean isSuccess, String message);
    }

    interface DeleteActivityCallBack {
        void next(boolean isSuccess, String message);
    }

    interface JoinActivityCallBack {
        void next(boolean isSuccess, String message, int operateType);
    }

}
