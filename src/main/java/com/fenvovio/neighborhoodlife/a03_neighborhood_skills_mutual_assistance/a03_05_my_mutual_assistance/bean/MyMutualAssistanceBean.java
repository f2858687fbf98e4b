/*
 * Holds one mutual-help post: its helpId, title, text, createTime, a userNum count and a joinList
 * of joined users, each with a userId and an avatarUri. Getters return fields as stored and
 * setters store what they are given, with no checking.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_05_my_mutual_assistance.bean;

import java.util.List;

public class MyMutualAssistanceBean {

    /**
     * createTime : 0
     * helpId : string
     * joinList : [{"avatarUri":"string","userId":"string"}]
     * text : string
     * title : string
     * userNum : 0
     */

    private int userNum;
    /**
     * A long, unlike userNum, so values beyond int range fit; it is 0 until set.
     */
    private long createTime;
    private String helpId;
    private String text;
    private String title;
    private List<JoinListBean> joinList;

    public long getCreateTime() {
        return createTime;
    }

    public String getHelpId() {
        return helpId;
    }

    /**
     * Returns the held list itself, not a copy; userNum is kept apart from it, so nothing here
     * ties userNum to joinList's size.
     */
    public List<JoinListBean> getJoinList() {
        return joinList;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public int getUserNum() {
        return userNum;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setHelpId(String helpId) {
        this.helpId = helpId;
    }

    public void setJoinList(List<JoinListBean> joinList) {
        this.joinList = joinList;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserNum(int userNum) {
        this.userNum = userNum;
    }

    @Override
    public String toString() {
        // joinList entries print with Object's default toString, since JoinListBean overrides
        // none.
        return "MyMutualAssistanceBean{" +
                "userNum=" + userNum +
                ", createTime=" + createTime +
                ", helpId='" + helpId + '\'' +
                ", text='" + text + '\'' +
                ", title='" + title + '\'' +
                ", joinList=" + joinList +
                '}';
    }

    public static class JoinListBean {
        /**
         * avatarUri : string
         * userId : string
         */

        private String avatarUri;
        private String userId;

        public String getAvatarUri() {
            return avatarUri;
        }

        public String getUserId() {
            return userId;
        }

        public void setAvatarUri(String avatarUri) {
            this.avatarUri = avatarUri;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
