/*
 * Links the activity and the model. Each request method checks that the view is attached, shows
 * progress, puts its one parameter into a map and starts the model call. The model then calls back
 * into this class, which hides progress and picks the success or the error view method by whether
 * the code is 0. The model is created in the constructor with this presenter as its listener.
 */
package com.fenvovio.im.g03_groupchat.g03_13_select_buildingno.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.im.g03_groupchat.g03_13_select_buildingno.bean.BuildingNoBean;
import com.fenvovio.im.g03_groupchat.g03_13_select_buildingno.ui.BuildingNoActivity;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class BuildingNoPresenter extends BasePresenter<BuildingNoActivity> implements BuildingNoContract.BuildingNoPresenter, BuildingNoModel.BuildingNoModelListener {

    private BuildingNoModel buildingNoModel;

    public BuildingNoPresenter() {
        if (buildingNoModel == null) {
            buildingNoModel = new BuildingNoModel(this);
        }
    }

    /**
     * 修改楼号
     *
     * @param floorId 楼号Id
     */
    @Override
    public void changeBuildingNo(String floorId) {

        // With no attached view, no request is sent and no progress is shown.
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        Map<String, Object> params = new WeakHashMap<>();
        //楼号Id
        params.put("floorId", floorId);
        buildingNoModel.changeBuildingNo(params);
    }

    /**
     * 获取楼号
     *
     * @param communityId 小区id
     */
    @Override
    public void getBuilddingNo(String communityId) {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        Map<String, Object> params = new WeakHashMap<>();
        //小区id
        params.put("communityId", communityId);
        buildingNoModel.getBuilddingNo(params);
    }

    @Override
    public void changeBuildingNo(int code, ApiException e) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        if (code == 0) {
            getIView().changeBuildingNo();
        } else {
            // A nonzero code comes only from the model's error path, where e is set, so its code
            // and message are passed on.
            getIView().changeBuildingNoError(e.getCode(), e.getMessage());
        }
    }

    @Override
    public void getBuilddingNo(int code, List<BuildingNoBean> data, ApiException e) {
        // The response may arrive after the view has gone; in that case the result is dropped.
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        if (code == 0) {
            getIView().getBuilddingNo(data);
        } else {
            getIView().getBuilddingNoError(e.getCode(), e.getMessage());
        }
    }
}
