/*
 * Declares both sides of the building-selection screen. The view receives either the fetched list
 * or an error code and message, and either success or failure of a change. The presenter takes a
 * community id to fetch with and a floor id to change to.
 */
package com.fenvovio.im.g03_groupchat.g03_13_select_buildingno.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.im.g03_groupchat.g03_13_select_buildingno.bean.BuildingNoBean;

import java.util.List;

public class BuildingNoContract {

    public interface BuildingNoView extends IView {


        /**
         * 获取楼号成功
         *
         * @param data
         */
        void getBuilddingNo(List<BuildingNoBean> data);
        /**
         * 获取楼号失败
         *
         * @param code
         * @param message
         */
        void getBuilddingNoError(int code, String message);

        /**
         * 修改楼号成功
         */
        void changeBuildingNo();

        /**
         * 修改楼号失败
         *
         * @param code
         * @param message
         */
        void changeBuildingNoError(int code, String message);

    }

    public interface BuildingNoPresenter {

        /**
         * The argument is the community id that the list is fetched for.
         */
        void getBuilddingNo(String data);

        void changeBuildingNo(String floorId);

    }
}
