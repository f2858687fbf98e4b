/*
 * Sits between MySkillsActivity and MySkillsModel. It turns the screen's arguments into request
 * maps for the model and routes each model result back to the view as data or an error message.
 * Both result callbacks return early when no view is attached.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_22_my_skills.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_22_my_skills.bean.MySkillsBean;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_22_my_skills.ui.MySkillsActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONObject;

/**
 * A03_22 我的技能
 */
public class MySkillsPresenter extends BasePresenter<MySkillsActivity>
        implements MySkillsContract.MVPPresenter, MySkillsModel.ModelListener {
    private MySkillsModel model;

    public MySkillsPresenter() {
        // The field always starts as null here, so each presenter builds exactly one model and
        // registers itself as its listener.
        if (model == null) {
            model = new MySkillsModel(this);
        }
    }

    /**
     * 查看我的技能
     * @param userId 被查看人用户id
     */
    @Override
    public void getMySkills(String userId) {
        // With no view attached, no request is sent and no progress is shown.
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();

        Map<String, Object> map = new HashMap<>();
        // The user id is sent under the key otherUserId.
        map.put("otherUserId", userId);

        model.getMySkills(map);
    }

    @Override
    public void backMySkills(int code, MySkillsBean uploadBean, ApiException e) {
        if (getIView() == null) {
            return;
        }
        // Progress is hidden before the branch, so both outcomes end the spinner started in
        // getMySkills.
        getIView().hideProgress();

        if(code == 1){
            getIView().backMySkills(uploadBean);
        }else{
            // This relies on the model passing a non-null exception whenever code is 0.
            getIView().showError(e.getMessage());
        }
    }

    /**
     * 处理技能悬浮球(开启/关闭)
     */
    @Override
    public void handleSkill(String skillId, int actionType) {
        Map<String, Object> map = new WeakHashMap<>();
        map.put("skillId", skillId);
        map.put("actionType", actionType);
        // The map carries skillId and actionType, where 1 opens float mode and 0 closes it. No
        // progress is shown for this call.
        model.handleSkill(map);
    }

    @Override
    public void backHandleSkill(int code, JSONObject jsonObject, ApiException e) {
        if (getIView() == null) {
            return;
        }

        // No hideProgress call here, since handleSkill never shows one.
        if (code == 1) {
            getIView().backHandleSkill();
        } else {
            getIView().showError(e.getMessage());
        }
    }
}
