/*
 * Holds a summary record with a string id, a name, two int counts, an int flag, one avatar URI and
 * a list of avatar URIs. It is read and written only through plain getters and setters, which do
 * no checking or copying.
 */
package com.fenvovio.neighborhoodlife.a17_find_villager.a17_01_villager_home.bean;

import java.util.List;

public class VillagerBaseInfo {


    private String folksId;
    private String circleName;
    private int noteNum;
    private int scanNum;
    private int isChange;
    private String circleAvatarUri;
    /**
     * Unset int fields read as 0, and unset strings and this list read as null, so callers need
     * null checks. The getter returns the stored list itself, not a copy.
     */
    private List<String> circleAvatarUriList;

    public String getCircleAvatarUri() {
        return circleAvatarUri;
    }

    public List<String> getCircleAvatarUriList() {
        return circleAvatarUriList;
    }

    public String getCircleName() {
        return circleName;
    }

    public String getFolksId() {
        return folksId;
    }

    public int getIsChange() {
        return isChange;
    }

    public int getNoteNum() {
        return noteNum;
    }

    public int getScanNum() {
        return scanNum;
    }

    public void setCircleAvatarUri(String circleAvatarUri) {
        this.circleAvatarUri = circleAvatarUri;
    }

    public void setCircleAvatarUriList(List<String> circleAvatarUriList) {
        this.circleAvatarUriList = circleAvatarUriList;
    }

    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }

    public void setFolksId(String folksId) {
        this.folksId = folksId;
    }

    public void setIsChange(int isChange) {
        this.isChange = isChange;
    }

    public void setNoteNum(int noteNum) {
        this.noteNum = noteNum;
    }

    public void setScanNum(int scanNum) {
        this.scanNum = scanNum;
    }
}
