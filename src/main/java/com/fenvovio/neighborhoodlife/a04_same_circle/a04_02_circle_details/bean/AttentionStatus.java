/*
 * Holds one integer attention status, parsed from the isAttention reply and passed to the view.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_02_circle_details.bean;

/**
 * @描述: 关注的状态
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
