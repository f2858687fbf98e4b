/*
 * Holds a cooperation's title, text and image addresses, plus its initiator's profile fields,
 * creation time and attention status. Only getters exist, so every field keeps its default (null
 * or 0) unless filled from outside. images can therefore be null and should be checked before use.
 */
package com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_05_cooperation_detail.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 合作详情：标题、内容、图片与发起人。
 */
public class CooperateDetailBean implements Serializable {
    private String cooperateTitle;
    public String getCooperateTitle() {
        return cooperateTitle;
    }
    private String content;
    public String getContent() {
        return content;
    }
    private List<String> images;
    public List<String> getImages() {
        return images;
    }
    private String initiatorId;
    public String getInitiatorId() {
        return initiatorId;
    }
    private String nickName;
    public String getNickName() {
        return nickName;
    }
    private String avatarUri;
    public String getAvatarUri() {
        return avatarUri;
    }
    private int grade;
    public int getGrade() {
        return grade;
    }
    private String floor;
    public String getFloor() {
        return floor;
    }
    private long createTime;
    public long getCreateTime() {
        return createTime;
    }
    private int attentionStatus;
    public int getAttentionStatus() {
        return attentionStatus;
    }
}
