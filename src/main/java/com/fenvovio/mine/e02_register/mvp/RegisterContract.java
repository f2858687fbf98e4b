/*
 * Defines the contract between the registration screen and its presenter. The presenter takes the
 * register, floor-list and hometown-list requests, and the view receives each result through a
 * success or a failure callback. The floor and hometown failure callbacks carry a numeric code
 * with the message, while a register failure carries only a message.
 */
package com.fenvovio.mine.e02_register.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.mine.e02_register.bean.HomeCityBean;
import com.fenvovio.mine.e02_register.bean.RegisterBean;
import com.fenvovio.mine.e04_housebinding.e04_03_bind_house.bean.BindFloorBean;

import java.util.LinkedList;
import java.util.List;

public class RegisterContract {

    //view
    public interface RegisterView extends IView {
        void registerSuccess(RegisterBean bean);

        /**
         * Receives only the error text; the presenter drops the exception's code before calling
         * this.
         */
        void registerFailure(String msg);

        void getFloorList(List<BindFloorBean> floorList);

        void getFloorListFailure(int code, String msg);

        void getSwitchCity(List<HomeCityBean> hometown);

        void getSwitchCityError(int code, String msg);
    }

    //presenter
    public interface RegisterPresenter {
        /**
         * 注册
         */
        void getRegister(String telephone,
                         String nickName,
                         int gender,
                         String estateId,
                         String floorId,
                         String city,
                         LinkedList<String> picUri,
                         String avatarUri);

        /**
         * 根據當前小區ID 獲取樓棟、樓梯、樓層、房屋ID
         */
        void getBindFloor(String communityId);

        /**
         * 获取故乡城市列表
         */
        void getSwitchCity();
    }

}
