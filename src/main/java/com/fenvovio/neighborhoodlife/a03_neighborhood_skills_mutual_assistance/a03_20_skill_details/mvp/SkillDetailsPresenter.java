/*
 * Connects SkillDetailsActivity to SkillDetailsModel. Calls from the view are turned into
 * parameter maps and handed to the model, and model callbacks are routed back to the view. Each
 * callback first checks that a view is still attached and returns quietly otherwise. Only the
 * detail request shows and hides a progress indicator. On any respond value other than 1, the
 * exception's message is passed to the view's showError.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_20_skill_details.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_20_skill_details.bean.SkillBean;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_20_skill_details.ui.SkillDetailsActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONObject;

public class SkillDetailsPresenter extends BasePresenter<SkillDetailsActivity>
        implements SkillDetailsContract.MVPPresenter, SkillDetailsModel.ModelListener {

    private SkillDetailsModel model;

    public SkillDetailsPresenter() {
        // The model is given this presenter as its listener, so results return through the
        // ModelListener methods below.
        if (model == null)
            model = new SkillDetailsModel(this);
    }

    @Override
    public void getOriginalData(String skillId) {
        // Without an attached view nothing is requested, so no progress indicator is left showing.
        if (getIView() == null)
            return;
        getIView().showProgress();
        Map<String, Object> map = new HashMap<>();
        map.put("skillId", skillId);
        model.getSkillDetail(map);
    }

    @Override
    public void backSkillDetail(int respond, SkillBean skillBean, ApiException e) {
        if (getIView() == null)
            return;
        // Hidden before branching, so it is cleared on success and on failure alike.
        getIView().hideProgress();
        switch (respond) {
            case 1:
                getIView().backOriginalData(skillBean);
                break;
            default:
                // Respond 0 comes only from the model's error path, which always supplies the
                // exception.
                getIView().showError(e.getMessage());
                break;
        }
    }

    @Override
    public void follow(String neighbourId) {
        // Sends the neighbour id as "neighbourId"; no progress is shown for this request.
        Map<String, Object> map = new WeakHashMap<>();
        map.put("neighbourId", neighbourId);
        model.follow(map);
    }

    @Override
    public void followListener(int respond, JSONObject jsonObject, ApiException e) {
        if (getIView() == null)
            return;
        // A follow response that fails JSON parsing never reaches this method, so the view gets no
        // callback for it.
        switch (respond) {
            case 1:
                getIView().backFollow(jsonObject);
                break;
            default:
                getIView().showError(e.getMessage());
                break;
        }
    }

    @Override
    public void handleSkill(String skillId, int actionType) {
        Map<String, Object> map = new WeakHashMap<>();
        map.put("skillId", skillId);
        // actionType is passed to the server unchanged; its values are not interpreted here.
        map.put("actionType", actionType);
        model.handleSkill(map);
    }

    @Override
    public void backHandleSkill(int respond, JSONObject jsonObject, ApiException e) {
        if (getIView() == null)
            return;
        switch (respond) {
            case 1:
                // The view only learns that the action succeeded, with no response data.
                getIView().backHandleSkill();
                break;
            default:
                getIView().showError(e.getMessage());
                break;
        }
    }
}
