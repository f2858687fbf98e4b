/*
 * Connects BindingHouseActivity to BindingHouseModel. Each view request shows progress, packs its
 * arguments into a parameter map and hands the map to the model. Each model callback hides
 * progress, then calls the view's success or failure method depending on whether the code is 0.
 * Every entry point first checks getIView() for null, so requests and late callbacks are dropped
 * when no view is attached. The constructor registers this presenter as the model's listener.
 */
package com.fenvovio.mine.e04_housebinding.e04_03_bind_house.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.mine.e04_housebinding.e04_03_bind_house.bean.BindFloorBean;
import com.fenvovio.mine.e04_housebinding.e04_03_bind_house.bean.BindStationBean;
import com.fenvovio.mine.e04_housebinding.e04_03_bind_house.ui.BindingHouseActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BindingHousePresenter extends BasePresenter<BindingHouseActivity> implements BindingHouseContract.BindingHousePresenter, BindingHouseModel.BindingHouseModelListener {
    /**
     * Created once in the constructor, with this presenter as its listener.
     */
    private BindingHouseModel bindingHouseModel;

    @Override
    public void bindFloorCallBack(int code, List<BindFloorBean> floorList, ApiException e) {
        if (getIView() == null)
            return;
        // Progress is hidden before branching, so the loading dialog closes on both outcomes.
        getIView().hideProgress();
        if (code == 0) {
            getIView().getFloorList(floorList);
        } else {
            // Reached only for a non-zero code, where the model always supplies the exception; the
            // view gets its code and message.
            getIView().getFloorListFailure(e.getCode(), e.getMessage());
        }

    }

    @Override
    public void bindStationCallBack(int code, List<BindStationBean> stationList, ApiException e) {
        if (getIView() == null)
            return;
        getIView().hideProgress();
        if (code == 0) {
            getIView().getStationList(stationList);
        } else {
            getIView().getStationListFailure(e.getCode(), e.getMessage());
        }
    }


    /**
     * Builds the model with this object as its listener, so the model's results arrive in the
     * callback methods of this class.
     */
    public BindingHousePresenter() {
        if (bindingHouseModel == null) {
            bindingHouseModel = new BindingHouseModel(this);
        }
    }

    @Override
    public void bindingHouseCallBack(int code, String json, ApiException e) {
        if (getIView() == null)
            return;
        getIView().hideProgress();
        if (code == 0) {
            getIView().bindingHouseSuccess();
        } else {
            // The failure message comes from the exception, not from the json argument, which is
            // an empty string on this path.
            getIView().bindingHouseFailure(e.getCode(), e.getMessage());
        }

    }

    @Override
    public void getBindFloor(String communityId) {
        if (getIView() == null)
            return;
        getIView().showProgress();
        Map<String, Object> params = new HashMap<>();
        // The floor list is requested for one community, identified under the key "communityId".
        params.put("communityId", communityId);
        bindingHouseModel.getBindFloorModel(params);

    }

    @Override
    public void getBindStation() {
        if (getIView() == null)
            return;
        getIView().showProgress();
        Map<String, Object> params = new HashMap<>();
        // The station list request carries no parameters.
        bindingHouseModel.getBindStationModel(params);
    }

    @Override
    public void getBindingHouse(String communityId, int stationId, String floorId) {
        if (getIView() == null)
            return;
        getIView().showProgress();
        Map<String, Object> params = new HashMap<>();
        params.put("communityId", communityId);
        // The map keys are the request field names; stationId stays an int boxed in the map, while
        // the other two ids are strings.
        params.put("stationId", stationId);
        params.put("floorId", floorId);
        bindingHouseModel.getBindingHouseModel(params);
    }
}
