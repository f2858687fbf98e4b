/*
 * Connects the project list activity to ProjectListModel. getProjectList shows progress, packs the
 * four query values into a map and starts the model request. The model calls back into
 * projectListSuccess or projectListFailure, which hide progress and forward the bean or the error
 * code and message to the view. Each entry point first checks getIView() and does nothing when it
 * returns null.
 */
package com.fenvovio.communityservice.b01_composite.b01_05_projectlist.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.communityservice.b01_composite.b01_05_projectlist.bean.ServiceBean;
import com.fenvovio.communityservice.b01_composite.b01_05_projectlist.ui.ProjectListActivity;

import java.util.HashMap;
import java.util.Map;

public class ProjectListPresenter extends BasePresenter<ProjectListActivity>
        implements ProjectListContract.ProjectListPresenter,
        ProjectListModel.ProjectListModelListener {

    private ProjectListModel projectListModel;

    public ProjectListPresenter() {
        if (projectListModel == null) {
            projectListModel = new ProjectListModel(this);
        }
    }

    @Override
    public void getProjectList(String serviceKindId, int page, double lon, double lat) {
        // Without a view there is nothing to show progress on, so no request is sent.
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        // These map keys are the request parameter names the model passes to searchServiceKinds.
        // For example, kind "5" on page 2 becomes {serviceKindId=5, page=2, lon=…, lat=…}.
        Map<String, Object> map = new HashMap<>();
        map.put("serviceKindId", serviceKindId);
        map.put("page", page);
        map.put("lon", lon);
        map.put("lat", lat);
        projectListModel.getProjectList(map);
    }

    @Override
    public void projectListSuccess(ServiceBean response) {
        if (getIView() == null) {
            return;
        }
        // Progress is hidden on both the success and failure paths, so the dialog opened in
        // getProjectList is closed whatever the outcome.
        getIView().hideProgress();
        getIView().showProjiectList(response);
    }

    @Override
    public void projectListFailure(ApiException e) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        getIView().showProjiectListError(e.getCode(), e.getMessage());
    }
}
