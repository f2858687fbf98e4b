/*
 * Holds one help request: its author's profile, title, text, picture list, creation time and two
 * int flags, plus the neighbours who took it. createTime is a long here, unlike the string
 * timestamps of the list beans, so it needs no parsing. Nothing in the class sets fields, so
 * picList and joinList may be null.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_09_mutual_assistance_details.bean;

import java.util.List;

/**
 * 互助详情: the help request, its author and the neighbours who took it (joinList).
 */
public class MutualHelpDetailBean {
    private String userId;
    private String nickName;
    private String avatarUri;
    private String building;
    private int rank;
    private String title;
    private String helpText;
    private List<String> picList;
    private long createTime;
    /**
     * isReceive and focusType are int codes whose values this class does not define; each reads 0
     * when unset.
     */
    private int isReceive;
    private int focusType;
    private List<JoinListBean> joinList;

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatarUri() {
        return avatarUri;
    }

    public String getBuilding() {
        return building;
    }

    public int getRank() {
        return rank;
    }

    public String getTitle() {
        return title;
    }

    public String getHelpText() {
        return helpText;
    }

    public List<String> getPicList() {
        return picList;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getIsReceive() {
        return isReceive;
    }

    public int getFocusType() {
        return focusType;
    }

    public List<JoinListBean> getJoinList() {
        return joinList;
    }

    /** A neighbour who took the request. */
    public static class JoinListBean {
        private String userId;
        private String nickName;
        private String avatarUri;
        private String building;
        private int rank;
        /**
         * skills is a single string for each neighbour, not a list.
         */
        private String skills;

        public String getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getAvatarUri() {
            return avatarUri;
        }

        public String getBuilding() {
            return building;
        }

        public int getRank() {
            return rank;
        }

        public String getSkills() {
            return skills;
        }
    }
}
