/*
 * Runs the two network requests through the apiService inherited from BaseModel, passing each
 * through CommonTransformer. Each result or failure becomes exactly one call on the listener given
 * to the constructor. Success reports code 0, with either the parsed city list or the raw response
 * string. Failure reports the exception's code with a null list or an empty string, plus the
 * exception itself. The presenter relies on code 0 to tell success from failure.
 */
package com.fenvovio.neighborhoodlife.a17_find_villager.a17_02_switch_city.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodlife.a17_find_villager.a17_02_switch_city.bean.CityBean;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class SwitchCityModel extends BaseModel {

    /**
     * The only consumer of results; both requests report through it.
     */
    private SwitchCityModelListener switchCityModelListener;
    private Map<String, String> map = new WeakHashMap<>();

    // m 获取model数据
    interface SwitchCityModelListener {
        void getSwitchCityCallBack(int code, List<CityBean> cityBeans, ApiException exception);

        void getChangeHometownCallBack(int code, String cityNo, ApiException exception);
    }

    public SwitchCityModel(SwitchCityModelListener switchCityModelListener) {
        this.switchCityModelListener = switchCityModelListener;
    }

    /**
     * Asks for the hot-hometown list using the given parameters; the presenter currently passes an
     * empty map.
     */
    public void getSwitchCity(Map<String, Object> params) {
        apiService.getHotHometown(params)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String response) {
                        // The response string is parsed as a JSON array of CityBean objects.
                        List<CityBean> cityBeans = GsonUtils.parserJsonToListObjects(response, CityBean.class);
                        switchCityModelListener.getSwitchCityCallBack(0, cityBeans, null);
                    }

                    @Override
                    public void error(ApiException exception) {
                        // On failure the list is null, so consumers must read the exception
                        // instead of the list.
                        switchCityModelListener.getSwitchCityCallBack(exception.getCode(), null, exception);
                    }
                }));
    }

    /**
     * Sends the hometown change; the params map is expected to hold the chosen id under
     * "hometownId".
     */
    public void changeHometown(Map<String, Object> params) {
        apiService.changeHometown(params)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String response) {
                        // The response is passed on unparsed; the activity strips quote characters
                        // from it.
                        switchCityModelListener.getChangeHometownCallBack(0, response, null);
                    }

                    @Override
                    public void error(ApiException exception) {
                        switchCityModelListener.getChangeHometownCallBack(exception.getCode(), "", exception);
                    }
                }));
    }

}
