/*
 * Holds the attention status that the isAttention request returns; TopicDetailsModel parses the
 * response JSON into it.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_08_topic_details.bean;

/**
 * 查询是否关注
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
