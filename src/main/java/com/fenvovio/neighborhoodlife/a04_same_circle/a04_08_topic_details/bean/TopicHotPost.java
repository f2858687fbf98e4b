/*
 * Holds one hot post from the same circle: topic and circle ids, title, the author's nickname,
 * avatar and building, and a single picture string rather than a list. It has getters only, so its
 * values come from reflection.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_08_topic_details.bean;

/**
 * 同圈热帖。
 */
public class TopicHotPost {

    private String topicId;
    private String circleId;
    private String topicTitle;
    private String nickName;
    private String avatarUri;
    private String building;
    private String pic;

    public String getTopicId() {
        return topicId;
    }

    public String getCircleId() {
        return circleId;
    }

    public String getTopicTitle() {
        return topicTitle;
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

    public String getPic() {
        return pic;
    }
}
