/*
 * Holds one circle member's display data, which PeopleAdapter reads to fill a row. avatarUri is
 * appended to a server prefix to load the image, and rank selects the level icon. isLink chooses
 * the follow button: 0, 1 and 2 each have a style, and other values hide it.
 */
package com.fenvovio.neighborhoodlife.a17_find_villager.a17_06_villager_people.bean;

/**
 * 圈子成员Bean
 */

public class CirclePeople {

    private String avatarUri;//头像地址
    private String building;//楼栋信息
    /**
     * changeUI writes this field in place, so later binds and click callbacks both see the new
     * value.
     */
    private int isLink;//相互关注状态
    private String nickName;//用户昵称
    private String userId;//用户id
    private int rank;

    public String getAvatarUri() {
        return avatarUri;
    }

    public String getBuilding() {
        return building;
    }

    public int getIsLink() {
        return isLink;
    }

    public String getNickName() {
        return nickName;
    }

    public int getRank() {
        return rank;
    }

    public String getUserId() {
        return userId;
    }

    public void setAvatarUri(String avatarUri) {
        this.avatarUri = avatarUri;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    public void setIsLink(int isLink) {
        this.isLink = isLink;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
