/*
 * Connects SkillsDeclaActivity to SkillsDeclaModel. drawSkill shows progress and sends the four
 * strings as named parameters. The model's callback then hides the progress and sends code 0 to
 * the view's success method and any other code to its error method.
 */
package com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_11_neighbor_skills_decla.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_11_neighbor_skills_decla.ui.SkillsDeclaActivity;

import java.util.HashMap;

public class SkillsDeclaPresenter extends BasePresenter<SkillsDeclaActivity> implements SkillsDeclaContract.SkillsDeclaPresenter,
        SkillsDeclaModel.SkillsDeclaModelListener {
    private SkillsDeclaModel skillsDeclaModel;

    public SkillsDeclaPresenter() {
        if (null == skillsDeclaModel)
            skillsDeclaModel = new SkillsDeclaModel(this);
    }


    @Override
    public void drawSkill(String skillId, String decla, String extentId, String workTimeId) {
        // The progress shown here is hidden in drawSkillCallBack on both outcomes.
        getIView().showProgress();
        HashMap<String, Object> mapParams = new HashMap<>();
        mapParams.put("skillId", skillId);
        mapParams.put("decla", decla);
        mapParams.put("extentId", extentId);
        mapParams.put("workTimeId", workTimeId);
        skillsDeclaModel.drawSkill(mapParams);

    }


    @Override
    public void drawSkillCallBack(int code, ApiException ex) {
        // The view is checked because the reply is asynchronous; with no view, nothing is shown
        // and the progress is left alone.
        if (getIView() != null) {
            getIView().hideProgress();
            if (code == 0) {
                getIView().drawSkill();
            } else {
                getIView().drawSkillError(ex.getCode(), ex.getMessage());
            }
        }
    }
}
