/*
 * Holds one integer attention status for a circle, which CircleHomeModel.isAttention parses from
 * the success JSON.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_01_circle_home.bean;

/**
 * 圈子关注状态
 */
public class AttentionStatus {

    private int attentionStatus;

    public int getAttentionStatus() {
        return attentionStatus;
    }

    public void setAttentionStatus(int attentionStatus) {
        this.attentionStatus = attentionStatus;
    }
}
