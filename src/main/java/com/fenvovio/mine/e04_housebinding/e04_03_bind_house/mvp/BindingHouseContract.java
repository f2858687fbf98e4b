/*
 * Declares the two sides of the house-binding screen. The presenter side takes requests for the
 * station list, the floor list and the final binding. The view side gets each result, or an error
 * code and message, through a matching success and failure pair.
 */
package com.fenvovio.mine.e04_housebinding.e04_03_bind_house.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.mine.e04_housebinding.e04_03_bind_house.bean.BindFloorBean;
import com.fenvovio.mine.e04_housebinding.e04_03_bind_house.bean.BindStationBean;

import java.util.List;

public class BindingHouseContract {
    public static interface BindingHouseView extends IView {
        void bindingHouseSuccess();

        void bindingHouseFailure(int errorCode, String errorMsg);

        void getFloorList(List<BindFloorBean> floorList);

        void getFloorListFailure(int errorCode, String errorMsg);

        void getStationList(List<BindStationBean> stationListList);

        void getStationListFailure(int errorCode, String errorMsg);
    }

    public static interface BindingHousePresenter {
        /**
         * stationId is passed as an int, while the community and floor ids are strings.
         */
        void getBindingHouse(String communityId, int stationId, String floorId);

        void getBindFloor(String communityId);

        void getBindStation();
    }
}
