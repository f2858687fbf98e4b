/*
 * Requests the second-level category list for a set of query parameters and reports the outcome to
 * one listener given at construction. The apiService call goes through CommonTransformer and a
 * BaseObserver, whose success callback receives the response as a JSON string. Success reports
 * code 0 with the parsed list and a null exception; failure reports the exception's code, a null
 * list and the exception.
 */
package com.fenvovio.idleshare.c02_city_share.c02_04_life_details.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.idleshare.c02_city_share.c02_04_life_details.bean.LikeCategoryBean;

import java.util.List;
import java.util.Map;

public class LifeDetailsModel extends BaseModel {
    private LifeDetailsModelListener lifeDetailsModelListener;


    interface LifeDetailsModelListener {
        void getLikeLifeTwoCallBack(int code, List<LikeCategoryBean> likeCategoryBean, ApiException exception);

    }

    public LifeDetailsModel(LifeDetailsModelListener lifeDetailsModelListener) {
        this.lifeDetailsModelListener = lifeDetailsModelListener;
    }

    /**
     * 生活二级界列表
     */
    public void getLikeLifeTwo(Map<String, Object> params) {
        apiService.getLikeLifeTwo(params).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void success(String s) {
                // Parses the JSON text as an array, and each element becomes one LikeCategoryBean.
                List<LikeCategoryBean> likeCategoryBeans = GsonUtils.parserJsonToListObjects(s, LikeCategoryBean.class);
                lifeDetailsModelListener.getLikeLifeTwoCallBack(0, likeCategoryBeans, null);
            }

            @Override
            public void error(ApiException e) {
                // The exception itself is passed along too, because the presenter reads the code
                // and message from it rather than from the first argument.
                lifeDetailsModelListener.getLikeLifeTwoCallBack(e.getCode(), null, e);
            }
        }));
    }

}
