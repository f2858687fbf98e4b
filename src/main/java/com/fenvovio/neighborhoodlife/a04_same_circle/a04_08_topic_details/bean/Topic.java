/*
 * Holds one topic's detail as read-only data: ids, circle name, title and body, the author's
 * nickname, avatar, rank and building, creation time, several counts, int flags, a note link and
 * two URI lists. With private fields, getters only and no setters or constructor, the values can
 * only be set by reflection, such as a JSON parser. Any field left unset stays null for objects
 * and 0 for ints.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_08_topic_details.bean;

import java.util.List;

/**
 * 话题详情。
 */
public class Topic {

    private String topicId;
    private String circleId;
    private String circleName;
    private String title;
    private String content;
    private String nickName;
    private String avatarUri;
    private int rank;
    private String building;
    private String createTime;
    private String createUserId;
    private String fromName;
    /**
     * focusNum, fansNum and criticNum are Strings rather than numbers, so callers must parse them
     * before doing any arithmetic.
     */
    private String focusNum;
    private String fansNum;
    private String criticNum;
    private int link;
    private int isPoster;
    private int noteType;
    private String noteHtmlUrl;
    /**
     * Either list stays null unless something sets it, so check for null before iterating.
     */
    private List<String> picList;
    private List<String> avatarUriList;

    public String getTopicId() {
        return topicId;
    }

    public String getCircleId() {
        return circleId;
    }

    public String getCircleName() {
        return circleName;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatarUri() {
        return avatarUri;
    }

    public int getRank() {
        return rank;
    }

    public String getBuilding() {
        return building;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public String getFromName() {
        return fromName;
    }

    public String getFocusNum() {
        return focusNum;
    }

    public String getFansNum() {
        return fansNum;
    }

    public String getCriticNum() {
        return criticNum;
    }

    public int getLink() {
        return link;
    }

    public int getIsPoster() {
        return isPoster;
    }

    public int getNoteType() {
        return noteType;
    }

    public String getNoteHtmlUrl() {
        return noteHtmlUrl;
    }

    public List<String> getPicList() {
        return picList;
    }

    public List<String> getAvatarUriList() {
        return avatarUriList;
    }
}
