/*
 * Sends the census-ratio and work-category requests through the inherited apiService and reports
 * each outcome to the single listener given at construction. Each request passes through
 * CommonTransformer and is subscribed with a BaseObserver, whose callback receives the reply as a
 * JSON string. On success the JSON is parsed into a HomeConnectBean or a list of FirstHomeBean and
 * forwarded with result code 0 and a null error. On failure the ApiException's code is forwarded
 * with the exception and a null result, so the listener treats 0 as the success marker.
 */
package com.fenvovio.neighborhoodlife.a15_estate_connection.a15_01_connection_home.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodlife.a15_estate_connection.a15_01_connection_home.bean.FirstHomeBean;
import com.fenvovio.neighborhoodlife.a15_estate_connection.a15_01_connection_home.bean.HomeConnectBean;

import java.util.List;
import java.util.Map;

public class HomeConnectionModel extends BaseModel {
    /**
     * Receives every result and is called without a null check, so it must be non-null.
     */
    private HomeConnectionModelListener homeConnectionModelListener;

    public HomeConnectionModel(HomeConnectionModelListener homeConnectionModelListener) {
        this.homeConnectionModelListener = homeConnectionModelListener;
    }

    /**
     * 获取统计占比
     *
     * @param params
     */
    public void getCensusRatio(Map<String, Object> params) {
        apiService.getCensusRatio(params).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void success(String resultJson) {
                HomeConnectBean homeConnectBean = GsonUtils.parserJsonToObject(resultJson, HomeConnectBean.class);
                // 0 tells the listener this is the success branch; it branches on this code rather
                // than on a null result.
                homeConnectionModelListener.getCensusRatioCallBack(0, homeConnectBean, null);
            }

            @Override
            public void error(ApiException error) {
                homeConnectionModelListener.getCensusRatioCallBack(error.getCode(), null, error);
            }
        }));
    }

    /**
     * 获取服务品类
     *
     * @param params
     */
    public void getWorkCategory(Map<String, Object> params) {
        apiService.getWorkCategory(params).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void success(String resultJson) {
                // The reply is parsed as a JSON array of FirstHomeBean rather than as a single
                // object.
                List<FirstHomeBean> homeFirstBean = GsonUtils.parserJsonToListObjects(resultJson, FirstHomeBean.class);
                homeConnectionModelListener.getWorkCategoryCallBack(0, homeFirstBean, null);

            }

            @Override
            public void error(ApiException error) {
                homeConnectionModelListener.getWorkCategoryCallBack(error.getCode(), null, error);
            }
        }));
    }

    /**
     * Package-private, so only classes in this package, such as HomeConnectionPresenter, can
     * implement it.
     */
    interface HomeConnectionModelListener {
        void getCensusRatioCallBack(int resultCode, HomeConnectBean homeConnectBean, ApiException error);

        void getWorkCategoryCallBack(int resultCode, List<FirstHomeBean> homeFirstBean, ApiException error);
    }
}
