/*
 * Sends the two network requests for the circle member screen and reports each outcome to the
 * single listener given at construction. Each request passes through CommonTransformer and a
 * BaseObserver. On success the result string is parsed with GsonUtils and passed on with code 0
 * and a null exception. On failure the exception's code, null data and the exception itself are
 * passed instead, so callers tell the outcomes apart by code 0.
 */
package com.fenvovio.neighborhoodlife.a17_find_villager.a17_06_villager_people.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodlife.a17_find_villager.a17_06_villager_people.bean.AttentionStatus;
import com.fenvovio.neighborhoodlife.a17_find_villager.a17_06_villager_people.bean.CirclePeople;

import java.util.List;
import java.util.Map;

public class CirclePeopleModel extends BaseModel {

    /**
     * 引用 数据数据状态监听
     */
    private CirclePeopleModelListener circlePeopleModelListener;

    /**
     * Both request callbacks call this listener without a null check, so it must be non-null
     * before any response arrives.
     */
    public CirclePeopleModel(CirclePeopleModelListener listener) {
        this.circlePeopleModelListener = listener;
    }


    /**
     * 区圈人员列表
     */
    public void circlePeople(Map<String, Object> map) {

        apiService.getJoinFolksUsers(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        circlePeopleModelListener.circlePeopleCallBack(e.getCode(), null, e);
                    }

                    @Override
                    public void success(String result) {
                        // The result string is read as a JSON array of CirclePeople, and the
                        // presenter hands this list to the view unchanged.
                        List<CirclePeople> mList = GsonUtils.parserJsonToListObjects(result, CirclePeople.class);
                        circlePeopleModelListener.circlePeopleCallBack(0, mList, null);
                    }
                }));

    }


    /**
     * 关注/取消关注
     */
    public void setAttetionStatus(Map<String, Object> map) {
        apiService.setAttetionStatus(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        circlePeopleModelListener.setAttetionStatusCallBack(e.getCode(), null, e);
                    }

                    @Override
                    public void success(String result) {
                        // A single AttentionStatus object is parsed here, and the activity uses
                        // its status to redraw only the tapped row.
                        AttentionStatus mAttentionStatus = GsonUtils.parserJsonToObject(result, AttentionStatus.class);
                        circlePeopleModelListener.setAttetionStatusCallBack(0, mAttentionStatus, null);
                    }
                }));
    }


    /**
     * 数据监听器
     */
    interface CirclePeopleModelListener {

        void circlePeopleCallBack(int code, List<CirclePeople> mList, ApiException e);

        void setAttetionStatusCallBack(int code, AttentionStatus mAttentionStatus, ApiException e);

    }

}
