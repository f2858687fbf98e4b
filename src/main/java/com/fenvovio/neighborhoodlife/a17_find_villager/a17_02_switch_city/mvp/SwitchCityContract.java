/*
 * Declares the screen's two requests, loading the hometown city list and saving a chosen hometown,
 * together with their view callbacks. Each request has one success callback and one error
 * callback, and the error callback carries a code and a message.
 */
package com.fenvovio.neighborhoodlife.a17_find_villager.a17_02_switch_city.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.neighborhoodlife.a17_find_villager.a17_02_switch_city.bean.CityBean;

import java.util.List;

public class SwitchCityContract {
    // view
    public interface SwitchCityView extends IView {

        void getSwitchCity(List<CityBean> cityBeans);

        void getSwitchCityError(int code, String msg);

        void getChangeHometown(String cityNo);

        void getChangeHometownError(int code, String msg);
    }

    //p 接口
    public interface SwitchCityPresenter {
        void getSwitchCity();

        void changeHometown(String hometownId);
    }
}
