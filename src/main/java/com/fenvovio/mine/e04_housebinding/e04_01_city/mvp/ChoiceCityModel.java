/*
 * Fetches city data over the network and hands each outcome to one listener. Each public method
 * sends its parameter map to the matching apiService call, passes the stream through
 * CommonTransformer and subscribes a BaseObserver. On success the JSON string is parsed into
 * CityBean objects, and the listener gets code 0, the data and a null exception. On error it gets
 * the exception's code, null data and the exception itself. The listener, set once in the
 * constructor, is where every result goes, so receivers tell the two outcomes apart by the code.
 */
package com.fenvovio.mine.e04_housebinding.e04_01_city.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.mine.e04_housebinding.e04_01_city.bean.CityBean;

import java.util.List;
import java.util.Map;

/**
 * <p>功  能: 选择城市的Model   </p>
 */


public class ChoiceCityModel extends BaseModel {


    /**
     * 回调接口对象
     */
    private ChoiceCityModelListener choiceCityModelListener;

    /**
     * 构造器
     *
     * @param choiceCityModelListener 回调
     */
    public ChoiceCityModel(ChoiceCityModelListener choiceCityModelListener) {
        // Every response callback below calls this listener without a null check, so it must be
        // non-null.
        this.choiceCityModelListener = choiceCityModelListener;
    }

    /**
     * 获取热门城市
     *
     * @param map 请求参数集合
     */
    public void getCityHotListModel(Map<String, Object> map) {

        // The map goes to the request unchanged; the presenter sends it empty for this call.
        apiService.getHotCity(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String data) {
                        // A list payload is parsed element by element into CityBean, and code 0
                        // tells the receiver this is the success path.
                        List<CityBean> cityBeans = GsonUtils.parserJsonToListObjects(data, CityBean.class);
                        choiceCityModelListener.cityHotList(0, cityBeans, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        // On failure the data is null, so the receiver must read the exception,
                        // not the list.
                        choiceCityModelListener.cityHotList(e.getCode(), null, e);
                    }

                }));
    }

    /**
     * 获取城市数据
     *
     * @param map 请求参数集合
     */
    public void getCityListModel(Map<String, Object> map) {

        // Same flow as the hot-city request, but for the full city list.
        apiService.getListCity(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String data) {
                        List<CityBean> cityBeans = GsonUtils.parserJsonToListObjects(data, CityBean.class);
                        choiceCityModelListener.cityList(0, cityBeans, null);

                    }

                    @Override
                    public void error(ApiException e) {
                        choiceCityModelListener.cityList(e.getCode(), null, e);
                    }
                }));
    }

    /**
     * 获取定位城市名称
     *
     * @param map 请求参数集合
     */
    public void getCityLocationModel(Map<String, Object> map) {
        // Unlike the other three calls, the payload here is a single object, parsed into one
        // CityBean.
        apiService.getLocationCity(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String data) {
                        CityBean cityBean = GsonUtils.parserJsonToObject(data, CityBean.class);
                        choiceCityModelListener.cityLocation(0, cityBean, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        choiceCityModelListener.cityLocation(e.getCode(), null, e);
                    }

                }));

    }

    /**
     * 获取查询的城市列表
     *
     * @param map 请求参数集合
     */
    public void getCitySearchListModel(Map<String, Object> map) {
        // The search key arrives inside the map under "searchContent", as put there by the
        // presenter.
        apiService.getSearchCity(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String data) {
                        List<CityBean> cityBeans = GsonUtils.parserJsonToListObjects(data, CityBean.class);
                        choiceCityModelListener.citySearchList(0, cityBeans, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        choiceCityModelListener.citySearchList(e.getCode(), null, e);
                    }

                }));

    }


    /**
     * 回调接口
     */
    interface ChoiceCityModelListener {


        /**
         * 热门城市
         *
         * @param code   状态码
         * @param data   热门城市数据
         * @param apiException http 异常
         */
        void cityHotList(int code, List<CityBean> data, ApiException apiException);

        /**
         * 城市数据列表
         *
         * @param code   状态码
         * @param data   城市数据列表
         * @param apiException http 异常
         */
        void cityList(int code, List<CityBean> data, ApiException apiException);

        /**
         * 获取定位城市名称
         *
         * @param code   状态码
         * @param data   定位城市数据
         * @param apiException http 异常
         */
        void cityLocation(int code, CityBean data, ApiException apiException);

        /**
         * 获取查询城市列表
         *
         * @param code   状态码
         * @param data   查询城市列表
         * @param apiException http 异常
         */
        void citySearchList(int code, List<CityBean> data, ApiException apiException);

    }
}
