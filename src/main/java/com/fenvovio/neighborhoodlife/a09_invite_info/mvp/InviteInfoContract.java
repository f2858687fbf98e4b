/*
 * Declares the view and presenter sides of the invite screen, which covers four requests: the
 * station list, the floor list for one station, the current house info, and a new invite QR code.
 * Each presenter method has a matching pair on the view, one that takes the parsed result and one
 * that takes an error code and message.
 */
package com.fenvovio.neighborhoodlife.a09_invite_info.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.mine.e04_housebinding.e04_03_bind_house.bean.BindFloorBean;
import com.fenvovio.mine.e04_housebinding.e04_03_bind_house.bean.BindStationBean;
import com.fenvovio.mine.e05_identity.e05_01_identity.bean.HouseInfoBean;
import com.fenvovio.neighborhoodlife.a09_invite_info.bean.QRCodeBean;

import java.util.List;

public class InviteInfoContract {
    public interface InviteInfoView extends IView {
        /**
         * 获取绑定楼层
         */
        void getBindFloor(List<BindFloorBean> floorBeens);
        void getBindFloorError(int code,String message);

        /**
         * 获取绑定站点
         */
        void getBindStation(List<BindStationBean> stationBeens);
        void getBindStationError(int code,String message);

        /**
         * 获取房间信息
         */
        void getHouseInfo(HouseInfoBean houseInfoBean);
        void getHouseInfoError(int code,String message);

        /**
         * 生成二维码
         */
        void createInvitecode(QRCodeBean qrCodeBean);
        void createInvitecodeError(int code,String message);
    }

    public interface InviteInfoPresenter {
        /**
         * 获取绑定楼层
         */
        void getBindFloor(String stationId);

        /**
         * 获取绑定站点
         */
        void getBindStation();

        /**
         * 获取房间信息
         */
        void getHouseInfo();

        /**
         * 生成二维码
         */
        void createInvitecode(String floorId,int buildId,String roomId);
    }
}
