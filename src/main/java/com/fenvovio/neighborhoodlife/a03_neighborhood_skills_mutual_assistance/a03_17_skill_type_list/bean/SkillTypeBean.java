/*
 * Holds one skill category with its id and name, plus the second-level kinds shown in its grid.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_17_skill_type_list.bean;

import java.util.List;

public class SkillTypeBean {

    public String kind1Id;
    public String kind1Name;
    public List<Kind2> kind2List;

    public class Kind2 {
        public String kind2Id;
        public String kind2Name;
        public String kind2Pic;
        public String skillId;
        /**
         * 0 hides the open marker; any other value shows it.
         */
        public int isOpen;
    }
}
