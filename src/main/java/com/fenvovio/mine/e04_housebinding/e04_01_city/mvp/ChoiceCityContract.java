/*
 * Declares the city-picker MVP contract. The presenter side issues four requests: the full list,
 * hot cities, the located city by code, and a search by key. The view side gets one success
 * callback with CityBean data and one error callback with a code and message for each request.
 */
package com.fenvovio.mine.e04_housebinding.e04_01_city.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.mine.e04_housebinding.e04_01_city.bean.CityBean;

import java.util.List;

public class ChoiceCityContract {


    public interface ChoiceCityPersenter {


        void getCityList();

        void getHotCity();

        void getLocationCity(String cityCode);

        void getSearchCityList(String key);

    }


    public interface ChoiceCityView extends IView {

        void getCityList(List<CityBean> data);

        void getCityListError(int code, String message);


        void getHotCity(List<CityBean> data);

        void getHotCityError(int code, String message);


        void getLocationCity(CityBean data);

        void getLocationCityError(int code, String message);


        void getSearchCityList(List<CityBean> data);

        void getSearchCityListError(int code, String message);


    }
}
