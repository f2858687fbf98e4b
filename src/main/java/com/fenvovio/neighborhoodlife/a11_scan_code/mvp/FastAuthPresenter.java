/*
 * Drives the fast-auth screen. Each request method checks that a FastAuthActivity is attached,
 * shows progress, builds a parameter map and hands it to FastAuthModel, which calls back into this
 * presenter. Each callback returns early if the view is gone, and otherwise hides progress and
 * calls the view's success or error method by whether code is 0. A view that detaches while a
 * request is in flight therefore receives neither the result nor the hideProgress call.
 */
package com.fenvovio.neighborhoodlife.a11_scan_code.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.mine.e04_housebinding.e04_03_bind_house.bean.BindFloorBean;
import com.fenvovio.mine.e04_housebinding.e04_03_bind_house.bean.BindStationBean;
import com.fenvovio.neighborhoodlife.a11_scan_code.ui.FastAuthActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FastAuthPresenter extends BasePresenter<FastAuthActivity> implements FastAuthContract.FastAuthPresenter,
        FastAuthModel.FastAuthModelListener {
    private FastAuthModel fastAuthModel;

    public FastAuthPresenter() {
        // The model is created with this presenter as its listener, so its three callbacks land in
        // the methods of this class.
        if (fastAuthModel == null)
            fastAuthModel = new FastAuthModel(this);
    }

    @Override
    public void bindFloorCallBack(int code, List<BindFloorBean> bindFloorBeans, ApiException e) {
        if (getIView() == null)
            return;
        getIView().hideProgress();
        if (code == 0)
            getIView().getBindFloor(bindFloorBeans);
        else
            getIView().getBindFloorError(code, e.getMessage());

    }

    @Override
    public void bindStationCallBack(int code, List<BindStationBean> bindStationBeans, ApiException e) {
        if (getIView() == null)
            return;
        getIView().hideProgress();
        if (code == 0)
            getIView().getBindStation(bindStationBeans);
        else
            getIView().getBindStationError(code, e.getMessage());
    }

    //获取社区绑定楼栋数据
    @Override
    public void getBindStation() {
        if (getIView() == null)
            return;
        getIView().showProgress();
        // No parameters are sent for the station list, so the map stays empty.
        HashMap<String, Object> map = new HashMap<>();
        fastAuthModel.getBindStationModel(map);
    }

    //获取楼栋下绑定单元数据
    @Override
    public void getBindFloor(String communityId) {
        if (getIView() == null)
            return;
        getIView().showProgress();
        Map<String, Object> map = new HashMap<>();
        map.put("communityId", communityId);
        fastAuthModel.getBindFloorModel(map);
    }

    //楼栋身份认证
    @Override
    public void scanAttestEstate(String estateId, int stationId, String floorId) {
        if (getIView() == null)
            return;
        getIView().showProgress();
        HashMap<String, Object> map = new HashMap<>();
        map.put("estateId", estateId);
        // stationId is boxed to Integer here, unlike the two string ids.
        map.put("stationId", stationId);
        map.put("floorId", floorId);
        fastAuthModel.scanAttestEstate(map);
    }

    @Override
    public void scanAttestEstateCallBack(int code, ApiException e) {
        if (getIView() == null)
            return;
        getIView().hideProgress();
        if (code == 0)
            getIView().scanAttestEstate();
        else
            getIView().scanAttestEstateError(code, e.getMessage());

    }
}
