/*
 * Sends the cooperation detail, delete and follow-status requests through the inherited
 * apiService, each passed through CommonTransformer and a BaseObserver. Each method puts its
 * argument into the shared table map, subscribes, and reports through its own one-method callback
 * interface with a success flag and a message. Where the call returns data, the success string is
 * parsed with GsonUtils into CooperateDetailBean or AttentionStatusBean.
 */
package com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_05_cooperation_detail.mvp;

import android.util.Log;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.im.g03_groupchat.g03_02_groupdetail.bean.AttentionStatusBean;
import com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_05_cooperation_detail.bean.CooperateDetailBean;

import java.util.HashMap;

public class CooperationDetailModel extends BaseModel {

    /**
     * One map serves as the request body for every call and is never cleared. After getDetail and
     * then updateStatus, for example, it holds both cooperateId and neighbourId.
     */
    HashMap<String, Object> table = new HashMap<>();


    public void delete(String cooperateId, final DelCallBack callBack) {
        table.put("cooperateId", cooperateId);
        apiService.delCooperate(table)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String m) {
                        callBack.next(true, "");
                    }

                    @Override
                    public void error(ApiException ex) {
                        callBack.next(false, ex.getMessage());
                    }
                }));
    }

    public void getDetail(String cooperateId, final CooperateDetailCallBack callBack) {
        table.put("cooperateId", cooperateId);
        apiService.getCooperateDetail(table)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String m) {
                        Log.d("=====","success: " + m );
                        // Code 0 marks success; the presenter reads the code only on failure.
                        callBack.next(true, "", GsonUtils.parserJsonToObject(m, CooperateDetailBean.class), 0);
                    }

                    @Override
                    public void error(ApiException ex) {
                        // The ApiException code is passed on so the presenter can tell a 1005
                        // failure apart from the rest.
                        callBack.next(false, ex.getMessage(), null, ex.getCode());
                    }
                }));
    }

    public void updateStatus(String to, final UpdateStatusCallBack callBack) {
        table.put("neighbourId", to);
        apiService.setAttetionStatus(table)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String m) {
                        AttentionStatusBean bean = GsonUtils.parserJsonToObject(m, AttentionStatusBean.class);
                        // The new follow status comes from the parsed response, not from the value
                        // sent.
                        callBack.next(true, "", bean.getAttentionStatus());
                    }

                    @Override
                    public void error(ApiException ex) {
                        // On failure -1 goes out as the status, and the presenter ignores it.
                        callBack.next(false, ex.getMessage(), -1);
                    }
                }));
    }

    public interface CooperateDetailCallBack {
        void next(boolean success, String des, CooperateDetailBean bean, int code);
    }

    public interface UpdateStatusCallBack {
        void next(boolean success, String des, int newStatus);
    }

    public interface DelCallBack {
        void next(boolean success, String des);
    }
}
