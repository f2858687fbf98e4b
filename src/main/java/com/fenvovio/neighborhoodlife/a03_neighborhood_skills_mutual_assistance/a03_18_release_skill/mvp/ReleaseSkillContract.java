/*
 * Pairs the release-skill view and presenter interfaces. The presenter takes a request to load a
 * skill's starting data or to publish a skill, and the view receives either the loaded SkillBean
 * or the SkillInfo returned by publishing.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_18_release_skill.mvp;

import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_18_release_skill.bean.SkillBean;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_18_release_skill.bean.SkillInfo;

import java.util.Map;

public class ReleaseSkillContract {
    public interface MVPView {
        /**
         * 回传原始数据
         *
         * @param skillBean
         */
        void backOriginalData(final SkillBean skillBean);

        /**
         * 回传发布信息
         *
         * @param skillInfo
         */
        void backSkill(SkillInfo skillInfo);
    }

    /**
     * Either id given to getOriginalData may be empty, in which case the presenter leaves it out
     * of the request.
     */
    public interface MVPPresenter {
        /**
         * 发布技能
         *
         * @param map
         */
        void releaseSkill(Map<String, Object> map);

        /**
         * 获取原始数据
         *
         * @param skillId
         * @param kind2Id
         */
        void getOriginalData(final String skillId, final String kind2Id);
    }
}
