/*
 * Declares the fast-auth screen's contract: the presenter can load a station list, load floors for
 * a community id, and submit estate, station and floor ids for authentication. Each result has a
 * success method and an error method with a code and a message, and a successful authentication
 * carries no data.
 */
package com.fenvovio.neighborhoodlife.a11_scan_code.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.mine.e04_housebinding.e04_03_bind_house.bean.BindFloorBean;
import com.fenvovio.mine.e04_housebinding.e04_03_bind_house.bean.BindStationBean;

import java.util.List;

public class FastAuthContract {

    public interface FastAuthPresenter {
        //获取社区绑定楼栋数据
        void getBindStation();

        //获取楼栋下绑定单元数据
        void getBindFloor(String communityId);

        //楼栋身份认证
        void scanAttestEstate(String estateId, int stationId, String floorId);
    }

    public interface FastAuthView extends IView {
        //获取社区绑定楼栋数据
        void getBindStation(List<BindStationBean> bindStationBeans);

        void getBindStationError(int code, String errorMsg);

        //获取楼栋下绑定单元数据
        void getBindFloor(List<BindFloorBean> bindFloorBeans);

        void getBindFloorError(int code, String errorMsg);

        //扫码快速认证
        void scanAttestEstate();

        void scanAttestEstateError(int code, String errorMsg);

    }
}
