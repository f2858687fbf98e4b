/*
 * Sits between SwitchCityActivity and SwitchCityModel. Each request shows progress, builds a
 * parameter map and calls the model. Each model callback hides progress and then routes to the
 * view's success or error method, depending on whether the code is 0. Every method returns early
 * when getIView() is null, so no progress is shown or hidden and no callback reaches a missing
 * view.
 */
package com.fenvovio.neighborhoodlife.a17_find_villager.a17_02_switch_city.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.neighborhoodlife.a17_find_villager.a17_02_switch_city.bean.CityBean;
import com.fenvovio.neighborhoodlife.a17_find_villager.a17_02_switch_city.ui.SwitchCityActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SwitchCityPresenter extends BasePresenter<SwitchCityActivity> implements SwitchCityContract.SwitchCityPresenter, SwitchCityModel.SwitchCityModelListener {

    private SwitchCityModel switchCityModel;

    /**
     * Passes itself as the model's listener, so results from both requests come back to the
     * callbacks below.
     */
    public SwitchCityPresenter() {
        if (switchCityModel == null) {
            switchCityModel = new SwitchCityModel(this);
        }
    }

    @Override
    public void getSwitchCity() {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        // No parameters are sent for the city list.
        Map<String, Object> params = new HashMap<>();
        switchCityModel.getSwitchCity(params);
    }

    @Override
    public void changeHometown(String hometownId) {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        Map<String, Object> params = new HashMap<>();
        // The server-side key for the selected city id.
        params.put("hometownId", hometownId);
        switchCityModel.changeHometown(params);
    }

    @Override
    public void getSwitchCityCallBack(int code, List<CityBean> cityBeans, ApiException exception) {
        if (getIView() == null) {
            return;
        }
        // Progress is hidden before branching, so it is dismissed on both success and failure.
        getIView().hideProgress();
        // 0 is the model's success code; any other code comes from the error path, where the
        // exception is set.
        if (code == 0) {
            getIView().getSwitchCity(cityBeans);
        } else {
            getIView().getSwitchCityError(exception.getCode(), exception.getMessage());
        }
    }

    @Override
    public void getChangeHometownCallBack(int code, String cityNo, ApiException exception) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        // On success cityNo is the raw response string handed on by the model.
        if (code == 0) {
            getIView().getChangeHometown(cityNo);
        } else {
            getIView().getChangeHometownError(exception.getCode(), exception.getMessage());
        }
    }

}
