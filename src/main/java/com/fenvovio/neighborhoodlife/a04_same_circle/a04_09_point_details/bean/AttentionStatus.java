/*
 * Holds the one follow flag that PointDetailsModel.isAttention parses from a successful reply and
 * passes unchanged to the view's isAttention.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_09_point_details.bean;

/**
 * 是否关注 Bean
 *
 */

public class AttentionStatus {

    /**
     * attentionStatus : 0    0代表未关注，1代表已关注
     */

    private int attentionStatus;

    public int getAttentionStatus() {
        return attentionStatus;
    }

    public void setAttentionStatus(int attentionStatus) {
        this.attentionStatus = attentionStatus;
    }
}
