/*
 * Links ReleaseSkillActivity to ReleaseSkillModel. Each request shows progress and hands a
 * parameter map to the model. Each model callback hides progress, then sends code 1 to the view's
 * result method and any other code to showError. Every entry point returns early when getIView()
 * is null, so no view call happens once the view is gone.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_18_release_skill.mvp;

import android.text.TextUtils;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_18_release_skill.bean.SkillBean;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_18_release_skill.bean.SkillInfo;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_18_release_skill.ui.ReleaseSkillActivity;

import java.util.HashMap;
import java.util.Map;

public class ReleaseSkillPresenter extends BasePresenter<ReleaseSkillActivity> implements ReleaseSkillContract.MVPPresenter, ReleaseSkillModel.ModelListener {
    /**
     * Model
     */
    private ReleaseSkillModel model;

    /**
     * Constructor
     */
    public ReleaseSkillPresenter() {
        if (model == null) {
            // The model keeps this presenter as its listener, so both callbacks below arrive here.
            model = new ReleaseSkillModel(this);
        }
    }

    @Override
    public void backReleaseSkill(int code, SkillInfo skillInfo, ApiException apiException) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        if (code == 1) {
            getIView().backSkill(skillInfo);
        } else {
            // Any code other than 1 lands here, and the model pairs code 0 with a non-null
            // ApiException.
            getIView().showError(apiException.getMessage());
        }
    }

    @Override
    public void backSkillDetail(int code, SkillBean skillBean, ApiException apiException) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        if (code == 1) {
            getIView().backOriginalData(skillBean);
        } else {
            getIView().showError(apiException.getMessage());
        }
    }

    @Override
    public void getOriginalData(String skillId, String kind2Id) {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        Map<String, Object> map = new HashMap<>();
        // TextUtils.isEmpty treats null and empty alike, so an id is sent only if it has text;
        // with both ids empty, the request goes out with an empty map.
        if (!TextUtils.isEmpty(skillId)) {
            map.put("skillId", skillId);
        }
        if (!TextUtils.isEmpty(kind2Id)) {
            map.put("kind2Id", kind2Id);
        }
        model.getSkillDetail(map);
    }

    @Override
    public void releaseSkill(Map<String, Object> map) {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        model.releaseSkill(map);
    }
}
