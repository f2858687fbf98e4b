/*
 * Data holder that HomeSkillsModel.getStillTest fills with GsonUtils from the skill-test page
 * response. It carries three option lists: skills, work times and extents. Each entry pairs an id
 * with display text, as the sample comments in the nested classes show.
 */
package com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_09_neighbor_skills.bean;

import java.util.List;

public class HomeSkillsBean {


    /**
     * Gson maps JSON keys to these field names, so renaming a field breaks parsing unless the key
     * changes too; a list missing from the JSON stays null, so callers should check before
     * iterating.
     */
    private List<SkillListBean> skillList;
    private List<WorkTimeListBean> workTimeList;
    private List<ExtentListBean> extentList;

    public List<SkillListBean> getSkillList() {
        return skillList;
    }

    public void setSkillList(List<SkillListBean> skillList) {
        this.skillList = skillList;
    }

    public List<WorkTimeListBean> getWorkTimeList() {
        return workTimeList;
    }

    public void setWorkTimeList(List<WorkTimeListBean> workTimeList) {
        this.workTimeList = workTimeList;
    }

    public List<ExtentListBean> getExtentList() {
        return extentList;
    }

    public void setExtentList(List<ExtentListBean> extentList) {
        this.extentList = extentList;
    }

    /**
     * One selectable skill; skillText is shown to the user and skillId identifies it.
     */
    public static class SkillListBean {
        /**
         * skillText : 开车
         * skillId : 1
         */

        private String skillText;
        /**
         * Ids are kept as String, matching the String parameters of
         * HomeSkillsPresenter.reckonSkill, so no number conversion is needed before sending.
         */
        private String skillId;

        public String getSkillText() {
            return skillText;
        }

        public void setSkillText(String skillText) {
            this.skillText = skillText;
        }

        public String getSkillId() {
            return skillId;
        }

        public void setSkillId(String skillId) {
            this.skillId = skillId;
        }
    }

    /**
     * One work time option; the sample shows id "1" paired with text meaning any time.
     */
    public static class WorkTimeListBean {
        /**
         * workTimeId : 1
         * workTime : 任意
         */

        private String workTimeId;
        private String workTime;

        public String getWorkTimeId() {
            return workTimeId;
        }

        public void setWorkTimeId(String workTimeId) {
            this.workTimeId = workTimeId;
        }

        public String getWorkTime() {
            return workTime;
        }

        public void setWorkTime(String workTime) {
            this.workTime = workTime;
        }
    }

    /**
     * One extent option, with the same id and text shape as the other two lists.
     */
    public static class ExtentListBean {
        /**
         * extentId : 1
         * extent : 任意
         */

        private String extentId;
        private String extent;

        public String getExtent() {
            return extent;
        }

        public void setExtent(String extent) {
            this.extent = extent;
        }

        public String getExtentId() {
            return extentId;
        }

        public void setExtentId(String extentId) {
            this.extentId = extentId;
        }
    }
}
