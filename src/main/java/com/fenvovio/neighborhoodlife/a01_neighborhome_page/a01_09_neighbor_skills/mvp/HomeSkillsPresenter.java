/*
 * Drives the skill-test screen. Each request from the view shows progress, builds a parameter map
 * and hands it to the HomeSkillsModel this presenter owns. The model answers through the two
 * callback methods, which hide progress and route to the success or error method of the view. The
 * callbacks skip the view entirely when getIView() returns null.
 */
package com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_09_neighbor_skills.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_09_neighbor_skills.bean.HomeSkillsBean;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_09_neighbor_skills.bean.TestSkillsBean;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_09_neighbor_skills.ui.HomeSkillsActivity;

import java.util.HashMap;

/**
 * <p>Description: 技能测试</p>
 */
public class HomeSkillsPresenter extends BasePresenter<HomeSkillsActivity> implements HomeSkillsContract.HomeSkillsPresenter, HomeSkillsModel.HomeSkillsModelListener {

    private HomeSkillsModel homeSkillsModel;

    public HomeSkillsPresenter() {
        if (homeSkillsModel == null) {
            homeSkillsModel = new HomeSkillsModel(this);
        }
    }

    @Override
    public void getStillTest() {
        // getIView() must be non-null here; only the callbacks check it.
        getIView().showProgress();
        // Loading the options sends an empty map.
        HashMap<String, Object> params = new HashMap<>();
        homeSkillsModel.getStillTest(params);
    }

    @Override
    public void reckonSkill(String skillId, String extentId, String workTimeId) {
        getIView().showProgress();
        HashMap<String, Object> params = new HashMap<>();
        // The keys are the request parameter names; values go in unchanged, and a null id is
        // stored as a null value.
        params.put("skillId",skillId);
        params.put("extentId",extentId);
        params.put("workTimeId",workTimeId);
        homeSkillsModel.reckonSkill(params);
    }

    @Override
    public void getStillTestCallBack(int code, HomeSkillsBean data, ApiException e) {
        if (getIView() != null) {
            getIView().hideProgress();
            // Code 0 means success, as set by HomeSkillsModel; any other code takes the error
            // path, which reads e, filled only on failure.
            if (0 == code) {
                getIView().getStillTest(data);
            } else {
                getIView().getStillTestError(e.getCode(), e.getMessage());
            }
        }
    }

    @Override
    public void reckonSkillCallBack(int code, TestSkillsBean data, ApiException e) {
        if (getIView() != null) {
            getIView().hideProgress();
            // Same routing as getStillTestCallBack, ending in the view's reckonSkill or
            // reckonSkillError.
            if (0 == code) {
                getIView().reckonSkill(data);
            } else {
                getIView().reckonSkillError(e.getCode(), e.getMessage());
            }
        }
    }
}
