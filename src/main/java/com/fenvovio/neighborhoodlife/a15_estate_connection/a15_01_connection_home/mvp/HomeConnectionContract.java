/*
 * Declares the two sides of the connection home screen. The presenter takes requests for work
 * categories and for the census ratio of a community code. The view receives either the parsed
 * result or an error code and message for each request.
 */
package com.fenvovio.neighborhoodlife.a15_estate_connection.a15_01_connection_home.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.neighborhoodlife.a15_estate_connection.a15_01_connection_home.bean.FirstHomeBean;
import com.fenvovio.neighborhoodlife.a15_estate_connection.a15_01_connection_home.bean.HomeConnectBean;

import java.util.List;

public class HomeConnectionContract {

    public interface HomeConnectionPresenter {

        void getWorkCategory();

        void getCensusRatio(String communityCode);
    }

    public interface HomeConnectionView extends IView {

        void getCensusRatio(HomeConnectBean homeConnectBean);

        void getCensusRatioError(int errorCode, String errorMessage);

        void getWorkCategory(List<FirstHomeBean> homeFirstBean);

        void getWorkCategoryError(int errorCode, String errorMessage);
    }

}
