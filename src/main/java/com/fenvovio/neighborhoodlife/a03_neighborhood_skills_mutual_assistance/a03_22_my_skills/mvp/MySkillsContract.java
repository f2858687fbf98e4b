/*
 * Sets out the two calls from the screen to the presenter, loading the skills and toggling a
 * skill's float state, and one result callback on the view for each.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_22_my_skills.mvp;

import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_22_my_skills.bean.MySkillsBean;

/**
 * A03_22 我的技能
 */
public class MySkillsContract {
    public interface MVPView {
        void backMySkills(MySkillsBean mySkillsBean);

        void backHandleSkill();
    }

    public interface MVPPresenter {
        //查看我的技能
        void getMySkills(String userId);

        //处理技能悬浮球(开启/关闭)
        void handleSkill(String skillId, int actionType);
    }
}
