/*
 * Describes one hot-topic entry. PointDetailsModel.getHotTopic parses a JSON array of these with
 * GsonUtils and passes the list to the view.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_09_point_details.bean;

/**
 * 热门话题 Bean
 *
 */

public class PointHotPost {

    private String avatarUri;
    private String nickName;
    /**
     * Filled from the JSON key chatCircleId but read and written through getCircleId and
     * setCircleId. Renaming the field alone breaks the JSON mapping, and renaming the accessors
     * alone breaks their callers.
     */
    private String chatCircleId;
    /**
     * Declared as Object, so Gson stores whatever JSON shape arrives, such as a String, a list or
     * a map, and a reader checks the type before casting.
     */
    private Object pic;
    private String building;
    private String topicTitle;
    private String topicId;

    public String getAvatarUri() {
        return avatarUri;
    }

    public void setAvatarUri(String avatarUri) {
        this.avatarUri = avatarUri;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public Object getPic() {
        return pic;
    }

    public void setPic(Object pic) {
        this.pic = pic;
    }

    public String getBuilding() {
        return building;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    public String getCircleId() {
        return chatCircleId;
    }

    public void setCircleId(String chatCircleId) {
        this.chatCircleId = chatCircleId;
    }
}
