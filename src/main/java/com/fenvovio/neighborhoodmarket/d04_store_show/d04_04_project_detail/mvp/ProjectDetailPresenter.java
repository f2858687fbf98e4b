/*
 * Asks the model for a service's detail and forwards the result to the attached view, showing
 * progress while the request runs.
 */
package com.fenvovio.neighborhoodmarket.d04_store_show.d04_04_project_detail.mvp;

import com.fenvovio.baselibrary.base.BaseApplication;
import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_04_project_detail.bean.ProjectDetailBean;

import java.util.HashMap;

public class ProjectDetailPresenter extends BasePresenter<ProjectDetailContract.IProjectDetailView> implements ProjectDetailContract.IProjectDetailPresenter {

    /**
     * Reused for every request: userId and tokenId are read once, in the constructor, and each
     * call overwrites shopId and serviceId.
     */
    private HashMap<String, Object> table;
    private ProjectDetailModel model;

    public ProjectDetailPresenter() {
        table = new HashMap<>();
        table.put("userId", SpUtils.getString(BaseApplication.getInstance(), "userId", ""));
        table.put("tokenId", SpUtils.getString(BaseApplication.getInstance(), "tokenId", ""));
        model = new ProjectDetailModel();
    }

    @Override
    public void getProjectDetail(String shopId, String serviceId) {
        table.put("shopId", shopId);
        table.put("serviceId", serviceId);
        // With no view attached, nothing is requested, though the ids are already stored in the
        // table.
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        model.getProjectDetail(table, new ProjectDetailModel.ProjectDetailCall() {
            @Override
            public void next(boolean status, String error, ProjectDetailBean projectDetailBean) {
                // The view may have detached while the request ran; then the result is dropped and
                // hideProgress is not called.
                if (getIView() == null) {
                    return;
                }
                getIView().hideProgress();
                if (status) {
                    getIView().finish(projectDetailBean);
                } else {
                    getIView().finishError(error);
                }
            }
        });
    }

}
