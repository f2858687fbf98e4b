/*
 * Fetches the list from apiService with the given parameter map, passes the response through
 * CommonTransformer and BaseObserver, and hands the outcome to the listener given to the
 * constructor. On success the listener gets code 0 and the parsed beans. On failure it gets the
 * exception's code, a null list and the exception itself, so callers tell the two cases apart by
 * the code.
 */
package com.fenvovio.idleshare.c02_city_share.c02_07_life_more.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.idleshare.c02_city_share.c02_07_life_more.bean.LifeMoreBean;

import java.util.List;
import java.util.Map;

/**
 * 爱生活model层
 */
public class LifeMoreModel extends BaseModel {

    interface LifeMoreModelListener {
        /**
         * 爱生活列表回调
         */
        void getLikeLifeOneCallBack(int code, List<LifeMoreBean> data, ApiException apiException);
    }

    /**
     * Set once in the constructor and used for every callback, so it must not be null when a
     * request completes.
     */
    private LifeMoreModelListener lifeMoreModelListener;

    public LifeMoreModel(LifeMoreModelListener lifeMoreModelListener) {
        this.lifeMoreModelListener = lifeMoreModelListener;
    }

    /**
     * 获取爱生活列表
     */
    public void getLikeLifeOne(Map<String, Object> maps) {
        apiService.getLikeLifeOne(maps)
                .compose(new CommonTransformer<>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String model) {
                        // The success payload arrives as a JSON string and is parsed here into a
                        // list of LifeMoreBean.
                        List<LifeMoreBean> lifeMoreBeans = GsonUtils.parserJsonToListObjects(model, LifeMoreBean.class);
                        lifeMoreModelListener.getLikeLifeOneCallBack(0, lifeMoreBeans, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        lifeMoreModelListener.getLikeLifeOneCallBack(e.getCode(), null, e);
                    }
                }));
    }
}
