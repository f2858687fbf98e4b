/*
 * Plain holder for one neighbor: an id, an avatar path, a nickname, a follow-state code and an
 * integer xsdSum. Each field has only a getter and a setter. No value is checked, so a
 * neighborlink outside the codes listed in the existing comment is stored as is, and unset ints
 * read 0.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_01_circle_home.bean;

public class NeighborBean {

    /**
     * int neighborlink   状态（0：未关注  1：已关注  2：相互关注   9：自己）
     */

    private String neighborId;
    private String neighborAvatarUri;
    private String neighborNickName;
    private int neighborlink;
    private int xsdSum;

    public String getNeighborId() {
        return neighborId;
    }

    public void setNeighborId(String neighborId) {
        this.neighborId = neighborId;
    }

    public String getNeighborAvatarUri() {
        return neighborAvatarUri;
    }

    public void setNeighborAvatarUri(String neighborAvatarUri) {
        this.neighborAvatarUri = neighborAvatarUri;
    }

    public String getNeighborNickName() {
        return neighborNickName;
    }

    public void setNeighborNickName(String neighborNickName) {
        this.neighborNickName = neighborNickName;
    }

    public int getXsdSum() {
        return xsdSum;
    }

    public void setXsdSum(int xsdSum) {
        this.xsdSum = xsdSum;
    }

    public int getNeighborlink() {
        return neighborlink;
    }

    public void setNeighborlink(int neighborlink) {
        this.neighborlink = neighborlink;
    }
}
