/*
 * Sends the two network requests for the neighbour-people screen and reports each outcome to the
 * listener given at construction. Each call passes a parameter map to the inherited apiService and
 * runs the result through CommonTransformer. It then subscribes a BaseObserver whose callback
 * either parses the JSON result string with GsonUtils or receives an ApiException. Success is
 * reported with code 0 and the parsed data. Failure is reported with the exception's code, null
 * data and the exception itself.
 */
package com.fenvovio.neighborhoodlife.a16_hot_chat.a16_03_neighbor_people_list.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodlife.a16_hot_chat.a16_03_neighbor_people_list.bean.AttentionStatus;
import com.fenvovio.neighborhoodlife.a17_find_villager.a17_06_villager_people.bean.CirclePeople;

import java.util.List;
import java.util.Map;

public class CirclePeopleModel extends BaseModel {

    /**
     * Receives every result; in this package the presenter passes itself here.
     */
    private CirclePeopleModelListener circlePeopleModelListener;

    public CirclePeopleModel(CirclePeopleModelListener circlePeopleModelListener) {
        this.circlePeopleModelListener = circlePeopleModelListener;
    }

    /**
     * Expects a map holding circleId, and the result string is parsed as a JSON array of
     * CirclePeople.
     */
    public void circlePeople(Map<String, Object> params) {
        apiService.getActiveUsers(params)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String result) {
                        List<CirclePeople> list = GsonUtils.parserJsonToListObjects(result, CirclePeople.class);
                        circlePeopleModelListener.circlePeopleCallBack(0, list, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        circlePeopleModelListener.circlePeopleCallBack(e.getCode(), null, e);
                    }
                }));
    }

    /**
     * Expects a map holding neighbourId, and the result string is parsed as a single
     * AttentionStatus object.
     */
    public void setAttetionStatus(Map<String, Object> params) {
        apiService.setAttetionStatus(params)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String result) {
                        AttentionStatus attentionStatus = GsonUtils.parserJsonToObject(result, AttentionStatus.class);
                        circlePeopleModelListener.setAttetionStatusCallBack(0, attentionStatus, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        circlePeopleModelListener.setAttetionStatusCallBack(e.getCode(), null, e);
                    }
                }));
    }


    /**
     * Package-private, so only classes in this mvp package can implement it. Code 0 marks success;
     * any other code comes with a non-null exception.
     */
    interface CirclePeopleModelListener {
        /**
         * 活跃用户列表回调
         *
         * @param code
         * @param list
         * @param e
         */
        void circlePeopleCallBack(int code, List<CirclePeople> list, ApiException e);

        void setAttetionStatusCallBack(int code, AttentionStatus attentionStatus, ApiException e);
    }

}
