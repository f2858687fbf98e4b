/*
 * Holds the follow state number parsed from the reply to a set-attention request.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_05_circle_peple.bean;

public class AttentionStatus {

    private int attentionStatus;

    public int getAttentionStatus() {
        return attentionStatus;
    }

    public void setAttentionStatus(int attentionStatus) {
        this.attentionStatus = attentionStatus;
    }
}
