/*
 * Sends the neighbor-circle requests through the apiService inherited from BaseModel. Each request
 * is built as a map of form fields, passed through CommonTransformer and observed by a
 * BaseObserver. Failures reach the callback as false with the exception's message and code, and
 * null data where the callback has data. Successes reach it as true with an empty message and code
 * 0.
 */
package com.fenvovio.neighborhoodlife.a16_hot_chat.a16_02_neighbor_circle.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodlife.a16_hot_chat.a16_02_neighbor_circle.bean.NeighborCircleBean;
import com.fenvovio.neighborhoodlife.a16_hot_chat.a16_02_neighbor_circle.bean.NeighborTopicBean;

import java.util.HashMap;
import java.util.Map;

public class NeighborCircleModel extends BaseModel implements NeighborCircleContract.NeighborCircleModle {
    @Override
    public void changeInterestGroup(String circleId, int meGroupId, int meGroupDesc, final ChangeInterestGroupCall call) {
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", circleId);
        params.put("executeType", meGroupId);
        params.put("groupType", meGroupDesc);
        // idType is sent as 0 on every call and is not taken from the caller.
        params.put("idType", 0);
        apiService.changeInterestGroup(params).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void error(ApiException e) {
                call.next(false, e.getMessage(), e.getCode());
            }
            @Override
            public void success(String result) {
                call.next(true, "", 0);
            }
        }));
    }

    @Override
    public void getCircleList(String circleId, int page, final NeighborCircleContract.NeighborCircleModle.CircleListCall call) {
        Map<String, Object> params = new HashMap<>();
        params.put("circleId", circleId);
        params.put("page", page);
        apiService.getNewCircleTopicList(params).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void error(ApiException e) {
                call.next(false, e.getMessage(), e.getCode(), null);
            }
            @Override
            public void success(String result) {
                // The JSON string is parsed into a NeighborTopicBean, and the result goes on to
                // the presenter unchecked.
                NeighborTopicBean data = GsonUtils.parserJsonToObject(result, NeighborTopicBean.class);
                call.next(true, "", 0, data);
            }
        }));
    }

    @Override
    public void getPeopleInfo(String circleId, final NeighborCircleContract.NeighborCircleModle.PeopleInfoCall call) {
        Map<String, Object> params = new HashMap<>();
        params.put("circleId", circleId);
        apiService.getNewCircleInfoBase(params).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void error(ApiException e) {
                call.next(false, e.getMessage(), e.getCode(), null);
            }
            @Override
            public void success(String result) {
                // Parsed the same way into a NeighborCircleBean and passed on unchecked.
                NeighborCircleBean data = GsonUtils.parserJsonToObject(result, NeighborCircleBean.class);
                call.next(true, "", 0, data);
            }
        }));
    }
}
