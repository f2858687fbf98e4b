/*
 * Pairs the view callback that receives the loaded skill categories with the presenter call that
 * starts loading them.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_17_skill_type_list.mvp;

import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_17_skill_type_list.bean.SkillTypeBean;

import java.util.List;

public class SkillTypeListContract {

    public interface MVPView {
        void backSkillTypeList(List<SkillTypeBean> skillTypes);
    }

    public interface MVPPresenter {
        void getSkillTypeList();
    }
}
