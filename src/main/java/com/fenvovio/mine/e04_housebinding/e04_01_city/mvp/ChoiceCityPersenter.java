/*
 * Connects the city-picker view to ChoiceCityModel. Request methods check that a view is attached,
 * show progress, build the parameter map and start a model call. The model later calls back into
 * this class's listener methods. Each callback returns early if getIView() gives no view.
 * Otherwise it hides progress and routes code 0 to the view's success method, and any other code
 * to its error method with the exception's code and message. The located-city request and its
 * callback skip the view check on send and skip the progress toggling.
 */
package com.fenvovio.mine.e04_housebinding.e04_01_city.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.mine.e04_housebinding.e04_01_city.bean.CityBean;
import com.fenvovio.mine.e04_housebinding.e04_01_city.ui.ChoiceCityActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>功  能: 城市列表   </p>
 */


public class ChoiceCityPersenter extends BasePresenter<ChoiceCityActivity>
        implements ChoiceCityContract.ChoiceCityPersenter, ChoiceCityModel.ChoiceCityModelListener {


    /**
     * 城市列表Model
     */
    private ChoiceCityModel choiceCityModel;

    /**
     * 构造器
     */
    public ChoiceCityPersenter() {
        // Passes itself as the model's listener, so network results come back through the four
        // callback methods of this class.
        if (this.choiceCityModel == null) {
            choiceCityModel = new ChoiceCityModel(this);
        }
    }

    /**
     * @param code
     * @param data
     * @param apiException
     * @see ChoiceCityModel.ChoiceCityModelListener#cityHotList(int, List, ApiException)
     */
    @Override
    public void cityHotList(int code, List<CityBean> data, ApiException apiException) {
        // A response can arrive after the view is gone; returning here avoids calling into a
        // missing view.
        if (getIView() == null) {
            return;
        }
        // Hidden before branching so the progress dialog closes on both success and failure.
        getIView().hideProgress();
        if (code == 0) {
            getIView().getHotCity(data);
        } else {
           // The model's error path always supplies the exception together with its code, so this
           // branch reads both from it.
           getIView().getHotCityError(apiException.getCode(), apiException.getMessage());
        }

    }

    /**
     * @param code
     * @param data
     * @param apiException
     * @see ChoiceCityModel.ChoiceCityModelListener#cityList(int, List, ApiException)
     */
    @Override
    public void cityList(int code, List<CityBean> data, ApiException apiException) {

        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        if (code == 0) {
            getIView().getCityList(data);
        } else {
            getIView().getCityListError(apiException.getCode(), apiException.getMessage());
        }
    }

    /**
     * @param code
     * @param data
     * @param apiException
     * @see ChoiceCityModel.ChoiceCityModelListener#cityLocation(int, CityBean, ApiException)
     */
    @Override
    public void cityLocation(int code, CityBean data, ApiException apiException) {
        if (getIView() == null) {
            return;
        }
        // No hideProgress here, matching getLocationCity, which never shows it.
        if (code == 0) {
            getIView().getLocationCity(data);
        } else {
            getIView().getLocationCityError(apiException.getCode(), apiException.getMessage());
        }

    }

    /**
     * @param code
     * @param data
     * @param apiException
     * @see ChoiceCityModel.ChoiceCityModelListener#citySearchList(int, List, ApiException)
     */
    @Override
    public void citySearchList(int code, List<CityBean> data, ApiException apiException) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        if (code == 0) {
            getIView().getSearchCityList(data);
        } else {
            getIView().getSearchCityListError(apiException.getCode(), apiException.getMessage());
        }

    }

    /**
     * @see ChoiceCityContract.ChoiceCityPersenter#getCityList()
     */
    @Override
    public void getCityList() {
        if (getIView() == null) {
            return;
        }
        // Shown before the request so the matching hideProgress in cityList can close it.
        getIView().showProgress();
        // The full-list request carries no parameters.
        Map<String, Object> map = new HashMap<>();
        choiceCityModel.getCityListModel(map);
    }

    /**
     * @see ChoiceCityContract.ChoiceCityPersenter#getHotCity()
     */
    @Override
    public void getHotCity() {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        Map<String, Object> map = new HashMap<>();
        choiceCityModel.getCityHotListModel(map);
    }

    /**
     * @param cityCode
     * @see ChoiceCityContract.ChoiceCityPersenter#getLocationCity(String)
     */
    @Override
    public void getLocationCity(String cityCode) {
        // Runs even with no attached view; the callback does its own view check when the response
        // comes back.
        Map<String, Object> param = new HashMap<>();
        // The code is sent under the key "cityCode", and a null code is stored as-is, since
        // HashMap accepts null values.
        param.put("cityCode", cityCode);
        choiceCityModel.getCityLocationModel(param);
    }

    /**
     * @param key
     * @see ChoiceCityContract.ChoiceCityPersenter#getSearchCityList(String)
     */
    @Override
    public void getSearchCityList(String key) {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        Map<String, Object> map = new HashMap<>();
        // The key, already trimmed by the activity, goes under "searchContent".
        map.put("searchContent", key);
        choiceCityModel.getCitySearchListModel(map);
    }

}
