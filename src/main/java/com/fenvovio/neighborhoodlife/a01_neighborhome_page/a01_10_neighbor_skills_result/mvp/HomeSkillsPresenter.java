/*
 * Bridges HomeSkillsActivity and HomeSkillsModel for the skill test. Each request shows the view's
 * progress indicator, builds a parameter map and calls the model. The model reports back through
 * the listener methods here. These hide the progress, then send code 0 to the view's success
 * method and any other code to its error method.
 */
package com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_10_neighbor_skills_result.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_09_neighbor_skills.bean.HomeSkillsBean;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_09_neighbor_skills.bean.TestSkillsBean;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_09_neighbor_skills.ui.HomeSkillsActivity;

import java.util.HashMap;

public class HomeSkillsPresenter extends BasePresenter<HomeSkillsActivity> implements HomeSkillsContract.HomeSkillsPresenter,
        HomeSkillsModel.HomeSkillsModelListener {
    private HomeSkillsModel homeSkillsModel;


    public HomeSkillsPresenter() {
        if (null == homeSkillsModel)
            homeSkillsModel = new HomeSkillsModel(this);
    }

    @Override
    public void getStillTest() {
        getIView().showProgress();
        // The fetch sends an empty parameter map.
        HashMap<String, Object> mapParams = new HashMap<>();
        homeSkillsModel.getStillTest(mapParams);

    }

    @Override
    public void reckonSkill(String skillId, String extent, String workId) {
        getIView().showProgress();
        HashMap<String, Object> mapParams = new HashMap<>();
        // The map keys differ from two of the argument names: extent goes under extentId and
        // workId goes under workTimeId.
        mapParams.put("skillId", skillId);
        mapParams.put("extentId", extent);
        mapParams.put("workTimeId", workId);
        homeSkillsModel.reckonSkill(mapParams);
    }

    @Override
    public void getStillTestCallBack(int code, HomeSkillsBean homeSkillsBean, ApiException ex) {
        // The response arrives later, so the view is checked for null before the progress is
        // hidden or a result is delivered.
        if (getIView() != null) {
            getIView().hideProgress();
            if (code == 0) {
                getIView().getStillTest(homeSkillsBean);
            } else {
                getIView().getStillTestError(ex.getCode(), ex.getMessage());
            }
        }
    }

    @Override
    public void reckonSkillCallBack(int code, TestSkillsBean testSkillsBean, ApiException ex) {
        if (getIView() != null) {
            getIView().hideProgress();
            if (code == 0) {
                getIView().reckonSkill(testSkillsBean);
            } else {
                getIView().reckonSkillError(ex.getCode(), ex.getMessage());
            }
        }
    }
}
