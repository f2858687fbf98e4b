/*
 * Holds a single int follow status, exposed through a plain getter and setter.
 */
package com.fenvovio.neighborhoodlife.a17_find_villager.a17_06_villager_people.bean;

/**
 * 圈子详情 关注 bean
 */
public class AttentionStatus {

    private int attentionStatus;//关注用户状态

    public int getAttentionStatus() {
        return attentionStatus;
    }

    public void setAttentionStatus(int attentionStatus) {
        this.attentionStatus = attentionStatus;
    }
}
