/*
 * Sends the circle-member network requests and turns each reply into a call on one listener given
 * at construction. Every method follows the same path. The API call from the base model's
 * apiService passes through CommonTransformer and is subscribed with a BaseObserver. Its
 * OnBaseCallback then reports either success with code 0 or failure with the exception's code and
 * the exception itself. Only the member-list and follow-status replies are parsed into beans; the
 * other three ignore the reply body.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_05_circle_peple.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_05_circle_peple.bean.AttentionStatus;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_05_circle_peple.bean.CirclePeople;

import java.util.Map;

/**
 * 圈子成员
 */

public class CirclePeopleModel extends BaseModel {

    /**
     * Set once in the constructor and called without a null check, so a null listener would throw
     * as soon as any reply arrives.
     */
    private CirclePeopleModelListener circlePeopleModelListener;

    public CirclePeopleModel(CirclePeopleModelListener circlePeopleModelListener) {
        this.circlePeopleModelListener = circlePeopleModelListener;
    }

    /**
     * 获取圈子成员信息
     */
    public void circlePeople(Map<String, Object> mapParams) {
        // The map comes from the presenter and holds circleId for this call.
        apiService.circlePeople(mapParams).compose(new CommonTransformer<>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String json) {
                        // The reply JSON is parsed with GsonUtils into CirclePeople, and the
                        // exception argument is null on success.
                        CirclePeople circlePeople = GsonUtils.parserJsonToObject(json, CirclePeople.class);
                        circlePeopleModelListener.circlePeopleCallBack(0, circlePeople, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        // On failure the bean is null and the code is copied from the exception,
                        // so the listener gets both the code and the details in one call.
                        circlePeopleModelListener.circlePeopleCallBack(e.getCode(), null, e);
                    }
                }));
    }

    /**
     * 申请管理圈子
     */
    public void applyManage(Map<String, Object> mapParams) {
        apiService.applyManage(mapParams).compose(new CommonTransformer<>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String json) {
                        // The reply body is not read; success is signalled only by code 0.
                        circlePeopleModelListener.applyManageCallBack(0, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        circlePeopleModelListener.applyManageCallBack(e.getCode(), e);
                    }
                }));
    }

    /**
     * 转让圈子（圈主）
     */
    public void transferCircle(Map<String, Object> mapParams) {
        // The map is expected to carry circleId and toUserId.
        apiService.transferCircle(mapParams).compose(new CommonTransformer<>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String json) {
                        circlePeopleModelListener.transferCircleCallBack(0, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        circlePeopleModelListener.transferCircleCallBack(e.getCode(), e);
                    }
                }));
    }

    /**
     * 解除管理圈子（圈主）
     */
    public void relieveManage(Map<String, Object> mapParams) {
        // The map is expected to carry circleId and liftUserId.
        apiService.relieveManage(mapParams).compose(new CommonTransformer<>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String json) {
                        circlePeopleModelListener.relieveManageCallBack(0, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        circlePeopleModelListener.relieveManageCallBack(e.getCode(), e);
                    }
                }));
    }

    /**
     * 设置关注状态
     */
    public void setAttetionStatus(Map<String, Object> mapParams) {
        apiService.setAttetionStatus(mapParams).compose(new CommonTransformer<>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String json) {
                        // The parsed AttentionStatus carries the new follow state back through the
                        // listener.
                        AttentionStatus attentionStatus = GsonUtils.parserJsonToObject(json, AttentionStatus.class);
                        circlePeopleModelListener.setAttetionStatusCallBack(0, attentionStatus, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        circlePeopleModelListener.setAttetionStatusCallBack(e.getCode(), null, e);
                    }
                }));
    }

    /**
     * model层回调接口
     */
    interface CirclePeopleModelListener {

        /**
         * In each callback, success passes code 0 with a null exception, and failure passes the
         * exception's code with the exception. Bean arguments are null on failure.
         */
        void circlePeopleCallBack(int code, CirclePeople circlePeople, ApiException e);

        void applyManageCallBack(int code, ApiException e);

        void transferCircleCallBack(int code, ApiException e);

        void relieveManageCallBack(int code, ApiException e);

        void setAttetionStatusCallBack(int code, AttentionStatus attentionStatus, ApiException e);

    }

}
