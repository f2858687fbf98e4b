/*
 * Holds all skill categories and all skills as two flat lists. Each skill points back to its
 * category through skillCategoryId, so grouping means matching that id against
 * SkillCategoryListBean's skillCategoryId. A skill whose id matches no category falls into no
 * group, and isDraw reads 0 when unset.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_07_skillsList.bean;

import java.util.List;

/**
 * 更多技能：全部技能分类，以及全部技能（各自带分类 id 和当前用户是否已拥有）。
 */
public class MoreSkillBean {

    private List<SkillCategoryListBean> skillCategoryList;
    /**
     * The skills are not nested under their categories, so showing one category means filtering
     * this whole list; for example, two skills with category id A give category A two tiles.
     */
    private List<SkillListBean> skillList;

    public List<SkillCategoryListBean> getSkillCategoryList() {
        return skillCategoryList;
    }

    public List<SkillListBean> getSkillList() {
        return skillList;
    }

    public static class SkillCategoryListBean {
        private String skillCategoryId;
        private String skillCategoryName;

        public String getSkillCategoryId() {
            return skillCategoryId;
        }

        public String getSkillCategoryName() {
            return skillCategoryName;
        }
    }

    public static class SkillListBean {
        private String skillId;
        private String name;
        private String icon;
        private String skillCategoryId;
        private int isDraw;

        public String getSkillId() {
            return skillId;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getSkillCategoryId() {
            return skillCategoryId;
        }

        public int getIsDraw() {
            return isDraw;
        }
    }
}
