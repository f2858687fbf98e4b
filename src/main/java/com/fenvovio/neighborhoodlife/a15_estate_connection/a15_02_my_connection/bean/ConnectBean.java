/*
 * Plain data holder for the result of the connection-show request. MyConnectionModel parses the
 * success string into it with GsonUtils.parserJsonToObject, and MyConnectionPresenter passes it
 * unchanged to the view's getConneShow. It holds a top-level set of scalar fields plus three
 * lists, two of which contain the nested NeighbourListBean and SkillsBean records. Each method
 * only reads or writes one field, so no call order applies.
 */
package com.fenvovio.neighborhoodlife.a15_estate_connection.a15_02_my_connection.bean;

import java.util.List;

public class ConnectBean {

    /**
     * Int flags and counts hold 0 when never set, so through these getters a missing value looks
     * the same as an explicit 0.
     */
    private int isCollect;
    private String avatarUri;
    private String workId;
    private String describe;
    private String jobName;
    private int linkSum;
    private int effect;
    private String kind1Name;
    private String orgName;
    private String floor;
    private String kind2Name;
    private String nickName;
    /**
     * The three list fields stay null unless set, so callers must check for null before iterating;
     * an absent list and an empty one are different states.
     */
    private List<String> linkAvatar;
    private List<NeighbourListBean> neighbourList;
    private List<SkillsBean> skills;

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public String getAvatarUri() {
        return avatarUri;
    }

    public void setAvatarUri(String avatarUri) {
        this.avatarUri = avatarUri;
    }

    public String getWorkId() {
        return workId;
    }

    public void setWorkId(String workId) {
        this.workId = workId;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public int getLinkSum() {
        return linkSum;
    }

    public void setLinkSum(int linkSum) {
        this.linkSum = linkSum;
    }

    public int getEffect() {
        return effect;
    }

    public void setEffect(int effect) {
        this.effect = effect;
    }

    public String getKind1Name() {
        return kind1Name;
    }

    public void setKind1Name(String kind1Name) {
        this.kind1Name = kind1Name;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getKind2Name() {
        return kind2Name;
    }

    public void setKind2Name(String kind2Name) {
        this.kind2Name = kind2Name;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by a caller are seen by every
     * other holder of this bean.
     */
    public List<String> getLinkAvatar() {
        return linkAvatar;
    }

    /**
     * Keeps the caller's list reference as is, so later changes to that list show through this
     * bean.
     */
    public void setLinkAvatar(List<String> linkAvatar) {
        this.linkAvatar = linkAvatar;
    }

    public List<NeighbourListBean> getNeighbourList() {
        return neighbourList;
    }

    public void setNeighbourList(List<NeighbourListBean> neighbourList) {
        this.neighbourList = neighbourList;
    }

    public List<SkillsBean> getSkills() {
        return skills;
    }

    public void setSkills(List<SkillsBean> skills) {
        this.skills = skills;
    }

    /**
     * One record per entry of neighbourList. Its describe, kind1Name and kind2Name fields share
     * names with the outer bean's fields but hold separate values for each entry.
     */
    public static class NeighbourListBean {

        /**
         * Every field here is a String, including nbUserId, so identifiers compare as text; each
         * stays null when unset.
         */
        private String nbFloor;
        private String describe;
        private String kind2Name;
        private String kind1Name;
        private String nbName;
        private String nbUserId;
        private String nbUrl;

        public String getNbFloor() {
            return nbFloor;
        }

        public void setNbFloor(String nbFloor) {
            this.nbFloor = nbFloor;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getKind2Name() {
            return kind2Name;
        }

        public void setKind2Name(String kind2Name) {
            this.kind2Name = kind2Name;
        }

        public String getKind1Name() {
            return kind1Name;
        }

        public void setKind1Name(String kind1Name) {
            this.kind1Name = kind1Name;
        }

        public String getNbName() {
            return nbName;
        }

        public void setNbName(String nbName) {
            this.nbName = nbName;
        }

        public String getNbUserId() {
            return nbUserId;
        }

        public void setNbUserId(String nbUserId) {
            this.nbUserId = nbUserId;
        }

        public String getNbUrl() {
            return nbUrl;
        }

        public void setNbUrl(String nbUrl) {
            this.nbUrl = nbUrl;
        }
    }

    /**
     * One record per entry of skills; like the outer bean it only stores values and checks none of
     * them.
     */
    public static class SkillsBean {

        private String skillId;
        private String name;
        /**
         * isDraw and isDefine are ints that hold 0 when unset, and this class puts no limit on
         * their range.
         */
        private int isDraw;
        private String icon;
        private int isDefine;

        public String getSkillId() {
            return skillId;
        }

        public void setSkillId(String skillId) {
            this.skillId = skillId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getIsDraw() {
            return isDraw;
        }

        public void setIsDraw(int isDraw) {
            this.isDraw = isDraw;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public int getIsDefine() {
            return isDefine;
        }

        public void setIsDefine(int isDefine) {
            this.isDefine = isDefine;
        }
    }
}
