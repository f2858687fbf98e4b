/*
 * Connects the invite activity to InviteInfoModel. Each request method returns early when no view
 * is attached; otherwise it shows progress, builds a parameter map and calls the model. The model
 * answers through the listener methods here, which hide progress and pass the view either the data
 * or the exception's message, chosen by code 0 versus any other code. The request and callback for
 * house info share a name with different parameters, and so do the request and callback for the QR
 * code, so each pair consists of overloads.
 */
package com.fenvovio.neighborhoodlife.a09_invite_info.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.mine.e04_housebinding.e04_03_bind_house.bean.BindFloorBean;
import com.fenvovio.mine.e04_housebinding.e04_03_bind_house.bean.BindStationBean;
import com.fenvovio.mine.e05_identity.e05_01_identity.bean.HouseInfoBean;
import com.fenvovio.neighborhoodlife.a09_invite_info.bean.QRCodeBean;
import com.fenvovio.neighborhoodlife.a09_invite_info.ui.InviteInfoActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InviteInfoPresenter extends BasePresenter<InviteInfoActivity> implements InviteInfoContract.InviteInfoPresenter, InviteInfoModel.InviteInfoModelListener {

    private InviteInfoModel inviteInfoModel;

    /**
     * The model gets this presenter as its listener, so all four responses return to the callback
     * methods in this class.
     */
    public InviteInfoPresenter() {
        if (inviteInfoModel == null) {
            inviteInfoModel = new InviteInfoModel(this);
        }
    }

    @Override
    public void bindFloorCallBack(int code, List<BindFloorBean> floorBeens, ApiException apiException) {
        // If the view detached before the response arrived, the result is dropped and progress is
        // not hidden, since there is no view left to update.
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        if (code == 0) {
            getIView().getBindFloor(floorBeens);
        } else {
            // A nonzero code only comes from the model's error path, which always supplies the
            // exception, so its message is available here.
            getIView().getBindFloorError(code, apiException.getMessage());
        }
    }

    @Override
    public void bindStationCallBack(int code, List<BindStationBean> stationBeens, ApiException apiException) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        if (code == 0) {
            getIView().getBindStation(stationBeens);
        } else {
            getIView().getBindStationError(code, apiException.getMessage());
        }
    }

    @Override
    public void createInvitecode(String floorId, int buildId, String roomId) {
        if (getIView() == null) {
            return;
        }
        // The progress shown here is closed by the matching createInvitecode callback further
        // down.
        getIView().showProgress();
        Map<String, Object> map = new HashMap<>();
        map.put("estateId", floorId);
        map.put("stationId", buildId);
        map.put("buildingId", roomId);
        inviteInfoModel.createInvitecode(map);
    }

    @Override
    public void getBindFloor(String stationId) {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        Map<String, Object> map = new HashMap<>();
        // The station id is sent under the key communityId.
        map.put("communityId", stationId);
        inviteInfoModel.getBindFloorModel(map);
    }

    @Override
    public void getBindStation() {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        // The station list and house info requests take no input, so their maps go out empty.
        HashMap<String, Object> map = new HashMap<>();
        inviteInfoModel.getBindStationModel(map);
    }

    @Override
    public void getHouseInfo() {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        HashMap<String, String> map = new HashMap<>();
        inviteInfoModel.getHouseInfo(map);
    }

    @Override
    public void getHouseInfo(int code, HouseInfoBean houseInfoBean, ApiException apiException) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        if (code == 0) {
            getIView().getHouseInfo(houseInfoBean);
        } else {
            getIView().getHouseInfoError(code, apiException.getMessage());
        }

    }

    @Override
    public void createInvitecode(int code, QRCodeBean qrCodeBean, ApiException apiException) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        if (code == 0) {
            getIView().createInvitecode(qrCodeBean);
        } else {
            getIView().createInvitecodeError(code, apiException.getMessage());
        }
    }
}
