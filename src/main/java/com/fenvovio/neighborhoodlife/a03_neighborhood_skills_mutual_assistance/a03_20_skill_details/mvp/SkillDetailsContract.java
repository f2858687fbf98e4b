/*
 * Pairs the screen's presenter calls with the view callbacks that deliver their results. Each
 * presenter request has a matching view callback: skill details, following a neighbour, and a
 * skill action.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_20_skill_details.mvp;

import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_20_skill_details.bean.SkillBean;

import org.json.JSONObject;

public class SkillDetailsContract {

    public interface MVPPresenter {
        void getOriginalData(String skillId);
        void follow(String neighbourId);
        void handleSkill(String skillId, int actionType);
    }

    public interface MVPView {
        void backOriginalData(SkillBean skillBean);
        void backFollow(JSONObject jsonObject);

        /**
         * Has no parameters, because the model discards the response body for this request.
         */
        void backHandleSkill();
    }
}
